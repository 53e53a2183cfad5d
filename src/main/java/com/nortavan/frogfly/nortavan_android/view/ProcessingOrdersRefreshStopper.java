/*
 * Runnable that passes its captured SwipeRefreshLayout to the static
 * MyProcessingOrdersFragment.stopRefreshing when run. It keeps only the layout, and being a
 * Runnable it can be posted for later execution.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.support.v4.widget.SwipeRefreshLayout;

final class ProcessingOrdersRefreshStopper implements Runnable {
  private final SwipeRefreshLayout layout;

  private ProcessingOrdersRefreshStopper(SwipeRefreshLayout layout) {
    this.layout = layout;
  }

  @Override public void run() {
    MyProcessingOrdersFragment.stopRefreshing(layout);
  }

  public static Runnable create(SwipeRefreshLayout layout) {
    return new ProcessingOrdersRefreshStopper(layout);
  }
}
