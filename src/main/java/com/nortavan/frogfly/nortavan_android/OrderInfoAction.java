package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.TradeOrderAllInfo;

import rx.functions.Action1;

/**
 * Sends each emitted value to onOrderLoaded. A value that is not a TradeOrderAllInfo throws
 * ClassCastException first, while null passes the cast.
 */
final class OrderInfoAction implements Action1 {
	private final OrderDetailActivity activity;

	private OrderInfoAction(OrderDetailActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(OrderDetailActivity activity) {
		return new OrderInfoAction(activity);
	}

	/**
	 * @see OrderDetailActivity#onOrderLoaded(TradeOrderAllInfo)
	 */
	private static Action1 createCopy(OrderDetailActivity activity) {
		return new OrderInfoAction(activity);
	}

	@Override

	public void call(Object p1) {
		activity.onOrderLoaded(

				(TradeOrderAllInfo) p1);
	}
}
