/*
 * Rx error callback bound to one OrderDetailActivity and obtained through create, used for
 * failures of the confirm-receipt step.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

/**
 * Hands each error to onConfirmReceiptError. Any value that is not a Throwable throws
 * ClassCastException at the cast.
 */
final class OrderReceiptErrorAction implements Action1 {
	private final OrderDetailActivity activity;

	private OrderReceiptErrorAction(OrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new action holding the activity strongly; a null activity is only
	 * detected when call runs.
	 */
	public static Action1 create(OrderDetailActivity activity) {
		return new OrderReceiptErrorAction(activity);
	}

	/**
	 * @see OrderDetailActivity#onConfirmReceiptError(Throwable)
	 */
	private static Action1 createCopy(OrderDetailActivity activity) {
		return new OrderReceiptErrorAction(activity);
	}

	@Override

	public void call(Object p1) {
		// The error reaches the handler unchanged; nothing is wrapped, logged or retried here.
		activity.onConfirmReceiptError(

				(Throwable) p1);
	}
}
