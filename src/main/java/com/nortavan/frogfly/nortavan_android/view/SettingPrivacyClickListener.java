/*
 * Click listener for the privacy setting. Each click ignores the view and calls the static
 * MySettingFragment.doNothing, and create returns a fresh instance every time.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

final class SettingPrivacyClickListener implements View.OnClickListener {
  private final MySettingFragment fragment;

  private SettingPrivacyClickListener(MySettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    MySettingFragment.doNothing();
  }

  public static View.OnClickListener create(MySettingFragment fragment) {
    return new SettingPrivacyClickListener(fragment);
  }
}
