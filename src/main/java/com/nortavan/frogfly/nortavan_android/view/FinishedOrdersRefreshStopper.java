/*
 * Runnable that passes its captured SwipeRefreshLayout to the static
 * MyFinishedOrdersFragment.stopRefreshing when run. It holds only the layout and no fragment, and
 * as a Runnable it can be posted for later execution.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.support.v4.widget.SwipeRefreshLayout;

final class FinishedOrdersRefreshStopper implements Runnable {
  private final SwipeRefreshLayout layout;

  private FinishedOrdersRefreshStopper(SwipeRefreshLayout layout) {
    this.layout = layout;
  }

  @Override public void run() {
    MyFinishedOrdersFragment.stopRefreshing(layout);
  }

  public static Runnable create(SwipeRefreshLayout layout) {
    return new FinishedOrdersRefreshStopper(layout);
  }
}
