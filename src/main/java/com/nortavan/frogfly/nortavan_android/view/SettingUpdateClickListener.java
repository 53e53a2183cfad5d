/*
 * Click listener that starts an update check on each click. It does not use the fragment and
 * relies only on the clicked view.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

final class SettingUpdateClickListener implements View.OnClickListener {
  private final MySettingFragment fragment;

  private SettingUpdateClickListener(MySettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    // The context comes from the clicked view, so the check runs against whatever context hosts
    // that view when it is tapped.
    com.nortavan.frogfly.nortavan_android.util.UpdateHelper.checkUpdate(view.getContext());
  }

  public static View.OnClickListener create(MySettingFragment fragment) {
    return new SettingUpdateClickListener(fragment);
  }
}
