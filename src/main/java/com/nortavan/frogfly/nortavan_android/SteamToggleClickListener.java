package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamToggleClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamToggleClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // Calls a static handler, passing the captured activity explicitly along with the clicked
    // view.
    MySteamActivity.onToggleClick(activity, view);
  }

  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamToggleClickListener(activity);
  }
}
