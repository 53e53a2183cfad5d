/*
 * Routes errors to MySteamActivity.onPublicUserError; unlike the singleton callbacks, each
 * instance keeps the activity it was built with.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class SteamErrorCallback implements Action1 {
  private final MySteamActivity activity;

  private SteamErrorCallback(MySteamActivity activity) {
    this.activity = activity;
  }

  /**
   * Cast to Throwable before onPublicUserError; a non-Throwable value throws ClassCastException.
   */
  @Override public void call(Object value) {
    activity.onPublicUserError((Throwable) value);
  }

  public static Action1 of(MySteamActivity activity) {
    return new SteamErrorCallback(activity);
  }
}
