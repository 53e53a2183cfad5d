package com.nortavan.frogfly.nortavan_android;

import android.content.DialogInterface;

/**
 * Does what the refund dialog's positive button does: applyRefund, then dismiss the dialog. The
 * button value is not used.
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
	 * @see OrderDetailActivity#showRefundDialog(View)
	 */
	private static DialogInterface.OnClickListener createCopy(OrderDetailActivity activity) {
		return new OrderDialogPositiveListener(activity);
	}

	@Override

	public void onClick(DialogInterface p1, int p2) {
		activity.applyRefund();
		p1.dismiss();
	}
}
