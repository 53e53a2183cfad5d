/*
 * Click listener bound to one OrderDetailActivity and obtained through create, whose taps are
 * handled by the activity's contactSeller.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

/**
 * Routes each click to contactSeller with the clicked view. While registered, it keeps a strong
 * reference to the activity.
 */
final class OrderContactClickListener implements View.OnClickListener {
	private final OrderDetailActivity activity;

	private OrderContactClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a distinct instance; two listeners built for the same activity both end up
	 * calling contactSeller on it.
	 */
	public static View.OnClickListener create(OrderDetailActivity activity) {
		return new OrderContactClickListener(activity);
	}

	/**
	 * @see OrderDetailActivity#contactSeller(View)
	 */
	private static View.OnClickListener createCopy(OrderDetailActivity activity) {
		return new OrderContactClickListener(activity);
	}

	@Override

	public void onClick(View view) {
		// A null activity passed to create is not rejected there; it surfaces here as
		// NullPointerException on the first click.
		activity.contactSeller(view);
	}
}
