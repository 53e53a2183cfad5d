/*
 * Stateless Rx error callback shared through one static instance. Every throwable it receives goes
 * to the static MySettingFragment.showError, so it holds no fragment reference.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action1;

final class SettingErrorListener implements Action1 {
  private static final SettingErrorListener INSTANCE = new SettingErrorListener();

  private SettingErrorListener() { }

  @Override public void call(Object throwable) {
    MySettingFragment.showError((Throwable) throwable);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
