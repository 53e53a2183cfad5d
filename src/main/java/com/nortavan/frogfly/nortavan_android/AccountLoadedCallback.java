/*
 * Adapts AccountActivity's enableRechargeButton to an RxJava Action0, so a signal that carries no
 * data can turn the recharge button on.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class AccountLoadedCallback implements Action0 {
  private final AccountActivity activity;

  private AccountLoadedCallback(AccountActivity activity) {
    this.activity = activity;
  }

  /**
   * Takes no value; calls enableRechargeButton on the captured AccountActivity.
   */
  @Override public void call() {
    activity.enableRechargeButton();
  }

  /**
   * Each call builds a new wrapper bound to the given activity.
   */
  public static Action0 of(AccountActivity activity) {
    return new AccountLoadedCallback(activity);
  }
}
