/*
 * Opens the trade detail screen for one trade, putting the Trade into the intent extras as a
 * Serializable.
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nortavan.frogfly.nortavan_android.model.Trade;

class TradeUtils {

    static void openTradeDetail(Context context, Trade trade) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        Bundle data = new Bundle();
        // Whatever reads this extra has to use the same key, "trade".
        data.putSerializable("trade", trade);
        intent.putExtras(data);
        context.startActivity(intent);
    }
}
