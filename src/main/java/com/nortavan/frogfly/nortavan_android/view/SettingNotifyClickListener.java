/*
 * Click listener for the notification setting. Every click ignores the clicked view and runs the
 * static MySettingFragment.doNothing, and create builds a new instance per call.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

final class SettingNotifyClickListener implements View.OnClickListener {
  private final MySettingFragment fragment;

  private SettingNotifyClickListener(MySettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    MySettingFragment.doNothing();
  }

  public static View.OnClickListener create(MySettingFragment fragment) {
    return new SettingNotifyClickListener(fragment);
  }
}
