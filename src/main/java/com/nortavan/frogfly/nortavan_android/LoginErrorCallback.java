/*
 * RxJava error handler that casts each value to Throwable and passes it to
 * LoginActivity.onLoginError; a value that is not a Throwable raises ClassCastException.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class LoginErrorCallback implements Action1 {
  private final LoginActivity activity;

  private LoginErrorCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object value) {
    activity.onLoginError((Throwable) value);
  }

  public static Action1 of(LoginActivity activity) {
    return new LoginErrorCallback(activity);
  }
}
