/*
 * Rx result callback bound to one MySteamActivity, built only through of, that delivers the trade
 * bind reply.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.MetaData;

import rx.functions.Action1;

final class SteamTradeBindResultCallback implements Action1 {
  private final MySteamActivity activity;

  private SteamTradeBindResultCallback(MySteamActivity activity) {
    this.activity = activity;
  }

  /**
   * The value must be a MetaData; it is handed to onTradeBindResult on the captured activity.
   */
  @Override public void call(Object value) {
    // Any other type throws ClassCastException here, while null passes the cast and reaches
    // onTradeBindResult.
    activity.onTradeBindResult((MetaData) value);
  }

  /**
   * Each call returns a new callback holding the activity strongly.
   */
  public static Action1 of(MySteamActivity activity) {
    return new SteamTradeBindResultCallback(activity);
  }
}
