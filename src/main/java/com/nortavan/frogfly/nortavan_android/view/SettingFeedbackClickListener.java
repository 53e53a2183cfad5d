/*
 * Click listener that forwards the clicked view to onFeedbackClick on the MySettingFragment passed
 * to create. Each create call builds a new instance bound to that fragment.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

final class SettingFeedbackClickListener implements View.OnClickListener {
  private final MySettingFragment fragment;

  private SettingFeedbackClickListener(MySettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onFeedbackClick(view);
  }

  public static View.OnClickListener create(MySettingFragment fragment) {
    return new SettingFeedbackClickListener(fragment);
  }
}
