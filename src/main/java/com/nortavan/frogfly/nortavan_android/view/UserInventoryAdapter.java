/*
 * Shows a user's inventory items in SpItemView cells, binding each item's picture, two int values
 * from its Odrqhctv array, and its _selected flag as the checked state. Views are reused by
 * casting convertView straight to SpItemView, so no holder is kept and only a fresh view has its
 * image size reset. The list comes from the constructor or setItems, and null shows no cells.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nortavan.frogfly.nortavan_android.model.UserInventoryItem;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

import java.util.List;

public class UserInventoryAdapter extends BaseAdapter {
    private List<UserInventoryItem> itemList;
    private Context context;
    public UserInventoryAdapter(List<UserInventoryItem> itemList, Context context){
        this.itemList = itemList;
        this.context = context;
    }

    public void setItems(List<UserInventoryItem> itemList) {
        // No change is announced; callers notify the adapter afterwards.
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return null != itemList? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Gives the position itself, not the UserInventoryItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpItemView itemView;
        if(convertView == null) {
            itemView = new SpItemView(context);
            itemView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            itemView.resetImageSize();
        } else {
            itemView = (SpItemView) convertView;
        }
        UserInventoryItem item = itemList.get(position);
        // Odrqhctv needs at least four entries, and entries 2 and 3 are cast to int. _selected
        // sets the checked state.
        itemView.bindDecorationChecked(item.Picture, (int)item.Odrqhctv[2], (int)item.Odrqhctv[3], item._selected);
        return itemView;
    }
}
