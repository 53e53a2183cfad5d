package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

/**
 * Passes errors to onOrderLoadError. The cast throws ClassCastException if the emitted value is not
 * a Throwable.
 */
final class OrderLoadErrorHandler implements Action1 {
	private final OrderDetailActivity activity;

	private OrderLoadErrorHandler(OrderDetailActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(OrderDetailActivity activity) {
		return new OrderLoadErrorHandler(activity);
	}

	/**
	 * @see OrderDetailActivity#onOrderLoadError(Throwable)
	 */
	private static Action1 createCopy(OrderDetailActivity activity) {
		return new OrderLoadErrorHandler(activity);
	}

	@Override

	public void call(Object p1) {
		activity.onOrderLoadError(

				(Throwable) p1);
	}
}
