/*
 * Action0 that signals onSecretUserLoaded on the MySteamActivity captured by of; it takes no
 * value, so it carries no data itself.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class SteamSecretUserLoadedCallback implements Action0 {
  private final MySteamActivity activity;

  private SteamSecretUserLoadedCallback(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void call() {
    activity.onSecretUserLoaded();
  }

  public static Action0 of(MySteamActivity activity) {
    return new SteamSecretUserLoadedCallback(activity);
  }
}
