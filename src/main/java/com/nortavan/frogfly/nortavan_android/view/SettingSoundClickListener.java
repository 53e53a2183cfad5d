/*
 * Click listener for the sound setting. Every click ignores the view and calls the static
 * MySettingFragment.doNothing, and create makes a new instance on each call.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

final class SettingSoundClickListener implements View.OnClickListener {
  private final MySettingFragment fragment;

  private SettingSoundClickListener(MySettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    MySettingFragment.doNothing();
  }

  public static View.OnClickListener create(MySettingFragment fragment) {
    return new SettingSoundClickListener(fragment);
  }
}
