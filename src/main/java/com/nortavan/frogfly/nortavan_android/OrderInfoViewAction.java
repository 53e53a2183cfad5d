/*
 * Rx completion callback bound to one OrderDetailActivity, obtained through create, that refreshes
 * the activity's order view when run.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

/**
 * Takes no value. Every call runs updateOrderView on the activity captured at creation.
 */
final class OrderInfoViewAction implements Action0 {
	private final OrderDetailActivity activity;

	private OrderInfoViewAction(OrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new action holding the activity; a null activity is only detected when
	 * call runs.
	 */
	public static Action0 create(OrderDetailActivity activity) {
		return new OrderInfoViewAction(activity);
	}

	/**
	 * @see OrderDetailActivity#updateOrderView()
	 */
	private static Action0 createCopy(OrderDetailActivity activity) {
		return new OrderInfoViewAction(activity);
	}

	@Override

	public void call() {
		// Runs on whatever thread invokes the action; nothing here switches threads before
		// touching the activity.
		activity.updateOrderView();
	}
}
