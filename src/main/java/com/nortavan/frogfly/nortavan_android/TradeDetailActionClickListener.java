package com.nortavan.frogfly.nortavan_android;

import android.view.View;

class TradeDetailActionClickListener implements View.OnClickListener {
    final TradeDetailActivity activity;

    TradeDetailActionClickListener(TradeDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A click opens recharge from the trade detail screen.
        activity.openRecharge();
    }
}
