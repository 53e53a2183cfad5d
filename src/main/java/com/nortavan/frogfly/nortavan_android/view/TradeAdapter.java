/*
 * Lists Trade entries, one item_trade row each with title, price followed by 元, and the trade's
 * items as SpItemView tiles across two rows of four. Binding reuses the tiles a recycled row
 * already holds, creates them only where a slot is empty, and then removes the slots the new trade
 * does not need. Tapping a tile goes through TradeItemClickListener back to openItemInfo.
 * addTrades and setTrades do not notify observers, so callers must call notifyDataSetChanged.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.ItemBaseExtInfoActivity;
import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.ItemBase;
import com.nortavan.frogfly.nortavan_android.model.Trade;
import com.nortavan.frogfly.nortavan_android.model.TradeItem;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

import java.util.ArrayList;
import java.util.List;

public class TradeAdapter extends BaseAdapter{
    private Context context;
    private List<Trade> trades = new ArrayList<Trade>();

    public TradeAdapter(Context context){
        this.context = context;
    }

    public void addTrades(List<Trade> list){
        // After setTrades(null) there is no list to append to, so the given list itself is
        // adopted; otherwise its items are appended to the current list.
        if (trades == null){
            trades = list;
        }else {
            trades.addAll(list);
        }
    }

    public void setTrades(List<Trade> trades){
        // Stores the reference, not a copy; null makes getCount return 0.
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
        TradeViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trade, null);
            holder = new TradeViewHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
            holder.priceView = (TextView)convertView.findViewById(R.id.tv_price);
            holder.itemsLayout1 = (LinearLayout)convertView.findViewById(R.id.ll_items1);
            holder.itemsLayout2 = (LinearLayout)convertView.findViewById(R.id.ll_items2);
            convertView.setTag(holder);
        }else{
            holder = (TradeViewHolder)convertView.getTag();
        }
        Trade trade = (Trade)getItem(position);
        if (trade != null){
            holder.titleView.setText(trade.getTitle());
            holder.priceView.setText(trade.getPriceStr() + "元");
            int i = 0;
            // Items 0-3 go into the first row, the rest into the second.
            while(i < trade.getItems().size()){
                LinearLayout layout;
                int index;
                if (i < 4){
                    layout = holder.itemsLayout1;
                    index = i;
                }else{
                    layout = holder.itemsLayout2;
                    index = i - 4;
                }
                SpItemView itemView;
                // A recycled row may already hold a tile in this slot, and it is reused; only a
                // missing slot gets a new SpItemView. Because slots fill in order, the appended
                // view lands at this index.
                if (layout.getChildAt(index) == null){
                    itemView = new SpItemView(context);
                    itemView.setDefaultImageSize();
                    layout.addView(itemView);
                }else{
                    itemView = (SpItemView)layout.getChildAt(index);
                }
                TradeItem item = trade.getItems().get(i);
                itemView.bindDecoration(item.getPicture(),
                        item.getRarity(),
                        item.getQuality());
                itemView.setTag(item);
                // A fresh listener is set on every bind; it calls back into this adapter's
                // openItemInfo with the tapped tile.
                itemView.setOnClickListener(TradeItemClickListener.create(this));
                i++;
            }

            // Remove slots left over from a previously bound trade.
            while(i < 8){
                LinearLayout layout;
                int index;
                if (i < 4){
                    layout = holder.itemsLayout1;
                    index = i;
                }else{
                    layout = holder.itemsLayout2;
                    index = i - 4;
                }

                // Example: a recycled row showed six items and the new trade has two. At i=2 the
                // first row still has a child at index 2, so its image is cleared and children 2
                // and 3 are removed. At i=3 nothing is left. At i=4 the second row's children 0
                // and 1 go the same way.
                if (layout.getChildAt(index) != null){
                    ((SpItemView)layout.getChildAt(index)).clearImage();
                    layout.removeViews(index, layout.getChildCount() - index);
                }
                i++;
            }
        }
        return convertView;
    }

    void openItemInfo(View widget){
        // The tile's tag, set during getView, is sent as the Serializable extra "item_base" to
        // ItemBaseExtInfoActivity; a view with no tag starts nothing.
        ItemBase baseInfo = (ItemBase)widget.getTag();
        if (baseInfo != null){
            Intent intent = new Intent(context, ItemBaseExtInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item_base", baseInfo);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
