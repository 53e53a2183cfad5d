/*
 * Shared singleton Action0 that only calls the static MySteamActivity.noOp and holds no activity
 * reference.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class SteamNoOpCallback implements Action0 {
  private static final SteamNoOpCallback INSTANCE = new SteamNoOpCallback();

  private SteamNoOpCallback() {
  }

  @Override public void call() {
    MySteamActivity.noOp();
  }

  public static Action0 instance() {
    return INSTANCE;
  }
}
