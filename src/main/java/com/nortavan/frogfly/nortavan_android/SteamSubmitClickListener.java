package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamSubmitClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamSubmitClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // onScanClick runs on the captured activity with the clicked view.
    activity.onScanClick(view);
  }

  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamSubmitClickListener(activity);
  }
}
