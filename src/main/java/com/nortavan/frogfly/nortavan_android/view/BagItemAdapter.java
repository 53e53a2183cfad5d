/*
 * Shows BagItem entries as SpItemView cells in an AbsListView, with one of two bindings chosen by
 * useStatusText. One binding shows status text with status and quality colours; the other shows
 * rarity and quality decoration. Cells are created on demand and reused when the list passes back
 * a convertView, and the item's _selected flag drives the checked state in both modes.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nortavan.frogfly.nortavan_android.model.BagItem;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

import java.util.List;

public class BagItemAdapter extends BaseAdapter {
    protected List<BagItem> items;
    protected Context context;
    /**
     * Can be flipped at any time; cells already on screen keep their old binding until getView
     * binds them again.
     */
    protected boolean useStatusText = true;

    public BagItemAdapter(List<BagItem> items, Context context) {
        this.items = items;
        this.context = context;
        useStatusText = true;
    }

    /**
     * Only swaps the reference, so call notifyDataSetChanged to redraw; a null list makes getCount
     * return 0.
     */
    public void setItems(List<BagItem> list) {
        items = list;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    public void setUseStatusText(boolean statusText) {
        useStatusText = statusText;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SpItemView itemView;
        // Size setup runs only for new cells; a recycled convertView keeps the size it was given
        // when it was created.
        if (convertView == null) {
            itemView = new SpItemView(context);
            itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            itemView.resetImageSize();
        } else {
            itemView = (SpItemView)convertView;
        }
        BagItem bagItem = items.get(i);
        // getQuality and getStatus are used as indices into constant tables, so each must lie
        // within its table's length or the lookup throws ArrayIndexOutOfBoundsException.
        if (useStatusText) {
            int colorQuality = DecorationConst.QUALITY_DEF[bagItem.getQuality()].Color; //品质颜色
            String statusText = BagItem.STATUS_DEF[bagItem.getStatus()].Text;  // 文本
            int colorText = BagItem.STATUS_DEF[bagItem.getStatus()].Color;      // 文本颜色
            itemView.bindItemChecked(bagItem.getPicture(), statusText, colorText, colorQuality, bagItem._selected);
        } else {
            itemView.bindDecorationChecked(bagItem.getPicture(), bagItem.getRarity(), bagItem.getQuality(), bagItem._selected);
        }
        return itemView;
    }
}
