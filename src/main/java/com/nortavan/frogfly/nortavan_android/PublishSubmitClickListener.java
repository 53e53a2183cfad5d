/*
 * On click, checks that title, price and a selection are present, then that the price is well
 * formed; only then does it call submitTrade with the selected items.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

import com.nortavan.frogfly.nortavan_android.util.CommonUtils;

class PublishSubmitClickListener implements View.OnClickListener {
	final PublishConsignTradeActivity activity;

	PublishSubmitClickListener(PublishConsignTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The null check comes before size(), so a null list shows the message instead of
		// throwing.
		if (activity.titleInput.length() == 0 || activity.priceInput.length() == 0 || activity.selectedItems == null || activity.selectedItems.size() == 0) {
			activity.showError("请填写标题和价格，并选择饰品!");
			return;
		}
		// The price format is checked only after the empty checks, so getText() is non-null here.
		if (!CommonUtils.isValidPrice(activity.priceInput.getText().toString())) {
			activity.showError("价格格式错误！");
			return;
		}
		activity.submitTrade(activity.selectedItems);
	}
}
