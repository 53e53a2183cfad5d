/*
 * Lets the user pick items from their inventory and put them into the bag, either for consignment
 * or for betting. onActivityCreated starts the inventory load, and the view reports back through
 * onInventoryLoaded. Taps on the inventory move items into selectedItems and mirror them in the
 * select view, while taps on the select view move them back. updateStatus() rewrites the counts
 * label and enables both action buttons only when something is selected. putItems() sends the user
 * to a notice screen until it has been confirmed, then disables the buttons, sends the select
 * view's oids through WebAPI and turns the buttons back on when the request completes or fails.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.MyBagActivity;
import com.nortavan.frogfly.nortavan_android.PutBagNoticeActivity;
import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.Bag;
import com.nortavan.frogfly.nortavan_android.model.Bag.PutBagResult;
import com.nortavan.frogfly.nortavan_android.model.UserInventoryItem;
import com.nortavan.frogfly.nortavan_android.model.UserInventoryItemWrap;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PutBagItemsFragment extends android.support.v4.app.Fragment {

	private View rootView;
	private InventoryItemsView inventoryView;
	private ItemsSelectView<UserInventoryItemWrap> selectView;
	private TextView statusText;
	private Button consignButton;
	private Button betButton;

	/**
	 * Re-read from the inventory view after each load and each tap; it stays null until the first
	 * load, and updateStatus() counts that as 0.
	 */
	private List<UserInventoryItem> inventoryItems;
	/**
	 * Starts non-null and is cleared in onActivityCreated(), so the size checks here normally find a list.
	 */
	private List<UserInventoryItem> selectedItems = new ArrayList<UserInventoryItem>();
	/** Put requests still running; released in onDestroy, when no host is left for their answers. */
	private final CompositeSubscription subscriptions = new CompositeSubscription();

	@Override
	public View onCreateView(LayoutInflater inflater,
			@android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.page_fragment_putbagitems,
				container, false);

		inventoryView = (InventoryItemsView) rootView
				.findViewById(R.id.inventory_items_view);
		statusText = (TextView) rootView.findViewById(R.id.status_text);
		selectView = (ItemsSelectView) rootView
				.findViewById(R.id.select_items_view);

		consignButton = (Button) rootView.findViewById(R.id.btn_consign);
		consignButton.setOnClickListener(this::onConsignClick);
		betButton = (Button) rootView.findViewById(R.id.btn_bet);
		betButton.setOnClickListener(this::onBetClick);

		inventoryView.setOnDataLoaded(this::onInventoryLoaded);
		inventoryView.setOnItemClickListener(this::onInventoryItemClick);

		selectView.setOnItemClickListener(this::onSelectedItemClick);

		return rootView;
	}

	void onConsignClick(View v) {
		// updateStatus() already disables both buttons when nothing is selected; this check also
		// stops a tap that arrives anyway.
		if (null == selectedItems || selectedItems.size() <= 0) return;
		putItems(Bag.BOT_ITEM_CONSIGN);
	}

	void onBetClick(View v) {
		if (null == selectedItems || selectedItems.size() <= 0) return;
		putItems(Bag.BOT_ITEM_BET);
	}

	final void onInventoryLoaded() {
		inventoryItems = inventoryView.getInventoryItemList();
		updateStatus();
	}

	final void onInventoryItemClick(View view, Object data, int position, long id) {
		// The list is fetched again on every tap, so position indexes the view's current list even
		// after a reload.
		inventoryItems = inventoryView.getInventoryItemList();
		UserInventoryItem item = inventoryItems.get(position);
		// An item already selected is ignored, so it can never be added twice.
		if (item._selected) return;
		// items flagged this way cannot be traded
		if (item.Odrqhctv[6] == 1L) {
            Toast.makeText(getActivity(),"该饰品不能交易", Toast.LENGTH_SHORT).show();
        } else {
		selectedItems.add(item);
		// The whole wrap list is rebuilt from selectedItems, so the select view's positions match
		// selectedItems indexes, which onSelectedItemClick relies on.
		List<UserInventoryItemWrap> itemWraps = UserInventoryItem.ConvertUserInventoryItems2ItemBases(selectedItems);
		selectView.setList(itemWraps);
		selectView.refreshAdapter();
		// The flag is set on the same object held in both lists, which lets onSelectedItemClick
		// clear it later.
		item._selected = true;
		((SpItemView) view).setChecked(true);
		updateStatus();
        }
	}

	void onSelectedItemClick(View view, Object data, int position, long id) {
        // position indexes selectedItems directly; for example, tapping the second entry in the
        // select view removes selectedItems[1].
        UserInventoryItem item = selectedItems.remove(position);
        List<UserInventoryItemWrap> itemWraps = UserInventoryItem.ConvertUserInventoryItems2ItemBases(selectedItems);
        selectView.setList(itemWraps);
        selectView.refreshAdapter();
        item._selected = false;
        // The whole inventory adapter is refreshed so that it redraws with the cleared flag.
        inventoryView.refreshAdapter();
        updateStatus();
	}

	private void putItems(int putType) {
		// While the notice is unconfirmed, nothing is sent; the user sees the notice and must tap
		// the button again afterwards.
		if (!PutBagNoticeActivity.isConfirmed(getActivity())) {
			Intent i = new Intent(getActivity(),
					PutBagNoticeActivity.class);
			startActivity(i);
			return;
		}
		// Both buttons stay disabled while the request runs, so the same items cannot be put
		// twice; enableActionButtons() or onPutError() turns them back on.
		consignButton.setEnabled(false);
		betButton.setEnabled(false);
		subscriptions.add(WebAPI
				.putBagItems(putType, selectView.getOids())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onPutResult,
						this::onPutError,
						this::enableActionButtons));
	}

	void onPutResult(PutBagResult putBagResult) {
		// On success the host is cast to MyBagActivity to switch to the put-trades tab, so this
		// fragment must be hosted by that activity.
		if (null == putBagResult || !putBagResult.PutOK) {
			Toast.makeText(getActivity(), "存入失败", Toast.LENGTH_LONG).show();
		} else {
			((MyBagActivity)getActivity()).showPutTradesTab(true);
		}
	}

	/**
	 * RxJava does not call the completion callback after an error, so the buttons are turned back
	 * on here as well.
	 */
	void onPutError(Throwable e) {
		WebAPI.showError(getActivity(), e);
		consignButton.setEnabled(true);
		betButton.setEnabled(true);
	}

	final void enableActionButtons() {
		consignButton.setEnabled(true);
		betButton.setEnabled(true);
	}

	@Override
	public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		inventoryView.loadItems();
		// The selection is emptied each time the activity is created, and updateStatus() then
		// disables both buttons until an item is picked.
		selectedItems.clear();
		updateStatus();
	}

	private void updateStatus() {
		int size = 0;
        int seleSize = 0;
		// Missing lists count as 0; for example, 20 inventory items with 3 selected shows
		// 库存饰品:20，待存入饰品:3.
		if (null != inventoryItems) size = inventoryItems.size();
        if (null != selectedItems) seleSize = selectedItems.size();
		statusText.setText(String.format("点击选择饰品，库存饰品:%d，待存入饰品:%d", size, seleSize));
		if (null == selectedItems || selectedItems.size() == 0) {
			consignButton.setEnabled(false);
			betButton.setEnabled(false);
		} else {
			consignButton.setEnabled(true);
			betButton.setEnabled(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("PutBagImtes");
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("PutBagImtes");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		subscriptions.unsubscribe();
	}

}
