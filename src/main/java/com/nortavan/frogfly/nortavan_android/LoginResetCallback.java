package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class LoginResetCallback implements Action0 {
  private final LoginActivity activity;

  private LoginResetCallback(LoginActivity activity) {
    this.activity = activity;
  }

  /**
   * Runs with no value and calls onUserPublicDone on the captured activity.
   */
  @Override public void call() {
    activity.onUserPublicDone();
  }

  public static Action0 of(LoginActivity activity) {
    return new LoginResetCallback(activity);
  }
}
