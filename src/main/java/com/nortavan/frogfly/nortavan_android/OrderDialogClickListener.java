/*
 * Binds an order activity, a view and a dialog at creation; each click passes that captured view
 * and dialog to onConfirmDialogPositiveClick, whichever view was actually clicked.
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.DialogInterface;
import android.view.View;

final class OrderDialogClickListener implements View.OnClickListener {
	private final OrderDetailActivity activity;

	private final View view;


	private final DialogInterface dialogInterface;

	/**
	 * No argument is checked for null; a null activity fails only when a click arrives and
	 * onConfirmDialogPositiveClick is called on it.
	 */
	private OrderDialogClickListener(OrderDetailActivity activity, View view, DialogInterface dialogInterface) {
		this.activity = activity;
		this.view = view;

		this.dialogInterface = dialogInterface;
	}

	/**
	 * Each call builds a new listener, so every dialog gets its own captured view and dialog.
	 */
	public static View.OnClickListener create(OrderDetailActivity activity, View view, DialogInterface dialogInterface) {
		return new OrderDialogClickListener(activity, view, dialogInterface);
	}

	/**
	 * @see OrderDetailActivity#onConfirmDialogPositiveClick(View, DialogInterface)
	 */
	private static View.OnClickListener createCopy(OrderDetailActivity activity, View view, DialogInterface dialogInterface) {
		return new OrderDialogClickListener(activity, view, dialogInterface);
	}

	@Override

	public void onClick(View view) {
		// The parameter shadows the field, so this.view is the captured view; the clicked one is
		// not used.
		activity.onConfirmDialogPositiveClick(this.view, dialogInterface);
	}
}
