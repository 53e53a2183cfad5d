/*
 * Rx completion callback bound to one OrderDetailActivity and obtained through create, redrawing
 * the activity's trade detail view when run.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

/**
 * Takes no value and calls updateTradeDetailView on the captured activity each time it runs.
 */
final class OrderTradeDetailViewAction implements Action0 {
	private final OrderDetailActivity activity;

	private OrderTradeDetailViewAction(OrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new action holding the activity strongly; a null activity is only
	 * detected when call runs.
	 */
	public static Action0 create(OrderDetailActivity activity) {
		return new OrderTradeDetailViewAction(activity);
	}

	/**
	 * @see OrderDetailActivity#updateTradeDetailView()
	 */
	private static Action0 createCopy(OrderDetailActivity activity) {
		return new OrderTradeDetailViewAction(activity);
	}

	@Override

	public void call() {
		// Runs on whatever thread invokes the action; nothing here switches threads before
		// touching the activity.
		activity.updateTradeDetailView();
	}
}
