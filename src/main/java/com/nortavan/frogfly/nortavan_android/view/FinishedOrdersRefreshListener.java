/*
 * Swipe-to-refresh listener that binds a MyFinishedOrdersFragment to one SwipeRefreshLayout. On
 * each pull it calls the fragment's refreshDelayed with that same layout.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.support.v4.widget.SwipeRefreshLayout;

final class FinishedOrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final MyFinishedOrdersFragment fragment;
  private final SwipeRefreshLayout layout;
  private FinishedOrdersRefreshListener(MyFinishedOrdersFragment fragment, SwipeRefreshLayout layout) {
    this.fragment = fragment;
    this.layout = layout;
  }

  @Override public void onRefresh() {
    // The layout handed on is always the one given to create, whatever view fired the refresh.
    fragment.refreshDelayed(layout);
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MyFinishedOrdersFragment fragment, SwipeRefreshLayout layout) {
    return new FinishedOrdersRefreshListener(fragment, layout);
  }
}
