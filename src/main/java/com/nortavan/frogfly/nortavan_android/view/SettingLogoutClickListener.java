/*
 * Click listener that forwards the clicked view to onLogoutClick on the MySettingFragment passed
 * to create. Each create call returns a new, separate instance.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

final class SettingLogoutClickListener implements View.OnClickListener {
  private final MySettingFragment fragment;

  private SettingLogoutClickListener(MySettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onLogoutClick(view);
  }

  public static View.OnClickListener create(MySettingFragment fragment) {
    return new SettingLogoutClickListener(fragment);
  }
}
