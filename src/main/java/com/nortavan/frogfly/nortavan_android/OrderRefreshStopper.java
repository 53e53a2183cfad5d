/*
 * Runnable that, when run, has OrderDetailActivity's static stopRefreshing act on the
 * SwipeRefreshLayout captured by create.
 */
package com.nortavan.frogfly.nortavan_android;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Holds only the layout, not the activity, because stopRefreshing is static. Running it later
 * still targets that same layout.
 */
final class OrderRefreshStopper implements Runnable {


	private final SwipeRefreshLayout layout;

	private OrderRefreshStopper(SwipeRefreshLayout layout) {

		this.layout = layout;
	}

	/**
	 * As a Runnable it can be run directly or handed to a Handler or View.post; each call yields a
	 * new one bound to the given layout.
	 */
	public static Runnable create(SwipeRefreshLayout layout) {
		return new OrderRefreshStopper(layout);
	}

	/**
	 * @see OrderDetailActivity#stopRefreshing(SwipeRefreshLayout)
	 */
	private static Runnable createCopy(SwipeRefreshLayout layout) {
		return new OrderRefreshStopper(layout);
	}

	@Override

	public void run() {
		// A null layout captured by create is passed on as is; nothing here checks it.
		OrderDetailActivity.stopRefreshing(layout);
	}
}
