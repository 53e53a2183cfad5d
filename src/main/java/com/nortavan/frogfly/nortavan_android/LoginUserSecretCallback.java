/*
 * Stateless shared singleton that casts each value to UserSecret and hands it to the static
 * LoginActivity.saveUserSecret, so it holds no activity reference.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.UserSecret;

import rx.functions.Action1;

final class LoginUserSecretCallback implements Action1 {
  private static final LoginUserSecretCallback INSTANCE = new LoginUserSecretCallback();

  private LoginUserSecretCallback() {
  }

  @Override public void call(Object value) {
    LoginActivity.saveUserSecret((UserSecret) value);
  }

  public static Action1 instance() {
    return INSTANCE;
  }
}
