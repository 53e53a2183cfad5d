/*
 * Casts each emitted value to UserSecret before handing it on, and any other type fails with
 * ClassCastException; instance returns the same object to every caller.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.UserSecret;

import rx.functions.Action1;

/**
 * Stateless singleton: calls MySteamActivity.saveSecretUser statically, so no activity instance
 * is kept.
 */
final class SteamUserSecretCallback implements Action1 {
  private static final SteamUserSecretCallback INSTANCE = new SteamUserSecretCallback();

  private SteamUserSecretCallback() {
  }

  @Override public void call(Object value) {
    MySteamActivity.saveSecretUser((UserSecret) value);
  }

  public static Action1 instance() {
    return INSTANCE;
  }
}
