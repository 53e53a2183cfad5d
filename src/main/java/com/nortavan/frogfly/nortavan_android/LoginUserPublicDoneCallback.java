/*
 * Rx completion callback tied to one LoginActivity, built only through of.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class LoginUserPublicDoneCallback implements Action0 {
  private final LoginActivity activity;

  private LoginUserPublicDoneCallback(LoginActivity activity) {
    this.activity = activity;
  }

  /**
   * Runs with no value and calls onUserPublicDone on the captured activity.
   */
  @Override public void call() {
    activity.onUserPublicDone();
  }

  /**
   * Each call makes a new callback holding the given activity; a null activity only fails with
   * NullPointerException when call runs.
   */
  public static Action0 of(LoginActivity activity) {
    return new LoginUserPublicDoneCallback(activity);
  }
}
