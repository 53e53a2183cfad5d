/*
 * Binds any ItemBase list into grid cells of SpItemView, passing each item's picture, rarity and
 * quality. After each bind it reads the view's image size, and cells created or recycled later
 * receive that size through setImageSize. An ItemViewHolder tag marks a view as sized. getItem
 * returns the position, not the item.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nortavan.frogfly.nortavan_android.model.ItemBase;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

import java.util.List;

/**
 * Shows items as SpItemViews, remembering the largest image size seen.
 */
public class ItemAdapter<T extends ItemBase> extends BaseAdapter {
    private List<T> items;
    private Context context;
    /**
     * Both stay -1 until an image with a positive size has been bound.
     */
    private int itemWidth = -1, itemHeight = -1;
    public ItemAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<T> items) {
        // No change is announced; callers notify the adapter afterwards.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        ItemViewHolder holder;
        if(null == convertView) {
            holder = new ItemViewHolder();
            SpItemView itemView = new SpItemView(context);
            itemView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));
            if (!holder.sized && itemWidth > 0 && itemHeight > 0) {
                itemView.setImageSize(itemWidth, itemHeight);
                holder.sized = true;
            } else {
                itemView.resetImageSize();
            }
            holder.itemView = itemView;
            itemView.setTag(holder);
        } else {
            holder = (ItemViewHolder)convertView.getTag();
            // Reached by a recycled view built before any size was known; it is sized once and
            // then left alone.
            if (!holder.sized && itemWidth > 0 && itemHeight > 0) {
                holder.itemView.setImageSize(itemWidth, itemHeight);
                holder.sized = true;
            }
        }
        T item = this.items.get(position);
        holder.itemView.bindDecoration(item.getPicture(), item.getRarity(), item.getQuality());
        int imgW = holder.itemView.getImgWidth();
        int imgH = holder.itemView.getImgHeight();
        // Only a positive width larger than the stored one is kept, so the value never shrinks;
        // e.g. after 120 and then 100, itemWidth stays 120.
        if (imgW > 0 && imgW > itemWidth) {
            itemWidth = imgW;
        }
        if (imgH > 0 && imgH > itemHeight) {
            itemHeight = imgH;
        }
        return holder.itemView;
    }
}
