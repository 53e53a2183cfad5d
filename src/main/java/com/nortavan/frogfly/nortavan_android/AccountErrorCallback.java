package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class AccountErrorCallback implements Action1 {
  private final AccountActivity activity;

  private AccountErrorCallback(AccountActivity activity) {
    this.activity = activity;
  }

  /**
   * The value is cast to Throwable; anything else fails with ClassCastException before
   * showError.
   */
  @Override public void call(Object value) {
    activity.showError((Throwable) value);
  }

  public static Action1 of(AccountActivity activity) {
    return new AccountErrorCallback(activity);
  }
}
