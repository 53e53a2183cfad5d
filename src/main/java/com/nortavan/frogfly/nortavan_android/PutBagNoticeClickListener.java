/*
 * Captures five check boxes and a text view at creation and, on each click, passes them with the
 * clicked view to the notice activity's onConfirmClick, in the order first, second, third, fourth,
 * text view, fifth, clicked view. The text view sits between the fourth and fifth box in the
 * argument list, so changing either signature means keeping that order in step.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

final class PutBagNoticeClickListener implements View.OnClickListener {
	private final PutBagNoticeActivity activity;

	private final CheckBox firstBox;

	private final CheckBox secondBox;

	private final CheckBox thirdBox;

	private final CheckBox fourthBox;

	private final TextView textView;

	/**
	 * Declared after textView to match its place in the constructor and onConfirmClick parameter
	 * lists.
	 */
	private final CheckBox fifthBox;

	/**
	 * No argument is checked; a null box reaches onConfirmClick as null.
	 */
	private PutBagNoticeClickListener(PutBagNoticeActivity activity, CheckBox firstBox, CheckBox secondBox, CheckBox thirdBox, CheckBox fourthBox, TextView textView, CheckBox fifthBox) {
		this.activity = activity;
		this.firstBox = firstBox;
		this.secondBox = secondBox;
		this.thirdBox = thirdBox;
		this.fourthBox = fourthBox;
		this.textView = textView;
		this.fifthBox = fifthBox;
	}

	public static View.OnClickListener create(PutBagNoticeActivity activity, CheckBox firstBox, CheckBox secondBox, CheckBox thirdBox, CheckBox fourthBox, TextView textView, CheckBox fifthBox) {
		return new PutBagNoticeClickListener(activity, firstBox, secondBox, thirdBox, fourthBox, textView, fifthBox);
	}

	/**
	 * @see PutBagNoticeActivity#onConfirmClick(CheckBox, CheckBox, CheckBox, CheckBox, TextView, CheckBox, View)
	 */
	private static View.OnClickListener createCopy(PutBagNoticeActivity activity, CheckBox firstBox, CheckBox secondBox, CheckBox thirdBox, CheckBox fourthBox, TextView textView, CheckBox fifthBox) {
		return new PutBagNoticeClickListener(activity, firstBox, secondBox, thirdBox, fourthBox, textView, fifthBox);
	}

	@Override

	public void onClick(View view) {
		activity.onConfirmClick(firstBox, secondBox, thirdBox, fourthBox, textView, fifthBox, view);
	}
}
