/*
 * Click listener bound to one OrderDetailActivity and obtained through create, whose taps are
 * handled by the activity's copyOrderInfo.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

/**
 * Passes the clicked view to copyOrderInfo. The view is taken on each click, so one listener can
 * serve several views.
 */
final class OrderCopyClickListener implements View.OnClickListener {
	private final OrderDetailActivity activity;

	private OrderCopyClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a distinct instance; listeners built for the same activity all end up
	 * calling copyOrderInfo on it.
	 */
	public static View.OnClickListener create(OrderDetailActivity activity) {
		return new OrderCopyClickListener(activity);
	}

	/**
	 * @see OrderDetailActivity#copyOrderInfo(View)
	 */
	private static View.OnClickListener createCopy(OrderDetailActivity activity) {
		return new OrderCopyClickListener(activity);
	}

	@Override

	public void onClick(View view) {
		// A null activity passed to create is not rejected there; it surfaces here as
		// NullPointerException on the first click.
		activity.copyOrderInfo(view);
	}
}
