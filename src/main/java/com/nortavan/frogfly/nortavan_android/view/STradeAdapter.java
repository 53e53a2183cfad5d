/*
 * Shows a list of STrade entries, one item_strade row each with show time, seller name, and have
 * and want items split over two rows of four. TradeItemViewHelper does the item work: clearItems
 * empties a recycled row's four layouts, then fillItems adds fresh tiles starting at list index 0
 * for the first row and 4 for the second. Neither addTrades nor setTrades notifies observers, so
 * callers must call notifyDataSetChanged afterward.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.STrade;

import java.util.ArrayList;
import java.util.List;

public class STradeAdapter extends BaseAdapter{
    private List<STrade> trades = new ArrayList<STrade>();
    private Context context;
    public STradeAdapter(Context context){
        this.context = context;
    }

    public void addTrades(List<STrade> list){
        // Appends to whichever list is current, which after setTrades is the caller's own list.
        trades.addAll(list);
    }

    public void setTrades(List<STrade> trades){
        // Keeps the given list itself, not a copy; null makes getCount report no rows.
        this.trades = trades;
    }

    @Override
    public int getCount() {
        return trades == null ? 0 : trades.size();
    }

    @Override
    public Object getItem(int position) {
        return trades == null ? null : trades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        STrade trade = (STrade)getItem(position);
        if (trade != null){
            STradeViewHolder holder;
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_strade, null);
                holder = new STradeViewHolder();
                holder.showTimeView = (TextView)convertView.findViewById(R.id.tv_show_time);
                holder.sellerNameView =
                        (TextView)convertView.findViewById(R.id.tv_strade_sellName);
                holder.haveLayout1 = (LinearLayout)convertView.findViewById(R.id.ll_have_items_1);
                holder.haveLayout2 = (LinearLayout)convertView.findViewById(R.id.ll_have_items_2);
                holder.wantLayout1 = (LinearLayout)convertView.findViewById(R.id.ll_want_items_1);
                holder.wantLayout2 = (LinearLayout)convertView.findViewById(R.id.ll_want_items_2);
                convertView.setTag(holder);
            }else{
                holder = (STradeViewHolder)convertView.getTag();
                // A recycled row still holds the previous trade's tiles; clearing all four layouts
                // first means fillItems rebuilds from empty and no stale tile stays behind when
                // the new trade has fewer items.
                TradeItemViewHelper.clearItems(holder.haveLayout1);
                TradeItemViewHelper.clearItems(holder.haveLayout2);
                TradeItemViewHelper.clearItems(holder.wantLayout1);
                TradeItemViewHelper.clearItems(holder.wantLayout2);
            }
            holder.showTimeView.setText(trade.ShowTime);
            holder.sellerNameView.setText(trade.SellerName);

            TradeItemViewHelper.fillItems(context, holder.haveLayout1, trade.HaveItems, 0);
            // Offset 4 makes the second row show list items 4 to 7; because fillItems caps each
            // row at four, items past the eighth are not shown.
            TradeItemViewHelper.fillItems(context, holder.haveLayout2, trade.HaveItems, 4);
            TradeItemViewHelper.fillItems(context, holder.wantLayout1, trade.WantItems, 0);
            TradeItemViewHelper.fillItems(context, holder.wantLayout2, trade.WantItems, 4);
        }

        return convertView;
    }
}
