/*
 * Click listener for the profile entry. Every click ignores its view and runs the static
 * MySettingFragment.doNothing, and each create call builds a separate instance.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

final class SettingProfileClickListener implements View.OnClickListener {
  private final MySettingFragment fragment;

  private SettingProfileClickListener(MySettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    MySettingFragment.doNothing();
  }

  public static View.OnClickListener create(MySettingFragment fragment) {
    return new SettingProfileClickListener(fragment);
  }
}
