/*
 * Casts each emitted value to User.UserBindSteamInfo and passes it to
 * MySteamActivity.openSteamBindPage; a value of any other type throws ClassCastException before
 * the page is opened.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.User;

import rx.functions.Action1;

final class SteamBindInfoCallback implements Action1 {
  private final MySteamActivity activity;

  private SteamBindInfoCallback(MySteamActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object value) {
    activity.openSteamBindPage((User.UserBindSteamInfo) value);
  }

  public static Action1 of(MySteamActivity activity) {
    return new SteamBindInfoCallback(activity);
  }
}
