/*
 * Click listener bound to one MySteamActivity and built only through of.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamFetchTradeUrlClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamFetchTradeUrlClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // Calls onFetchTradeUrlClick on the captured activity, with the clicked
    // view.
    activity.onFetchTradeUrlClick(view);
  }

  /**
   * Each call returns a new listener holding the activity strongly; a null activity only fails
   * with NullPointerException on the first click.
   */
  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamFetchTradeUrlClickListener(activity);
  }
}
