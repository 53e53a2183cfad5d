package com.nortavan.frogfly.nortavan_android.view;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.model.BotTradeAllInfo;

/**
 * Row views looked up once at inflation and kept on the row's tag.
 */
class BotOfferViewHolder {
    TextView titleView;
    TextView statusView;
    Button actionButton;
    BotTradeRequestButton requestButton;
    LinearLayout itemsContainer;
    /** The trade the row shows now; a recycled row takes the new one. */
    BotTradeAllInfo allInfo;
}
