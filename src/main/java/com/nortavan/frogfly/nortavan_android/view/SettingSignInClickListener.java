/*
 * Built only through create; each click calls onSignInClick on the held fragment and passes along
 * the clicked view.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

/**
 * Bind control handler. It sends the click to the fragment's sign-in handler, not to a separate
 * bind method.
 */
final class SettingSignInClickListener implements View.OnClickListener {
  private final MySettingFragment fragment;

  private SettingSignInClickListener(MySettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onSignInClick(view);
  }

  public static View.OnClickListener create(MySettingFragment fragment) {
    return new SettingSignInClickListener(fragment);
  }
}
