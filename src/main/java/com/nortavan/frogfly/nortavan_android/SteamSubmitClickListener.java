package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamSubmitClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamSubmitClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // Static onSubmitClick gets the captured activity as its first argument and the view second.
    MySteamActivity.onSubmitClick(activity, view);
  }

  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamSubmitClickListener(activity);
  }
}
