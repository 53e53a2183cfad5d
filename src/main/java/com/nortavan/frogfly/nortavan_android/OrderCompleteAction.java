package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

/**
 * Takes no value. Each call runs loadData on the activity captured at creation.
 */
final class OrderCompleteAction implements Action0 {
	private final OrderDetailActivity activity;

	private OrderCompleteAction(OrderDetailActivity activity) {
		this.activity = activity;
	}

	public static Action0 create(OrderDetailActivity activity) {
		return new OrderCompleteAction(activity);
	}

	/**
	 * @see OrderDetailActivity#loadData()
	 */
	private static Action0 createCopy(OrderDetailActivity activity) {
		return new OrderCompleteAction(activity);
	}

	@Override

	public void call() {
		activity.loadData();
	}
}
