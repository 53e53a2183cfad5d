package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class SteamSyncErrorCallback implements Action1 {
  private final MySteamActivity activity;

  private SteamSyncErrorCallback(MySteamActivity activity) {
    this.activity = activity;
  }

  /**
   * Sync failures are routed to onBindInfoError after the value is cast to Throwable.
   */
  @Override public void call(Object value) {
    activity.onBindInfoError((Throwable) value);
  }

  public static Action1 of(MySteamActivity activity) {
    return new SteamSyncErrorCallback(activity);
  }
}
