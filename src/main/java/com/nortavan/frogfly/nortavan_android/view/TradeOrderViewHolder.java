/*
 * Holds the six text views of an item_trade_order row for TradeOrderAdapter's view reuse.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.widget.TextView;

class TradeOrderViewHolder {
    TextView orderNumberView;
    TextView typeView;
    TextView roleView;
    TextView amountView;
    TextView statusView;
    TextView createTimeView;
}
