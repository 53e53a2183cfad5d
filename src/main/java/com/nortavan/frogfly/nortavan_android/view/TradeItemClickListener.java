/*
 * Click listener for item tiles in a TradeAdapter row; it hands the tapped view to the adapter's
 * openItemInfo, which reads the item from the view's tag.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

final class TradeItemClickListener implements View.OnClickListener {
  private final TradeAdapter adapter;
  private TradeItemClickListener(TradeAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(final TradeAdapter adapter) {
    return new TradeItemClickListener(adapter);
  }

  @Override public void onClick(View v) {
    adapter.openItemInfo(v);
  }
}
