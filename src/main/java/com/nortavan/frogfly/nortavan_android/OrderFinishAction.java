package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

/**
 * Takes no value and calls loadData on the captured activity, as OrderCompleteAction does.
 */
final class OrderFinishAction implements Action0 {
	private final OrderDetailActivity activity;

	private OrderFinishAction(OrderDetailActivity activity) {
		this.activity = activity;
	}

	public static Action0 create(OrderDetailActivity activity) {
		return new OrderFinishAction(activity);
	}

	/**
	 * @see OrderDetailActivity#loadData()
	 */
	private static Action0 createCopy(OrderDetailActivity activity) {
		return new OrderFinishAction(activity);
	}

	@Override

	public void call() {
		activity.loadData();
	}
}
