/*
 * Click listener bound to one TradeDetailActivity and built only through create.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class TradeDetailBuyClickListener implements View.OnClickListener {
    private final TradeDetailActivity activity;

    private TradeDetailBuyClickListener(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p1) {
        // Buy clicks pass the tapped view to onBuyButtonClicked; no checks are made here.
        activity.onBuyButtonClicked(p1);
    }

    /**
     * Each call returns a new listener holding the activity strongly; a null activity only fails
     * with NullPointerException on the first click.
     */
    public static View.OnClickListener create(TradeDetailActivity activity) {
        return new TradeDetailBuyClickListener(activity);
    }
}
