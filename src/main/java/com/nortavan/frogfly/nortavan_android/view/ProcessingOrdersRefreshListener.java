/*
 * Swipe-to-refresh listener that pairs a MyProcessingOrdersFragment with one SwipeRefreshLayout.
 * Each pull calls the fragment's refreshDelayed, passing the stored layout.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.support.v4.widget.SwipeRefreshLayout;

final class ProcessingOrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final MyProcessingOrdersFragment fragment;
  private final SwipeRefreshLayout layout;
  private ProcessingOrdersRefreshListener(MyProcessingOrdersFragment fragment, SwipeRefreshLayout layout) {
    this.fragment = fragment;
    this.layout = layout;
  }

  @Override public void onRefresh() {
    // The layout passed on is the one fixed at create time, so the fragment receives it again on
    // every refresh.
    fragment.refreshDelayed(layout);
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MyProcessingOrdersFragment fragment, SwipeRefreshLayout layout) {
    return new ProcessingOrdersRefreshListener(fragment, layout);
  }
}
