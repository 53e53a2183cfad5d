/*
 * Rx result callback bound to one OrderDetailActivity and obtained through create, delivering
 * loaded trade details to the activity.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.TradeDetail;

import rx.functions.Action1;

/**
 * Passes each emitted TradeDetail to onTradeDetailLoaded. Other types throw ClassCastException, while
 * null passes the cast unchanged.
 */
final class OrderTradeDetailAction implements Action1 {
	private final OrderDetailActivity activity;

	private OrderTradeDetailAction(OrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new action holding the activity strongly; a null activity is only
	 * detected when call runs.
	 */
	public static Action1 create(OrderDetailActivity activity) {
		return new OrderTradeDetailAction(activity);
	}

	/**
	 * @see OrderDetailActivity#onTradeDetailLoaded(TradeDetail)
	 */
	private static Action1 createCopy(OrderDetailActivity activity) {
		return new OrderTradeDetailAction(activity);
	}

	@Override

	public void call(Object p1) {
		// The cast is checked only at run time, so a wrong emitted type fails here rather than at
		// compile time; the handler must cope with null.
		activity.onTradeDetailLoaded(

				(TradeDetail) p1);
	}
}
