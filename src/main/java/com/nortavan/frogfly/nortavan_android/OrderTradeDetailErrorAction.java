/*
 * Rx error callback bound to one OrderDetailActivity and obtained through create, used when trade
 * details fail to load.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

/**
 * Sends errors to onTradeDetailLoadError, not to the order-info handlers. A value that is not a
 * Throwable fails the cast.
 */
final class OrderTradeDetailErrorAction implements Action1 {
	private final OrderDetailActivity activity;

	private OrderTradeDetailErrorAction(OrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new action holding the activity strongly; a null activity is only
	 * detected when call runs.
	 */
	public static Action1 create(OrderDetailActivity activity) {
		return new OrderTradeDetailErrorAction(activity);
	}

	/**
	 * @see OrderDetailActivity#onTradeDetailLoadError(Throwable)
	 */
	private static Action1 createCopy(OrderDetailActivity activity) {
		return new OrderTradeDetailErrorAction(activity);
	}

	@Override

	public void call(Object p1) {
		// The error reaches the handler unchanged; nothing is wrapped, logged or retried here.
		activity.onTradeDetailLoadError(

				(Throwable) p1);
	}
}
