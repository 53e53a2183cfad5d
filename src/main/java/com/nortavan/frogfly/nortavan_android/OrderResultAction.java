package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.TradeOrder.OrderResult;

import rx.functions.Action1;

final class OrderResultAction implements Action1 {
	/**
	 * It keeps no state, so one instance is shared.
	 */
	private static final OrderResultAction INSTANCE = new OrderResultAction();

	private OrderResultAction() {
	}

	public static Action1 get() {
		return INSTANCE;
	}

	/**
	 * Like the activity's own {@code result -> {}}: the result is ignored.
	 */
	@Override

	public void call(Object p1) {
		// The cast is unchecked, so a value that is not an OrderResult throws.
		OrderResult ignored = (OrderResult) p1;
	}
}
