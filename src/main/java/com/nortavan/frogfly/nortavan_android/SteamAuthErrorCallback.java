package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class SteamAuthErrorCallback implements Action1 {
  private final MySteamActivity activity;

  private SteamAuthErrorCallback(MySteamActivity activity) {
    this.activity = activity;
  }

  /**
   * Auth failures go to onSecretUserError; the value is cast to Throwable first.
   */
  @Override public void call(Object value) {
    activity.onSecretUserError((Throwable) value);
  }

  public static Action1 of(MySteamActivity activity) {
    return new SteamAuthErrorCallback(activity);
  }
}
