package com.nortavan.frogfly.nortavan_android;

import android.content.DialogInterface;

final class OrderDialogNegativeListener implements DialogInterface.OnClickListener {
	/**
	 * It has no state, so one shared instance forwards every press to the static dismissDialog
	 * with the dialog and the button value.
	 */
	private static final OrderDialogNegativeListener INSTANCE = new OrderDialogNegativeListener();

	private OrderDialogNegativeListener() {
	}

	public static DialogInterface.OnClickListener get() {
		return INSTANCE;
	}

	/**
	 * @see OrderDetailActivity#dismissDialog(DialogInterface, int)
	 */
	@Override

	public void onClick(DialogInterface p1, int p2) {
		OrderDetailActivity.dismissDialog(p1, p2);
	}
}
