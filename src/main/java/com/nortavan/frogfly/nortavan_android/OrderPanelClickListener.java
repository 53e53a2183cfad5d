package com.nortavan.frogfly.nortavan_android;

import android.view.View;

/**
 * Sends each click to showConfirmReceiptDialog with the clicked view. While registered, it keeps a
 * strong reference to the activity.
 */
final class OrderPanelClickListener implements View.OnClickListener {
	private final OrderDetailActivity activity;

	private OrderPanelClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(OrderDetailActivity activity) {
		return new OrderPanelClickListener(activity);
	}

	/**
	 * @see OrderDetailActivity#showConfirmReceiptDialog(View)
	 */
	private static View.OnClickListener createCopy(OrderDetailActivity activity) {
		return new OrderPanelClickListener(activity);
	}

	@Override

	public void onClick(View view) {
		activity.showConfirmReceiptDialog(view);
	}
}
