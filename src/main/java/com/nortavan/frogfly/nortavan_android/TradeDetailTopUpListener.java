/*
 * Click listener holding the trade detail activity; unlike the other listeners it has no factory
 * and is built through its package-level constructor.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

class TradeDetailTopUpListener implements View.OnClickListener {
    final TradeDetailActivity activity;

    TradeDetailTopUpListener(TradeDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A click opens recharge from the trade detail screen.
        activity.openRecharge();
    }
}
