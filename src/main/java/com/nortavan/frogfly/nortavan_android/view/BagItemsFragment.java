/*
 * Shows one bag, chosen by the BagType argument, in a BagItemsView and lets the user either pick
 * items and take them out, or browse items and open a detail screen. onActivityCreated starts in
 * select mode, and each mode switch reloads the bag; when a load ends, onItemsLoaded runs
 * updateViews to refresh the summary and the take button. Selection lives in each BagItem's
 * _selected flag, which getSelectedItems collects. Taking posts the joined original ids through
 * WebAPI and, on success, asks the host MyBagActivity to show its take-trades tab.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nortavan.frogfly.nortavan_android.ItemBaseExtInfoActivity;
import com.nortavan.frogfly.nortavan_android.MyBagActivity;
import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.Bag;
import com.nortavan.frogfly.nortavan_android.model.BagItem;
import com.nortavan.frogfly.nortavan_android.model.ItemBase;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BagItemsFragment extends android.support.v4.app.Fragment {
    public BagItemsFragment() {
    }

    private BagItemsView itemsView;
    private BagItemAdapter adapter;
    private View rootView;
    private ToggleButton selectToggle;
    private TextView summaryText;
    private Button takeButton;

    /**
     * Stays -1 until onCreateView reads a positive BagType; a missing argument reads as 0 and is
     * rejected.
     */
    private int bagType = -1;

    private List<BagItem> bagItems;
    /**
     * True: clicks toggle items for taking; false: clicks open the item detail screen.
     */
    private boolean selectMode = true;
    /** Take requests still running; released in onDestroy, when no host is left for their answers. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() == null) {
            Log.e("BagItems", "fragment.getArguments is null");
            return null;
        }

        bagType = getArguments().getInt("BagType");
        if (bagType <= 0) {
            Log.e("BagItems", "invalid BagType arguments");
            return null;
        }

        rootView = inflater.inflate(R.layout.page_fragment_bag_items, container, false);

        // 初始化饰品列表
        itemsView = (BagItemsView)rootView.findViewById(R.id.bag_items_view);
        // Starts with no items; BagItemsView.onBagLoaded hands it the list once a load completes.
        adapter = new BagItemAdapter(null, getActivity());
        itemsView.setAdapter(adapter);

        // 初始化选择模式切换按钮
        selectToggle = (ToggleButton) rootView.findViewById(R.id.bag_select_toggle);
        selectToggle.setOnClickListener(this::onSelectToggleClick);

        // 初始化文本显示
        summaryText = (TextView)rootView.findViewById(R.id.bag_summary_text);
        takeButton = (Button)rootView.findViewById(R.id.bag_take_button);
        takeButton.setOnClickListener(this::onTakeClick);

        // Also runs after a failed load, since BagItemsView calls this listener from its error
        // path too.
        itemsView.setOnDataLoaded(this::onItemsLoaded);
        itemsView.setOnItemClickListener(this::onItemClick);

        return rootView;
    }

    private void onSelectToggleClick(View v) {
        if (selectToggle.isChecked())
            setSelectMode(true);
        else
            setSelectMode(false);
    }

    void onTakeClick(View v) {
        List<BagItem> tradeItems = getSelectedItems();

        // A null list, meaning the view or data is not ready, or no selected item sends no
        // request.
        if (tradeItems != null && tradeItems.size() > 0) {
            takeItems(tradeItems);
        }
    }

    final void onItemsLoaded() {
        bagItems = itemsView.getBagItemList();
        updateViews();
    }

    void onItemClick(View view,  Object item, int position, long id) {
        bagItems = itemsView.getBagItemList();
        BagItem bagItem = bagItems.get(position);
        // In select mode the click flips the flag and updates the cell, which must be an
        // SpItemView for the cast; otherwise the item is passed serialized under "item_base" to
        // ItemBaseExtInfoActivity.
        if (selectMode) {
            bagItem._selected = !bagItem._selected;
            ((SpItemView)view).setChecked(bagItem._selected);
            updateViews();
        } else {
            ItemBase itemBase = (ItemBase)item;
            if (itemBase != null) {
                Intent intent = new Intent(getActivity(), ItemBaseExtInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item_base", itemBase);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Browse mode hides the take button as View.INVISIBLE, so it keeps its space. The toggle stays disabled until
     * updateViews runs after the load ends, so the mode cannot switch mid-load.
     */
    private void setSelectMode(boolean on) {
        selectMode = on;

        // 配置
        int takeButtonVisibility = View.VISIBLE;
        if (on) {
            takeButtonVisibility = View.VISIBLE;
        } else {
            takeButtonVisibility = View.INVISIBLE;
        }

        takeButton.setVisibility(takeButtonVisibility);

        selectToggle.setEnabled(false);
        selectToggle.setChecked(on);

        // Select mode requests status "0,1" without status text; browse mode passes an empty
        // status and shows status text.
        if (selectMode) {
            itemsView.setShowBagItemStatusText(false);
            itemsView.loadBag(bagType, "0,1");
        }
        else {
            itemsView.setShowBagItemStatusText(true);
            itemsView.loadBag(bagType, "");
        }
    }

    private void takeItems(List<BagItem> bagItems) {
        // Disabled so a second take cannot start while one runs; onTakeError or resetTakeButton
        // enables it again.
        takeButton.setEnabled(false);

        // The request runs on the io scheduler and its callbacks on the main thread, because they
        // touch views.
        subscriptions.add(WebAPI.takeBagItems(bagType, joinOriginalIds(bagItems))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTakeResult, this::onTakeError, this::resetTakeButton));
    }

    /**
     * Only a non-null result with TakeOK switches tabs; the cast requires the host activity to be
     * MyBagActivity.
     */
    void onTakeResult(Bag.TakeBagResult result) {
        if (result != null && result.TakeOK) {
            MyBagActivity parent = (MyBagActivity)getActivity();
            parent.showTakeTradesTab(true);
        }
    }

    void onTakeError(Throwable ex) {
        WebAPI.showError(getActivity(), ex);
        takeButton.setEnabled(true);
    }

    /**
     * Completion handler; Rx calls it after onTakeResult but not after an error, which is why
     * onTakeError re-enables the button itself.
     */
    final void resetTakeButton() {
        takeButton.setEnabled(true);
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load happens here, after onCreateView has built the views.
        setSelectMode(true);
    }

    /**
     * Example: 12 loaded items with 3 flagged shows 12 and 3 in select mode and enables take; with
     * none flagged the button stays visible but disabled.
     */
    private void updateViews() {
        selectToggle.setEnabled(true);

        // 计算结果
        List<BagItem> selectedItems = getSelectedItems();
        int sourceItemsCount = 0;
        int selectedItemCount = 0;

        if (this.bagItems != null)
            sourceItemsCount = this.bagItems.size();
        if (selectedItems != null)
            selectedItemCount = selectedItems.size();

        // 更新界面
        if (selectMode) {
            takeButton.setVisibility(View.VISIBLE);
            summaryText.setText(String.format("点击选择饰品，背包可取饰品:%d，准备取出饰品:%d", sourceItemsCount, selectedItemCount));
        } else {
            takeButton.setVisibility(View.INVISIBLE);
            summaryText.setText(String.format("背包总饰品:%d", sourceItemsCount));
        }

        // Skip selectedItemCount == 0
        if (selectedItemCount <= 0)
            takeButton.setEnabled(false);
        else
            takeButton.setEnabled(true);
    }

    /**
     * 获取已选中的BagItems
     */
    public List<BagItem> getSelectedItems() {
        // Returns null until the view and its list exist, otherwise a new list of the flagged
        // items in list order, empty when none is flagged.
        if (itemsView == null || itemsView.getBagItemList() == null)
            return null;

        List<BagItem> result = new ArrayList<>();
        for(BagItem item : itemsView.getBagItemList()) {
            if (item._selected)
                result.add(item);
        }

        return result;
    }

    /**
     * Every id is followed by a comma, so ids 11 and 22 give "11,22,"; null or empty input gives
     * "".
     */
    private static String joinOriginalIds(List<BagItem> items) {
        String result = "";

        if (items != null && items.size() > 0)
            for(BagItem item : items)
                result += item.getOriginalId() + ",";

        return result;
    }

    /**
     * Keep the "BagItems" tag identical here and in onPause().
     */
    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng page tracking; onPause ends it.
        com.umeng.analytics.MobclickAgent.onPageStart("BagItems");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("BagItems");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
