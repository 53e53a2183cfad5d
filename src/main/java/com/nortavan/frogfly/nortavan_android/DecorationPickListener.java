/*
 * Item-click listener that hands the parent, row view, position and row id unchanged to
 * onDecorationPicked on the bound DecorationActivity.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;
import android.widget.AdapterView;

final class DecorationPickListener implements AdapterView.OnItemClickListener {

  private DecorationPickListener(DecorationActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new listener; the private constructor allows no other route.
   */
  public static AdapterView.OnItemClickListener create(DecorationActivity activity) {
    return new DecorationPickListener(activity);
  }
  private final DecorationActivity activity;

  @Override public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.onDecorationPicked(parent, view, position, id);
  }
}
