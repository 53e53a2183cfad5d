/*
 * Shared, stateless Rx Action0 whose every call runs the static MySettingFragment.doNothing.
 * getInstance always returns the same object.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action0;

final class SettingFinishListener implements Action0 {
  private static final SettingFinishListener INSTANCE = new SettingFinishListener();

  private SettingFinishListener() { }

  @Override public void call() {
    MySettingFragment.doNothing();
  }

  public static Action0 getInstance() {
    return INSTANCE;
  }
}
