/*
 * Text watcher that makes the bound PublishConsignTradeActivity refresh its fee display after each
 * edit of the watched field.
 */
package com.nortavan.frogfly.nortavan_android;

import android.text.Editable;
import android.text.TextWatcher;

class PriceTextWatcher implements TextWatcher {
    final PublishConsignTradeActivity activity;

    PriceTextWatcher(PublishConsignTradeActivity activity) {
        this.activity = activity;
    }

    /**
     * The two earlier hooks stay empty, so updateFeeDisplay runs once per change, after the new
     * text is in place.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateFeeDisplay();
    }
}
