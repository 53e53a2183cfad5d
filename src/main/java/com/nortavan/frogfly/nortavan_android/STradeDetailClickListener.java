/*
 * Forwards every click to the held STradeDetailActivity's openDecoration, ignoring which view was
 * clicked.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

class STradeDetailClickListener implements View.OnClickListener {
    final STradeDetailActivity activity;

    STradeDetailClickListener(STradeDetailActivity activity){
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        activity.openDecoration();
    }
}
