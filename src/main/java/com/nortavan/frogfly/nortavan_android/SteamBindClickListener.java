/*
 * Forwards clicks to MySteamActivity.onBindSteamClick with the clicked view; the constructor is
 * private, so instances come from the static of factory.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamBindClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamBindClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onBindSteamClick(view);
  }

  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamBindClickListener(activity);
  }
}
