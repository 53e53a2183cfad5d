/*
 * Adds a clicked bag item to the activity's selection once, shows it in the selected list and
 * checks its cell; a click on an item already flagged as selected does nothing.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

import com.nortavan.frogfly.nortavan_android.support.OnItemClickCallback;
import com.nortavan.frogfly.nortavan_android.model.BagItem;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

class BagItemSelectListener implements OnItemClickCallback {
	final PublishConsignTradeActivity activity;

	BagItemSelectListener(PublishConsignTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View parent, Object data, int position, long id) {
		// The list is re-read from the view before indexing, so position is taken against the
		// view's current list.
		activity.bagItems = activity.bagItemsView.getBagItemList();
		BagItem item = activity.bagItems.get(position);
		if (!item._selected) {
			activity.selectedItems.add(item);
			activity.itemsSelectView.setList(activity.selectedItems);
			activity.itemsSelectView.refreshAdapter();

			item._selected = true;
			((SpItemView)parent).setChecked(true);
		}
	}
}
