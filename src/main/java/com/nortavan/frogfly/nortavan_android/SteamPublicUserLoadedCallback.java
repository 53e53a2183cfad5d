/*
 * Action0 that signals onPublicUserLoaded on the MySteamActivity captured by of; it takes no
 * value, so it carries no data itself.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class SteamPublicUserLoadedCallback implements Action0 {
  private final MySteamActivity activity;

  private SteamPublicUserLoadedCallback(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void call() {
    activity.onPublicUserLoaded();
  }

  public static Action0 of(MySteamActivity activity) {
    return new SteamPublicUserLoadedCallback(activity);
  }
}
