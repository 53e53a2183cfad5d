/*
 * An rx Action1 that hands each received value, cast to Throwable, to the publish activity's
 * onSubmitError.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class PublishErrorAction implements Action1 {
	private final PublishConsignTradeActivity activity;

	private PublishErrorAction(PublishConsignTradeActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(PublishConsignTradeActivity activity) {
		return new PublishErrorAction(activity);
	}

	/**
	 * @see PublishConsignTradeActivity#onSubmitError(Throwable)
	 */
	private static Action1 createCopy(PublishConsignTradeActivity activity) {
		return new PublishErrorAction(activity);
	}

	@Override

	public void call(Object p1) {
		// A value that is not a Throwable throws ClassCastException before onSubmitError runs;
		// null passes the cast.
		activity.onSubmitError(

				(Throwable) p1);
	}
}
