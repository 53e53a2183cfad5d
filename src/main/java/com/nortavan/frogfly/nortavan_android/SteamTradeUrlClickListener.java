/*
 * Forwards clicks to MySteamActivity.onSubmitTradeUrl and passes the clicked view; each instance
 * is bound to one activity through the static of factory.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamTradeUrlClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamTradeUrlClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onSubmitTradeUrl(view);
  }

  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamTradeUrlClickListener(activity);
  }
}
