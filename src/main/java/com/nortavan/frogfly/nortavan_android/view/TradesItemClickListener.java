/*
 * Item-click listener for an AdapterView that passes the parent, clicked view, position and id
 * unchanged to TradesFragment.onTradeClicked, so trade clicks are handled in the fragment.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;
import android.widget.AdapterView;

final class TradesItemClickListener implements AdapterView.OnItemClickListener {
  private final TradesFragment fragment;
  private TradesItemClickListener(TradesFragment fragment) {
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(final TradesFragment fragment) {
    return new TradesItemClickListener(fragment);
  }

  @Override public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onTradeClicked(parent, view, position, id);
  }
}
