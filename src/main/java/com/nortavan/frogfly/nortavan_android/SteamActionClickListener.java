package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamActionClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamActionClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // onOpenTradeOffers runs on the captured activity with the clicked view.
    activity.onOpenTradeOffers(view);
  }

  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamActionClickListener(activity);
  }
}
