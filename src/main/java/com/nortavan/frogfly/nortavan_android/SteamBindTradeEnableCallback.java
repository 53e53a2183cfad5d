/*
 * No-argument RxJava action that calls enableBindTradeButton on the bound MySteamActivity; each
 * call to of creates a separate instance tied to that activity.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class SteamBindTradeEnableCallback implements Action0 {
  private final MySteamActivity activity;

  private SteamBindTradeEnableCallback(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void call() {
    activity.enableBindTradeButton();
  }

  public static Action0 of(MySteamActivity activity) {
    return new SteamBindTradeEnableCallback(activity);
  }
}
