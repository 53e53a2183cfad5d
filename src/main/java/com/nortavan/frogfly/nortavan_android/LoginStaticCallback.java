package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

/**
 * Holds no activity, so one shared instance serves all subscribers; calls static noop.
 */
final class LoginStaticCallback implements Action0 {
  private static final LoginStaticCallback INSTANCE = new LoginStaticCallback();

  private LoginStaticCallback() {
  }

  @Override public void call() {
    LoginActivity.noop();
  }

  public static Action0 instance() {
    return INSTANCE;
  }
}
