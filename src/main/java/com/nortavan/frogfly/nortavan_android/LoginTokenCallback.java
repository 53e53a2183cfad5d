/*
 * Receives the login token as an untyped RxJava value, casts it to AuthToken and stores it through
 * the bound LoginActivity's saveAuthToken.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.AuthToken;

import rx.functions.Action1;

final class LoginTokenCallback implements Action1 {
  private final LoginActivity activity;

  private LoginTokenCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object value) {
    activity.saveAuthToken((AuthToken) value);
  }

  public static Action1 of(LoginActivity activity) {
    return new LoginTokenCallback(activity);
  }
}
