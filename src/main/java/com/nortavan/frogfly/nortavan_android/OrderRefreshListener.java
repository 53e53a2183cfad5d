package com.nortavan.frogfly.nortavan_android;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Forwards a() to the activity's refreshData, passing the layout captured at creation rather than
 * any argument.
 */
final class OrderRefreshListener implements android.support.v4.widget.de {
	private final OrderDetailActivity activity;

	private final SwipeRefreshLayout layout;

	private OrderRefreshListener(OrderDetailActivity activity, SwipeRefreshLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	/**
	 * Returns a new instance on each call; nothing is cached.
	 */
	public static android.support.v4.widget.de create(OrderDetailActivity activity, SwipeRefreshLayout layout) {
		return new OrderRefreshListener(activity, layout);
	}

	/**
	 * @see OrderDetailActivity#refreshData(SwipeRefreshLayout)
	 */
	private static android.support.v4.widget.de createCopy(OrderDetailActivity activity, SwipeRefreshLayout layout) {
		return new OrderRefreshListener(activity, layout);
	}

	@Override

	public void a() {
		activity.refreshData(layout);
	}
}
