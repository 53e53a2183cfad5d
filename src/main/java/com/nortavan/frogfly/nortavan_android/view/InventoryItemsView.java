/*
 * A grid of the user's inventory items, loaded from the web API with a progress bar shown during
 * the load. The items list is created once and handed to the adapter. loadItems fetches on an IO
 * thread, and each emitted inventory's items are appended to the list on the main thread. The
 * adapter is told to redraw only on completion. Error and completion both hide the progress bar
 * and call the registered Reloadable, so the caller hears about the end of a load either way. Grid
 * clicks go to an optional callback along with the item at that position.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.UserInventory;
import com.nortavan.frogfly.nortavan_android.model.UserInventoryItem;
import com.nortavan.frogfly.nortavan_android.support.OnItemClickCallback;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InventoryItemsView extends LinearLayout {
    private ProgressBar progressBar;
    /**
     * The same list object is the adapter's data and the source for click lookups, so grid
     * positions match indices here.
     */
    private List<UserInventoryItem> items;
    private GridView gridView;
    private UserInventoryAdapter adapter;
    private OnItemClickCallback itemClickListener;
    private Reloadable dataLoadedListener;

    public InventoryItemsView(Context context) {
        super(context);
        setView(context);
    }

    public InventoryItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    public InventoryItemsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setView(context);
    }

    public void setOnItemClickListener(OnItemClickCallback listener) {
        itemClickListener = listener;
    }

    private void setView(Context context) {
        items=new ArrayList<UserInventoryItem>();

        // Inflating with this as root attaches the layout's children to this view, which lets
        // findViewById find them straight afterwards.
        LayoutInflater.from(context).inflate(R.layout.view_inventory_items, this);

        progressBar = (ProgressBar) findViewById(R.id.progress);

        gridView = (GridView) findViewById(R.id.grid_items);
        adapter = new UserInventoryAdapter(items, context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Clicks are dropped when no callback has been set.
     */
    final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, items.get(position), position, id);
        }
    }

    public void loadItems() {
        progressBar.setVisibility(View.VISIBLE);
        WebAPI.getUserInventory().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::addInventoryItems,
                this::onLoadError,
                this::onItemsLoaded
            );
    }

    void addInventoryItems(UserInventory inventory) {
        // An emission that is null, or has no Items list, adds nothing.
        if (inventory != null && inventory.Items != null) {
            items.addAll(inventory.Items);
        }
    }

    void onLoadError(Throwable t) {
        WebAPI.showError(this.getContext(), t);
        progressBar.setVisibility(View.GONE);
        if (dataLoadedListener != null) {
            dataLoadedListener.onReload();
        }
    }

    /**
     * The adapter is notified only here, after every emission has arrived, so the grid does not
     * redraw for each batch.
     */
    final void onItemsLoaded() {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        if (dataLoadedListener != null) {
            dataLoadedListener.onReload();
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the field itself, the same list the grid and click lookups use.
     */
    public List<UserInventoryItem> getInventoryItemList() {
        return items;
    }

    public void setOnDataLoaded(Reloadable onReloadListener) {
        dataLoadedListener = onReloadListener;
    }
}
