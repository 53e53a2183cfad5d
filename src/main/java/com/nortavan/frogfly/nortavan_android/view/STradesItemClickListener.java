/*
 * Item-click listener for an AdapterView that forwards the parent, the clicked row view, its
 * position and id unchanged to STradesFragment.onTradeItemClick, keeping click handling inside the
 * fragment.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;
import android.widget.AdapterView;

final class STradesItemClickListener implements AdapterView.OnItemClickListener {
  private final STradesFragment fragment;
  private STradesItemClickListener(STradesFragment fragment) {
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(final STradesFragment fragment) {
    return new STradesItemClickListener(fragment);
  }

  @Override public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onTradeItemClick(parent, view, position, id);
  }
}
