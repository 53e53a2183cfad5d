package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamActionClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamActionClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // Static onActionClick gets the captured activity as its first argument and the view second.
    MySteamActivity.onActionClick(activity, view);
  }

  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamActionClickListener(activity);
  }
}
