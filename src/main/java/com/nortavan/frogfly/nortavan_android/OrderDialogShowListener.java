package com.nortavan.frogfly.nortavan_android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Runs when the dialog reports it is shown. It passes onConfirmDialogShown the AlertDialog and view
 * captured at creation, then the DialogInterface the framework supplies, in that order.
 */
final class OrderDialogShowListener implements DialogInterface.OnShowListener {
	private final OrderDetailActivity activity;

	/**
	 * Kept separately from onShow's argument so the typed AlertDialog stays available.
	 */
	private final AlertDialog dialog;


	private final View view;

	private OrderDialogShowListener(OrderDetailActivity activity, AlertDialog dialog, View view) {
		this.activity = activity;
		this.dialog = dialog;

		this.view = view;
	}

	public static DialogInterface.OnShowListener create(OrderDetailActivity activity, AlertDialog dialog, View view) {
		return new OrderDialogShowListener(activity, dialog, view);
	}

	/**
	 * @see OrderDetailActivity#onConfirmDialogShown(AlertDialog, View, DialogInterface)
	 */
	private static DialogInterface.OnShowListener createCopy(OrderDetailActivity activity, AlertDialog dialog, View view) {
		return new OrderDialogShowListener(activity, dialog, view);
	}

	@Override

	public void onShow(DialogInterface p1) {
		activity.onConfirmDialogShown(dialog, view, p1);
	}
}
