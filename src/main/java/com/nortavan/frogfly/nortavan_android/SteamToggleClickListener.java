package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamToggleClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamToggleClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // Calls onSteamLoginClick on the captured activity, with the clicked
    // view.
    activity.onSteamLoginClick(view);
  }

  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamToggleClickListener(activity);
  }
}
