package com.nortavan.frogfly.nortavan_android;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	/**
	 * It has no fields and forwards both the dialog and the button value to the static
	 * dismissDialog, so one instance is enough.
	 */
	private static final DialogDismissListener INSTANCE = new DialogDismissListener();

	private DialogDismissListener() {
	}

	public static DialogInterface.OnClickListener get() {
		return INSTANCE;
	}

	/**
	 * @see WebViewActivity#dismissDialog(DialogInterface, int)
	 */
	@Override

	public void onClick(DialogInterface p1, int p2) {
		WebViewActivity.dismissDialog(p1, p2);
	}
}
