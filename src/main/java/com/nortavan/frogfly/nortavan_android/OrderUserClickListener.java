package com.nortavan.frogfly.nortavan_android;

import android.view.View;

import com.nortavan.frogfly.nortavan_android.model.User;

/**
 * Binds one User at creation, so every click passes that same user to addBuyerFriend, along with
 * the clicked view.
 */
final class OrderUserClickListener implements View.OnClickListener {
	private final OrderDetailActivity activity;

	/**
	 * A null user is stored as is and handed on.
	 */
	private final User user;

	private OrderUserClickListener(OrderDetailActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	public static View.OnClickListener create(OrderDetailActivity activity, User user) {
		return new OrderUserClickListener(activity, user);
	}

	/**
	 * @see OrderDetailActivity#addBuyerFriend(User, View)
	 */
	private static View.OnClickListener createCopy(OrderDetailActivity activity, User user) {
		return new OrderUserClickListener(activity, user);
	}

	@Override

	public void onClick(View view) {
		activity.addBuyerFriend(user, view);
	}
}
