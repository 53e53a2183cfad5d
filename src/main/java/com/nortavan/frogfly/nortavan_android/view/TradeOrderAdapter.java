/*
 * Lists TradeOrderAllInfo entries, one item_trade_order row each showing the wrapped TradeOrder's
 * type, its order number shortened through getShortOrderNumber(10), role, amount followed by 元,
 * status text in its status color, and formatted creation time. The list passed to the constructor
 * or setOrders is kept by reference, and setOrders does not notify observers, so callers must call
 * notifyDataSetChanged.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.TradeOrder;
import com.nortavan.frogfly.nortavan_android.model.TradeOrderAllInfo;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;

import java.util.List;

public class TradeOrderAdapter extends BaseAdapter {
    private Context context;
    private List<TradeOrderAllInfo> orders;

    public TradeOrderAdapter(List<TradeOrderAllInfo> list, Context context){
        this.orders = list;
        this.context = context;
    }

    public void setOrders(List<TradeOrderAllInfo> list){
        this.orders = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the AdapterView asks getView for no rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeOrderViewHolder holder;
        // The holder is built once per inflated view and stored in its tag; recycled views read it
        // back instead of searching again.
        if (convertView == null){
            convertView = LayoutInflater.from(context)
                                        .inflate(R.layout.item_trade_order, null);
            holder = new TradeOrderViewHolder();
            holder.orderNumberView =
                    (TextView)convertView.findViewById(R.id.tv_trade_order_num);
            holder.typeView =
                    (TextView)convertView.findViewById(R.id.tv_trade_order_type);
            holder.roleView =
                    (TextView)convertView.findViewById(R.id.tv_trade_order_role);
            holder.amountView =
                    (TextView)convertView.findViewById(R.id.tv_trade_order_amount);
            holder.statusView =
                    (TextView)convertView.findViewById(R.id.tv_trade_order_status);
            holder.createTimeView =
                    (TextView)convertView.findViewById(R.id.tv_trade_order_create_time);
            convertView.setTag(holder);
        }else{
            holder = (TradeOrderViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each bind, including the status color, so a recycled row
        // carries nothing over from its previous order.
        TradeOrder order = orders.get(position).getOrder();
        holder.typeView.setText(order.getTradeTypeText());
        holder.orderNumberView.setText(order.getShortOrderNumber(10));
        holder.roleView.setText(order.getRoleText());
        holder.amountView.setText(order.getAmountText() + "元");
        holder.statusView.setText(order.getStatusText());
        holder.statusView.setTextColor(order.getStatusColor());
        holder.createTimeView.setText(CommonUtils.formatTimestamp(order.getCreateTime()));

        return convertView;
    }
}
