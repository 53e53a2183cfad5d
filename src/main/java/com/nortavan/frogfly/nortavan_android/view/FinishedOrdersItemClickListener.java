/*
 * Opens OrderDetailActivity for the finished order tapped in an AdapterView. It reads the order at
 * the clicked position from the fragment's orders list when the click happens, and passes that
 * order's tid, order number and role as intent extras.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nortavan.frogfly.nortavan_android.OrderDetailActivity;
import com.nortavan.frogfly.nortavan_android.model.TradeOrderAllInfo;

class FinishedOrdersItemClickListener implements AdapterView.OnItemClickListener {

    final MyFinishedOrdersFragment fragment;

    FinishedOrdersItemClickListener(MyFinishedOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list or a position at or past its end ends the click silently. For example, with
        // three orders, position 3 is ignored.
        if (this.fragment.orders == null || position >= this.fragment.orders.size()) {
            return;
        }
        Intent it = new Intent(this.fragment.getActivity(), OrderDetailActivity.class);
        Bundle data = new Bundle();
        TradeOrderAllInfo ad = this.fragment.orders.get(position);
        // The extras go under the keys "tid", "or" and "role", so the receiving activity must read
        // these same keys.
        data.putLong("tid", ad.getOrder().getTid());
        data.putString("or", ad.getOrder().getOrderNumber());
        data.putInt("role", ad.getOrder().getRole());
        it.putExtras(data);
        this.fragment.startActivity(it);
    }
}
