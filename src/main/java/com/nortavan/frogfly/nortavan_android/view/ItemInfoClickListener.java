/*
 * Click listener that opens the item detail screen for the clicked view by handing that view and
 * the stored Context to TradeItemViewHelper.openItemInfo, which reads the item from the view's
 * tag.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.view.View;

final class ItemInfoClickListener implements View.OnClickListener {
    private final Context context;
    private ItemInfoClickListener(Context context) {
        this.context = context;
    }

    public static View.OnClickListener create(final Context context) {
        return new ItemInfoClickListener(context);
    }

    @Override public void onClick(View v) {
        TradeItemViewHelper.openItemInfo(context, v);
    }
}
