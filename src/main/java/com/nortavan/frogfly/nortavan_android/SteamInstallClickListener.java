/*
 * Click listener bound to one MySteamActivity and built only through of.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamInstallClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamInstallClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // onInstallSteamAppClick runs on the captured activity with the clicked view.
    activity.onInstallSteamAppClick(view);
  }

  /**
   * Each call returns a new listener holding the activity strongly; a null activity only fails
   * with NullPointerException on the first click.
   */
  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamInstallClickListener(activity);
  }
}
