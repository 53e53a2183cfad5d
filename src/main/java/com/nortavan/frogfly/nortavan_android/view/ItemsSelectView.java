/*
 * A generic grid of ItemBase subtypes that forwards clicks and joins the items' original ids. The
 * adapter is built before any list exists. setList later stores one list both here and in the
 * adapter, so a clicked position indexes the list the grid shows.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.ItemBase;
import com.nortavan.frogfly.nortavan_android.support.OnItemClickCallback;

import java.util.List;

public class ItemsSelectView<T extends ItemBase> extends LinearLayout {
    /**
     * Null until setList runs, so the adapter is created with null in setView.
     */
    private List<T> items;
    private GridView gridView;
    private ItemAdapter<T> adapter;
    private OnItemClickCallback itemClickListener;

    public ItemsSelectView(Context context) {
        super(context);
        setView(context);
    }

    public ItemsSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    public ItemsSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setView(context);
    }

    public void setList(List<T> itemList) {
        items=itemList;
        // Replaces the adapter's data but does not notify it; call refreshAdapter if the grid is
        // already showing.
        adapter.setItems(itemList);
    }

    public void setOnItemClickListener(OnItemClickCallback listener) {
        this.itemClickListener = listener;
    }

    private void setView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_items_select, this);
        gridView = (GridView) findViewById(R.id.grid_items);
        adapter = new ItemAdapter<T>(items, context);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(this::onItemClick);
    }

    final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, items.get(position), position, id);
        }
    }

    /**
     * Also needed after changing the list's contents in place, since the adapter is not told of
     * such changes.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each id is followed by a comma, so ids 5 and 7 give "5,7,". A null or empty list gives an
     * empty string.
     */
    public String getOids() {
        String oids = "";
        if(items != null && items.size() > 0) {
            for(ItemBase item : items ) {
                oids += item.getOriginalId() + ",";
            }
        }
        return oids;
    }
}
