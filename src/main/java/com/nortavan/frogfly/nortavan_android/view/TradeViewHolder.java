/*
 * Holds an item_trade row's title, price and two item layouts for TradeAdapter's reuse.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.widget.LinearLayout;
import android.widget.TextView;

class TradeViewHolder {
    TextView titleView;
    TextView priceView;
    LinearLayout itemsLayout1;
    LinearLayout itemsLayout2;
}
