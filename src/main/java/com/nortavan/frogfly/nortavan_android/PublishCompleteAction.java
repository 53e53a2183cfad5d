/*
 * An rx Action0 that, on each call, runs enableSubmit on the publish activity captured at
 * creation; taking no argument, it fits a completion callback.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class PublishCompleteAction implements Action0 {
	private final PublishConsignTradeActivity activity;

	private PublishCompleteAction(PublishConsignTradeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new instance bound to the given activity.
	 */
	public static Action0 create(PublishConsignTradeActivity activity) {
		return new PublishCompleteAction(activity);
	}

	/**
	 * @see PublishConsignTradeActivity#enableSubmit()
	 */
	private static Action0 createCopy(PublishConsignTradeActivity activity) {
		return new PublishCompleteAction(activity);
	}

	@Override

	public void call() {
		activity.enableSubmit();
	}
}
