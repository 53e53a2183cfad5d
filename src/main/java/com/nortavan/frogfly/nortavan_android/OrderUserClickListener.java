package com.nortavan.frogfly.nortavan_android;

import android.view.View;

import com.nortavan.frogfly.nortavan_android.model.User;
import com.nortavan.frogfly.nortavan_android.support.SteamLauncher;

/**
 * Binds one User at creation, so every click opens the add-friend page of that same user, as the
 * add_friend button does.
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
	 * @see OrderDetailActivity#updateOrderView()
	 */
	private static View.OnClickListener createCopy(OrderDetailActivity activity, User user) {
		return new OrderUserClickListener(activity, user);
	}

	@Override

	public void onClick(View view) {
		SteamLauncher.openWithDefaultMode(activity, "加买家好友", "http://steamcommunity.com/profiles/" + user.getSteamId() + "/");
	}
}
