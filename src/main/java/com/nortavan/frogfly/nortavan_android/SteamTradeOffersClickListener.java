/*
 * Click listener bound to one MySteamActivity and built only through of.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamTradeOffersClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamTradeOffersClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // onOpenTradeOffers runs on the captured activity with the clicked view.
    activity.onOpenTradeOffers(view);
  }

  /**
   * Each call returns a new listener holding the activity strongly; a null activity only fails
   * with NullPointerException on the first click.
   */
  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamTradeOffersClickListener(activity);
  }
}
