/*
 * Opens OrderDetailActivity for the in-progress order tapped in an AdapterView. It reads the order
 * at the clicked position from the fragment's orders list at click time, and sends that order's
 * tid, order number and role as intent extras.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nortavan.frogfly.nortavan_android.OrderDetailActivity;
import com.nortavan.frogfly.nortavan_android.model.TradeOrderAllInfo;

class ProcessingOrdersItemClickListener implements AdapterView.OnItemClickListener {

    final MyProcessingOrdersFragment fragment;

    ProcessingOrdersItemClickListener(MyProcessingOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list or a position at or past the list's end returns without starting anything.
        // For example, with two orders, position 2 does nothing.
        if (this.fragment.orders == null || position >= this.fragment.orders.size()) {
            return;
        }
        Intent it = new Intent(this.fragment.getActivity(), OrderDetailActivity.class);
        Bundle data = new Bundle();
        TradeOrderAllInfo ad = this.fragment.orders.get(position);
        // The keys "tid", "or" and "role" match those used for finished orders, so
        // OrderDetailActivity reads both paths the same way.
        data.putLong("tid", ad.getOrder().getTid());
        data.putString("or", ad.getOrder().getOrderNumber());
        data.putInt("role", ad.getOrder().getRole());
        it.putExtras(data);
        this.fragment.startActivity(it);
    }
}
