/*
 * Holds an item_strade row's text views and four item layouts for STradeAdapter's row reuse.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.widget.LinearLayout;
import android.widget.TextView;

class STradeViewHolder {
    TextView showTimeView;
    TextView sellerNameView;
    LinearLayout haveLayout1;
    LinearLayout haveLayout2;
    LinearLayout wantLayout1;
    LinearLayout wantLayout2;
}
