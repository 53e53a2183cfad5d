/*
 * Rx completion callback that calls the static LoginActivity.noop each time it runs.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

/**
 * Holds no activity, so one shared instance serves all subscribers; calls static noop.
 */
final class LoginNoopCallback implements Action0 {
  private static final LoginNoopCallback INSTANCE = new LoginNoopCallback();

  private LoginNoopCallback() {
  }

  @Override public void call() {
    LoginActivity.noop();
  }

  /**
   * Always returns the same instance, created when the class is first initialized.
   */
  public static Action0 instance() {
    return INSTANCE;
  }
}
