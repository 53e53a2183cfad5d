/*
 * Opens TradeDetailActivity for the trade tapped in MySellTradesActivity's list and passes that
 * trade as a serializable extra under the key "trade".
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class SellTradeItemClickListener implements AdapterView.OnItemClickListener {

    final MySellTradesActivity activity;

    SellTradeItemClickListener(MySellTradesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps made before trades are loaded or past the end of the list, for example
        // position 3 when only 3 trades are held.
        if(activity.trades == null || position >= activity.trades.size())
            return;

        Intent tradeDetailPage = new Intent(activity, TradeDetailActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("trade", activity.trades.get(position));
        tradeDetailPage.putExtras(data);
        activity.startActivity(tradeDetailPage);
    }
}
