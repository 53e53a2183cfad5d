/*
 * Shows bag items in a grid with a progress bar. loadBag fetches a bag through WebAPI, stores its
 * items and, on completion, hands them to the adapter and notifies the listener set by
 * setOnDataLoaded. Grid clicks go to the OnItemClickCallback together with the item at the clicked
 * position. getBagItemList returns the stored list itself, so flags set on its elements are seen
 * by both this view and its callers.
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
import com.nortavan.frogfly.nortavan_android.model.Bag;
import com.nortavan.frogfly.nortavan_android.model.BagItem;
import com.nortavan.frogfly.nortavan_android.support.OnItemClickCallback;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BagItemsView extends LinearLayout {

    private GridView gridView;
    private ProgressBar progressBar;

    /**
     * Replaced by applyBag and setBagItemList; null until one of them supplies a list.
     */
    private List<BagItem> items;

    private BagItemAdapter adapter;
    private BagItemsRefreshAction dataLoadedListener;
    private OnItemClickCallback itemClickListener;

    public BagItemsView(Context context) {
        super(context);
        setView(context);
    }

    public BagItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    public BagItemsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setView(context);
    }

    public void setAdapter(BagItemAdapter adpater) {
        this.adapter = adpater;
        gridView.setAdapter(adpater);
    }

    public void setOnItemClickListener(OnItemClickCallback listener) {
        itemClickListener = listener;
    }

    private void setView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.view_bag_items, this);

        // 进度显示
        progressBar = (ProgressBar)findViewById(R.id.bag_items_progress);

        gridView = (GridView)findViewById(R.id.bag_items_grid);
        // items is still null here, so this adapter starts empty; a later setAdapter call replaces
        // it.
        adapter = new BagItemAdapter(items, context);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(this::onItemClick);
    }

    final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(view, items.get(position), position, id);
    }

    public void loadBag(int bagType, String status) {
        progressBar.setVisibility(View.VISIBLE);

        // Runs on io and delivers on the main thread: applyBag gets each emitted bag, then
        // onBagLoaded runs on completion or onLoadError on failure.
        WebAPI.getBag(bagType, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyBag, this::onLoadError, this::onBagLoaded);
    }

    /**
     * Only a non-empty list replaces items; the adapter sees it later, in onBagLoaded.
     */
    void applyBag(Bag bag) {
        if (bag != null) {
            if (bag.getItems() != null && bag.getItems().size() > 0) {
                this.items = bag.getItems();
            }
        }
    }

    /**
     * Rx does not call onCompleted after an error, so this path hides the progress bar and
     * notifies the listener itself, while the adapter keeps its earlier items.
     */
    void onLoadError(Throwable ex) {
        WebAPI.showError(getContext(), ex);

        progressBar.setVisibility(View.GONE);

        if (dataLoadedListener != null)
            dataLoadedListener.perform();
    }

    /**
     * Pushes the current items, which may come from an earlier load, into the adapter before
     * redrawing.
     */
    final void onBagLoaded() {
        adapter.setItems(this.items);

        adapter.notifyDataSetChanged();

        progressBar.setVisibility(View.GONE);

        if (dataLoadedListener != null)
            dataLoadedListener.perform();
    }

    /**
     * 刷新界面
     */
    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public List<BagItem> getBagItemList() { return items; }

    /**
     * Unlike onBagLoaded, this sets the list without calling notifyDataSetChanged.
     */
    public void setBagItemList(List<BagItem> items) {
        this.items = items;
        adapter.setItems(items);
    }


    public void setOnDataLoaded(BagItemsRefreshAction action) {
        dataLoadedListener = action;
    }

    public void setShowBagItemStatusText(boolean show) {
        adapter.setUseStatusText(show);
    }
}
