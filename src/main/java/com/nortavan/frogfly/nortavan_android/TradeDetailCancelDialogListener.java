/*
 * Dialog button listener that cancels the dialog, whichever button index i was clicked, and does
 * nothing else.
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.DialogInterface;

class TradeDetailCancelDialogListener implements DialogInterface.OnClickListener {
    final TradeDetailActivity activity;

    TradeDetailCancelDialogListener(TradeDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
