/*
 * Rx error callback bound to one OrderDetailActivity and obtained through create, used for
 * failures of the refund request.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

/**
 * Forwards failures to onApplyRefundError. The cast needs a Throwable and throws ClassCastException
 * for any other value.
 */
final class OrderRefundErrorAction implements Action1 {
	private final OrderDetailActivity activity;

	private OrderRefundErrorAction(OrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new action holding the activity strongly; a null activity is only
	 * detected when call runs.
	 */
	public static Action1 create(OrderDetailActivity activity) {
		return new OrderRefundErrorAction(activity);
	}

	/**
	 * @see OrderDetailActivity#onApplyRefundError(Throwable)
	 */
	private static Action1 createCopy(OrderDetailActivity activity) {
		return new OrderRefundErrorAction(activity);
	}

	@Override

	public void call(Object p1) {
		// The error reaches the handler unchanged; nothing is wrapped, logged or retried here.
		activity.onApplyRefundError(

				(Throwable) p1);
	}
}
