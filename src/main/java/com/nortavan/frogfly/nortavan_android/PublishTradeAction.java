/*
 * An rx Action1 that casts each received value to Trade and passes it to openTradeDetail on the
 * captured publish activity.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.Trade;

import rx.functions.Action1;

final class PublishTradeAction implements Action1 {
	private final PublishConsignTradeActivity activity;

	private PublishTradeAction(PublishConsignTradeActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(PublishConsignTradeActivity activity) {
		return new PublishTradeAction(activity);
	}

	/**
	 * @see PublishConsignTradeActivity#openTradeDetail(Trade)
	 */
	private static Action1 createCopy(PublishConsignTradeActivity activity) {
		return new PublishTradeAction(activity);
	}

	@Override

	public void call(Object p1) {
		// A value of another type throws ClassCastException here; null passes the cast and reaches
		// openTradeDetail.
		activity.openTradeDetail(

				(Trade) p1);
	}
}
