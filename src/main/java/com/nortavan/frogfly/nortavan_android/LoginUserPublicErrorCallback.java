/*
 * Rx error callback tied to one LoginActivity and built only through of.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class LoginUserPublicErrorCallback implements Action1 {
  private final LoginActivity activity;

  private LoginUserPublicErrorCallback(LoginActivity activity) {
    this.activity = activity;
  }

  /**
   * Routes the error to onUserPublicError, not onLoginError; the value must be a Throwable.
   */
  @Override public void call(Object value) {
    activity.onUserPublicError((Throwable) value);
  }

  /**
   * Each call makes a new callback holding the given activity; a null activity only fails with
   * NullPointerException when call runs.
   */
  public static Action1 of(LoginActivity activity) {
    return new LoginUserPublicErrorCallback(activity);
  }
}
