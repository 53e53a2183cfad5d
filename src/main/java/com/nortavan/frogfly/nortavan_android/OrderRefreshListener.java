/*
 * Lets a swipe-to-refresh layout trigger the order activity's refreshData; activity and layout are
 * fixed at creation, and each refresh gesture makes one call with them.
 */
package com.nortavan.frogfly.nortavan_android;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Forwards onRefresh() to the activity's refreshData, passing the layout captured at creation rather than
 * any argument.
 */
final class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	private final OrderDetailActivity activity;

	/**
	 * Stored because onRefresh receives no arguments, so refreshData can get its layout only from
	 * here.
	 */
	private final SwipeRefreshLayout layout;

	private OrderRefreshListener(OrderDetailActivity activity, SwipeRefreshLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	public static SwipeRefreshLayout.OnRefreshListener create(OrderDetailActivity activity, SwipeRefreshLayout layout) {
		return new OrderRefreshListener(activity, layout);
	}

	/**
	 * @see OrderDetailActivity#refreshData(SwipeRefreshLayout)
	 */
	private static SwipeRefreshLayout.OnRefreshListener createCopy(OrderDetailActivity activity, SwipeRefreshLayout layout) {
		return new OrderRefreshListener(activity, layout);
	}

	@Override

	public void onRefresh() {
		// Runs once per refresh gesture; no call here stops the refreshing indicator.
		activity.refreshData(layout);
	}
}
