/*
 * Stateless shared singleton that casts each value to UserPublic and hands it to the static
 * LoginActivity.saveUserPublic, so it holds no activity reference.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.UserPublic;

import rx.functions.Action1;

final class LoginUserPublicCallback implements Action1 {
  private static final LoginUserPublicCallback INSTANCE = new LoginUserPublicCallback();

  private LoginUserPublicCallback() {
  }

  @Override public void call(Object value) {
    LoginActivity.saveUserPublic((UserPublic) value);
  }

  public static Action1 instance() {
    return INSTANCE;
  }
}
