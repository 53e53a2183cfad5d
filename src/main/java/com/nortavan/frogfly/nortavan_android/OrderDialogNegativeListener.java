package com.nortavan.frogfly.nortavan_android;

import android.content.DialogInterface;

final class OrderDialogNegativeListener implements DialogInterface.OnClickListener {
	/**
	 * It has no state, so one shared instance dismisses the dialog on every press, as the
	 * activity's negative buttons do.
	 */
	private static final OrderDialogNegativeListener INSTANCE = new OrderDialogNegativeListener();

	private OrderDialogNegativeListener() {
	}

	public static DialogInterface.OnClickListener get() {
		return INSTANCE;
	}

	/**
	 * @see OrderDetailActivity#showRefundDialog(View)
	 */
	@Override

	public void onClick(DialogInterface p1, int p2) {
		p1.dismiss();
	}
}
