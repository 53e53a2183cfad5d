/*
 * Built only through create; each click calls onHelpClick on the one fragment it holds.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

/**
 * Sends about-row clicks to the fragment with the clicked view. Only the fragment reference is
 * kept.
 */
final class SettingHelpClickListener implements View.OnClickListener {
  private final MySettingFragment fragment;

  private SettingHelpClickListener(MySettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onHelpClick(view);
  }

  public static View.OnClickListener create(MySettingFragment fragment) {
    return new SettingHelpClickListener(fragment);
  }
}
