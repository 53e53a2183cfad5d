/*
 * Click listener bound to one MySteamActivity and built only through of.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class SteamProfileSettingsClickListener implements View.OnClickListener {
  private final MySteamActivity activity;

  private SteamProfileSettingsClickListener(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // onOpenProfileSettings runs on the captured activity, with the clicked
    // view.
    activity.onOpenProfileSettings(view);
  }

  /**
   * Each call returns a new listener holding the activity strongly; a null activity only fails
   * with NullPointerException on the first click.
   */
  public static View.OnClickListener of(MySteamActivity activity) {
    return new SteamProfileSettingsClickListener(activity);
  }
}
