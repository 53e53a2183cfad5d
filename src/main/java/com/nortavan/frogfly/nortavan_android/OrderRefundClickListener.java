/*
 * Click listener bound to one OrderDetailActivity and obtained through create, whose taps open the
 * activity's refund dialog.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

/**
 * Passes the clicked view to showRefundDialog. Each create call builds a new instance that holds
 * the activity.
 */
final class OrderRefundClickListener implements View.OnClickListener {
	private final OrderDetailActivity activity;

	private OrderRefundClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The private constructor makes this the only public way in; the returned listener holds the
	 * activity until it is dropped.
	 */
	public static View.OnClickListener create(OrderDetailActivity activity) {
		return new OrderRefundClickListener(activity);
	}

	/**
	 * @see OrderDetailActivity#showRefundDialog(View)
	 */
	private static View.OnClickListener createCopy(OrderDetailActivity activity) {
		return new OrderRefundClickListener(activity);
	}

	@Override

	public void onClick(View view) {
		// A null activity passed to create is not rejected there; it surfaces here as
		// NullPointerException on the first click.
		activity.showRefundDialog(view);
	}
}
