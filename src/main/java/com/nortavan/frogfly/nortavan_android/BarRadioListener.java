/*
 * Adapter that forwards every RadioGroup selection change to the bound BarActivity's
 * onCheckedChanged, passing the group and the checked id unchanged.
 */
package com.nortavan.frogfly.nortavan_android;

import android.widget.RadioGroup;

final class BarRadioListener implements RadioGroup.OnCheckedChangeListener {

  private BarRadioListener(BarActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(BarActivity activity) {
    return new BarRadioListener(activity);
  }
  private final BarActivity activity;

  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    activity.onCheckedChanged(group, checkedId);
  }
}
