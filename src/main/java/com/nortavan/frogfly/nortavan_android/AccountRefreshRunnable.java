package com.nortavan.frogfly.nortavan_android;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Holds only the layout. stopRefresh is static on AccountActivity, so this runnable keeps no
 * activity reference.
 */
final class AccountRefreshRunnable implements Runnable {


	private final SwipeRefreshLayout layout;

	private AccountRefreshRunnable(SwipeRefreshLayout layout) {

		this.layout = layout;
	}

	public static Runnable create(SwipeRefreshLayout layout) {
		return new AccountRefreshRunnable(layout);
	}

	/**
	 * @see AccountActivity#stopRefresh(SwipeRefreshLayout)
	 */
	private static Runnable createCopy(SwipeRefreshLayout layout) {
		return new AccountRefreshRunnable(layout);
	}

	@Override

	public void run() {
		AccountActivity.stopRefresh(layout);
	}
}
