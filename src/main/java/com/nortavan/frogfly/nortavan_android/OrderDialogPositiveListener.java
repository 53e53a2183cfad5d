package com.nortavan.frogfly.nortavan_android;

import android.content.DialogInterface;

/**
 * Hands the dialog and the button value unchanged to onRefundConfirmed. The value is whatever the
 * framework passes for this button.
 */
final class OrderDialogPositiveListener implements DialogInterface.OnClickListener {
	private final OrderDetailActivity activity;

	private OrderDialogPositiveListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	public static DialogInterface.OnClickListener create(OrderDetailActivity activity) {
		return new OrderDialogPositiveListener(activity);
	}

	/**
	 * @see OrderDetailActivity#onRefundConfirmed(DialogInterface, int)
	 */
	private static DialogInterface.OnClickListener createCopy(OrderDetailActivity activity) {
		return new OrderDialogPositiveListener(activity);
	}

	@Override

	public void onClick(DialogInterface p1, int p2) {
		activity.onRefundConfirmed(p1, p2);
	}
}
