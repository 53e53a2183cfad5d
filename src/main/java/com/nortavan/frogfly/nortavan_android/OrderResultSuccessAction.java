package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.TradeOrder.OrderResult;

import rx.functions.Action1;

final class OrderResultSuccessAction implements Action1 {
	/**
	 * It keeps no state, so one shared instance serves every
	 * subscription.
	 */
	private static final OrderResultSuccessAction INSTANCE = new OrderResultSuccessAction();

	private OrderResultSuccessAction() {
	}

	public static Action1 get() {
		return INSTANCE;
	}

	/**
	 * Like the activity's own {@code result -> {}}: the result is ignored.
	 */
	@Override

	public void call(Object p1) {
		// Any value that is not an OrderResult throws ClassCastException here.
		OrderResult ignored = (OrderResult) p1;
	}
}
