/*
 * Undoes a selection when a picked item is clicked: it drops the item from the activity's selected
 * list, redraws that list, clears the item's flag and refreshes the bag view.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

import com.nortavan.frogfly.nortavan_android.support.OnItemClickCallback;
import com.nortavan.frogfly.nortavan_android.model.BagItem;

class BagItemRemoveListener implements OnItemClickCallback {
	final PublishConsignTradeActivity activity;

	BagItemRemoveListener(PublishConsignTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View parent, Object data, int position, long id) {
		// Position indexes selectedItems, not the bag list, and an out-of-range position throws
		// before any view changes.
		BagItem item = activity.selectedItems.remove(position);
		activity.itemsSelectView.setList(activity.selectedItems);
		activity.itemsSelectView.refreshAdapter();
		item._selected = false;

		activity.bagItemsView.refresh();
	}
}
