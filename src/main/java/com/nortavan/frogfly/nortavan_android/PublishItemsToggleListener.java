/*
 * Click listener that shows or hides itemsLayout on the bound PublishConsignTradeActivity, reading
 * the field afresh on every click.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

class PublishItemsToggleListener implements View.OnClickListener {
	final PublishConsignTradeActivity activity;

	PublishItemsToggleListener(PublishConsignTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only GONE becomes VISIBLE. VISIBLE and INVISIBLE both become GONE.
		if (activity.itemsLayout.getVisibility() == View.GONE) {
			activity.itemsLayout.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden layout takes up no space.
			activity.itemsLayout.setVisibility(View.GONE);
		}
	}
}
