/*
 * Confirm-button listener that buys the trade held in activity.detail. The activity's detail must
 * already be set when the dialog is clicked, or getTrade is called on null.
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.DialogInterface;

class TradeDetailConfirmDialogListener implements DialogInterface.OnClickListener {
    final TradeDetailActivity activity;

    TradeDetailConfirmDialogListener(TradeDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.buyTrade(activity.detail.getTrade());
    }
}
