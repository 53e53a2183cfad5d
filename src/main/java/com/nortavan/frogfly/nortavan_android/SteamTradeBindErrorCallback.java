/*
 * Rx error callback bound to one MySteamActivity and built only through of.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class SteamTradeBindErrorCallback implements Action1 {
  private final MySteamActivity activity;

  private SteamTradeBindErrorCallback(MySteamActivity activity) {
    this.activity = activity;
  }

  /**
   * Bind failures go to onTradeBindError; the value is cast to Throwable first.
   */
  @Override public void call(Object value) {
    // A value that is not a Throwable throws ClassCastException before onTradeBindError runs.
    activity.onTradeBindError((Throwable) value);
  }

  /**
   * Each call returns a new callback holding the activity strongly.
   */
  public static Action1 of(MySteamActivity activity) {
    return new SteamTradeBindErrorCallback(activity);
  }
}
