package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.UserPublic;

import rx.functions.Action1;

/**
 * Shared singleton with no activity reference; calls static savePublicUser, and values must be
 * UserPublic.
 */
final class SteamUserPublicCallback implements Action1 {
  private static final SteamUserPublicCallback INSTANCE = new SteamUserPublicCallback();

  private SteamUserPublicCallback() {
  }

  @Override public void call(Object value) {
    MySteamActivity.savePublicUser((UserPublic) value);
  }

  public static Action1 instance() {
    return INSTANCE;
  }
}
