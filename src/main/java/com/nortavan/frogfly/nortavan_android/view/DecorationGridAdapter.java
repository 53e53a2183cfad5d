/*
 * Builds one SpItemView per cell and keeps it in an SpItemHolder tag for reuse. Each cell binds
 * its decoration's picture and rarity with quality 0, and it is ticked when its Did appears in
 * DecorationHelper's selected ids. The list comes from the constructor or from setDecorations, and
 * null shows no cells.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nortavan.frogfly.nortavan_android.filter.DecorationHelper;
import com.nortavan.frogfly.nortavan_android.model.Decoration;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

import java.util.List;

/**
 * Shows decorations as SpItemViews, checked when selected.
 */
public class DecorationGridAdapter extends BaseAdapter {
    private List<Decoration> decorations;
    private Context context;
    /**
     * Target image size; -1 means unknown, and views are sized only when both values are above 0.
     */
    private int itemWidth = -1, itemHeight = -1;

    public DecorationGridAdapter(List<Decoration> decorations, Context context) {
        this.decorations = decorations;
        this.context = context;
    }

    public void setDecorations(List<Decoration> decorations) {
        this.decorations = decorations;
    }

    @Override
    public int getCount() {
        return decorations == null ? 0 : decorations.size();
    }

    @Override
    public Object getItem(int position) {
        return decorations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpItemHolder holder;
        if(convertView == null) {
            holder = new SpItemHolder();
            SpItemView itemView = new SpItemView(context);
            itemView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));
            // A fresh view gets the known size, or has its size reset when no size is known yet.
            if (!holder.sized && itemWidth > 0 && itemHeight > 0) {
                itemView.setImageSize(itemWidth, itemHeight);
                holder.sized = true;
            } else {
                itemView.resetImageSize();
            }
            holder.itemView = itemView;
            itemView.setTag(holder);
        } else {
            holder = (SpItemHolder)convertView.getTag();
            // A recycled view that was never sized takes the size once it is known; the sized flag
            // stops repeat calls.
            if (!holder.sized && itemWidth > 0 && itemHeight > 0) {
                holder.itemView.setImageSize(itemWidth, itemHeight);
                holder.sized = true;
            }
        }
        Decoration decoration = decorations.get(position);
        holder.itemView.bindDecoration(decoration.Picture, decoration.Rarity, 0);
        // Did is boxed to Long, so the contains() lookup uses a Long key.
        holder.itemView.setChecked(DecorationHelper.getSelectedIds().contains(Long.valueOf(decoration.Did)));
        return holder.itemView;
    }
}
