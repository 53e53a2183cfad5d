/*
 * Lets the user pick decorations from a paged grid, filtered by hero, rarity and category spinners
 * and searchable from an auto-complete box in the action bar. onCreate builds the views with empty
 * adapters and disabled spinners, then loadDecorations requests the list on a new thread. The
 * success and error paths fill DecorationHelper, falling back to its disk cache, and post their UI
 * work with runOnUiThread. showDecorationsView enables the spinners, feeds the search adapter and
 * applies the filter, while showDecorations and showPage cut the filtered list into pages. Picks
 * are recorded in DecorationHelper's selected ids and appended as views to a horizontal container.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.filter.DecorationHelper;
import com.nortavan.frogfly.nortavan_android.model.Decoration;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;
import com.nortavan.frogfly.nortavan_android.view.DecorationAdapter;
import com.nortavan.frogfly.nortavan_android.view.DecorationGridAdapter;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Collections;
import java.util.List;

import rx.schedulers.Schedulers;

public class DecorationActivity extends FragmentActivity {

	/**
	 * Items per grid page, used both to count pages and to slice the list into pages.
	 */
	private static final int PAGE_SIZE = 40;
	private TextView previousPageView;
	private TextView nextPageView;
	private TextView pageIndicator;
	private GridView gridView;
	private DecorationGridAdapter decorationAdapter;
	private DecorationAdapter filterAdapter;
	private Spinner typeSpinner;
	private Spinner heroSpinner;
	private Spinner raritySpinner;
	/**
	 * The current filtered list, replaced with an empty list by showDecorations whenever the
	 * filter returns null.
	 */
	private List<Decoration> decorations = null;
	/**
	 * Ceiling of the list size divided by PAGE_SIZE; 0 when the list is empty.
	 */
	private int pageCount = 0;
	/**
	 * Zero-based index of the page shown, kept within 0 to pageCount - 1 by nextPage and
	 * previousPage.
	 */
	private int pageIndex;
	HorizontalScrollView scrollView;
	/**
	 * heroId, category and rarity are the values applyFilter passes to
	 * DecorationHelper.filterDecorations; they start at 0.
	 */
	int heroId;
	int category;
	int rarity;
	private LinearLayout itemContainer;
	private TextView filterButton;
	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decoration);
		PushAgent.getInstance(this).onAppStart();

		actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setTitle("选择饰品");
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(true);
			// search box in the ActionBar
			actionBar.setDisplayShowCustomEnabled(true);
			AutoCompleteTextView searchItem = new AutoCompleteTextView(this);
			ActionBar.LayoutParams layoutParam = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.WRAP_CONTENT);
			layoutParam.setMargins(AppSession.getInstance().dpToPx(10), AppSession.getInstance().dpToPx(2),
					AppSession.getInstance().dpToPx(10), AppSession.getInstance().dpToPx(2));
			actionBar.setCustomView(searchItem, layoutParam);
			
			searchItem.setOnItemClickListener(new DecorationSearchItemClickListener(this));

			searchItem.setHint("搜索饰品");
			searchItem.setTextColor(0xFFFFFFFF);
			searchItem.setSingleLine(true);
			searchItem.setCursorVisible(true);
			searchItem.setHintTextColor(0xFFCCCCCC);
			// Starts empty; showDecorationsView gives it the full list once loading ends, so
			// suggestions appear only after that.
			filterAdapter = new DecorationAdapter(this,
					Collections.<Decoration> emptyList());
			searchItem.setAdapter(filterAdapter);
			searchItem.setDropDownHeight(AppSession.getInstance().dpToPx(500));
			// Suggestions start after a single typed character.
			searchItem.setThreshold(1);
			searchItem.setFocusableInTouchMode(true);
			CommonUtils.setCursorColor(searchItem,0xFFFFFFFF);
		}

		typeSpinner = (Spinner) findViewById(R.id.spinner_type);
		heroSpinner = (Spinner) findViewById(R.id.spinner_quality);
		raritySpinner = (Spinner) findViewById(R.id.spinner_rarity);
		// The spinners stay disabled until showDecorationsView, so no filter can run before data
		// exists.
		typeSpinner.setEnabled(false);
		heroSpinner.setEnabled(false);
		raritySpinner.setEnabled(false);
		previousPageView = (TextView) findViewById(R.id.page_previous);
		previousPageView.setOnClickListener(new DecorationPreviousPageListener(this));
		nextPageView = (TextView) findViewById(R.id.page_next);
		nextPageView.setOnClickListener(new DecorationNextPageListener(this));
		pageIndicator = (TextView) findViewById(R.id.page_indicator);

		DecorationHelper.bindHeroSpinner(this, heroSpinner, new DecorationHeroSelectListener(
				this));
		DecorationHelper.bindRaritySpinner(this, raritySpinner,
				new DecorationRaritySelectListener(this));
		DecorationHelper.bindCategorySpinner(this, typeSpinner,
				new DecorationCategorySelectListener(this));

		decorationAdapter = new DecorationGridAdapter(
				Collections.<Decoration> emptyList(), DecorationActivity.this);
		gridView = (GridView) findViewById(R.id.decoration_gridview);
		gridView.setAdapter(decorationAdapter);
		gridView.setOnItemClickListener(DecorationPickListener.create(this));

		scrollView = (HorizontalScrollView) findViewById(R.id.decoration_scrollview);
		itemContainer = (LinearLayout) findViewById(R.id.decoration_item_container);
		filterButton = (TextView) findViewById(R.id.view_filter);
		filterButton.setOnClickListener(new DecorationToggleListener(this));

		loadDecorations();
	}

	/**
	 * A duplicate pick is ignored because the selected-id collection is checked first. A new pick
	 * marks the tapped grid cell as checked and appends a SpItemView tagged with the Decoration to
	 * itemContainer.
	 */
	final void onDecorationPicked(AdapterView<?> parent, View view, int position,
			long id) {
		Decoration deco = (Decoration) parent.getItemAtPosition(position);
		if (!DecorationHelper.getSelectedIds().contains(deco.Did)) {
			DecorationHelper.getSelectedIds().add(deco.Did);
			((SpItemView) view).setChecked(true);

			SpItemView item = new SpItemView(this);
			item.setTag(deco);
			item.setDefaultImageSize();
			item.bindDecorationChecked(deco.Picture, deco.Rarity, 0, true);
			itemContainer.addView(item);
			item.setOnClickListener(new DecorationShowInfoListener(this));
		}
	}

	private void loadDecorations() {
		// The version of the disk cache is sent with the request, and it is logged.
		long lastVersion = DecorationHelper.readDiskCacheVersion();
		Log.d("DecorationActivity", "initDecorations, lastversion=" + lastVersion);
		// Runs on a new thread and is not observed on the main thread. That is why onLoadError and
		// onDataLoaded post their UI work (the error toast too) with runOnUiThread.
		WebAPI.getDecorations(lastVersion).subscribeOn(Schedulers.newThread()).subscribe(DecorationListCallback.getInstance(), DecorationErrorAction.create(this), DecorationRefreshAction.create(this));
	}
	
	/**
	 * Only stores the response in DecorationHelper. The log shows 0 when the array is null.
	 */
	static void onDecorationsResponse(Decoration.JsonTinyDecorations jsonTinyDecorations) {
		Decoration.Tiny[] tinyDecorations = jsonTinyDecorations.TinyDecorations;
        Log.d("DecorationActivity", "response jsonTinyDecorations.TinyDecorations.length=" + (tinyDecorations == null ? 0: tinyDecorations.length));
        DecorationHelper.setDecorations(jsonTinyDecorations);
	}
	
    /**
     * The error toast is posted to the UI thread. The disk-cache load runs on the calling thread
     * before the refresh runnable is posted.
     */
    void onLoadError(Throwable err) {
		runOnUiThread(() -> WebAPI.showError(getApplicationContext(), err));
		DecorationHelper.loadFromLocalDiskCache();
		runOnUiThread(new DecorationRefreshRunnable(this));
	}

    /**
     * If the helper holds nothing, whether null or an empty list, the disk cache is loaded before
     * the update task is posted.
     */
    final void onDataLoaded() {
		if (DecorationHelper.getDecorations() == null
				|| DecorationHelper.getDecorations().size() == 0) {
			DecorationHelper.loadFromLocalDiskCache();
		}
		runOnUiThread(new DecorationUpdateTask(this));
	}

    final void showDecorationsView() {
		Log.d("DecorationActivity", "initDecorationsView");
		typeSpinner.setEnabled(true);
		heroSpinner.setEnabled(true);
		raritySpinner.setEnabled(true);
		filterAdapter.setDecorations(DecorationHelper.getDecorations());
		filterAdapter.notifyDataSetChanged();
		applyFilter();
	}

	void showDecorations(List<Decoration> decorations) {
		this.decorations = decorations;
		if (this.decorations == null) {
			this.decorations = Collections.emptyList();
		}
		// This is a ceiling division. For example, 95 items give 95 / 40 = 2, and the remainder of
		// 15 adds a page, making 3 pages. 80 items give exactly 2 pages, and 0 items give 0 pages,
		// so the indicator reads "1/0".
		pageCount = this.decorations.size() / DecorationActivity.PAGE_SIZE;
		if (this.decorations.size() % DecorationActivity.PAGE_SIZE > 0) {
			pageCount++;
		}
		showPage(0);
	}

	/**
	 * Chooses among three cases: an empty list, a list that fits on one page (used whole), and a
	 * list that must be sliced. For example, page 2 of 95 items runs from index 80 to 120, clamped
	 * to 95, which gives 15 items.
	 */
	private void showPage(int pageIndex) {
		this.pageIndex = pageIndex;
		List<Decoration> pageItems;
		if (decorations.size() == 0) {
			pageItems = Collections.emptyList();
		} else if (decorations.size() <= DecorationActivity.PAGE_SIZE) {
			pageItems = decorations;
		} else {
			int fromIndex = this.pageIndex * DecorationActivity.PAGE_SIZE;
			int toIndex = (this.pageIndex + 1) * DecorationActivity.PAGE_SIZE;
			if (toIndex > this.decorations.size()) {
				toIndex = this.decorations.size();
			}
			// An index past the last page would make fromIndex exceed the size, and this clamp
			// turns that into an empty page instead of a subList exception.
			if (toIndex < fromIndex) {
				toIndex = fromIndex;
			}
			pageItems = this.decorations.subList(fromIndex, toIndex);
		}
		this.decorationAdapter.setDecorations(pageItems);
		this.decorationAdapter.notifyDataSetChanged();
		// The indicator is one-based, so page index 0 of 3 shows "1/3".
		pageIndicator.setText((this.pageIndex + 1) + "/" + pageCount);
	}

	final void applyFilter() {
		Log.d("DecorationActivity", "filterLoad");
		showDecorations(DecorationHelper.filterDecorations(rarity, heroId, category));
	}

	final void nextPage() {
		// With 3 pages, index 2 stops here because 3 < 3 is false.
		if (this.pageIndex + 1 < this.pageCount) {
			this.pageIndex++;
			showPage(this.pageIndex);
		}
	}

	final void previousPage() {
		if (this.pageIndex != 0) {
			this.pageIndex--;
			showPage(this.pageIndex);
		}
	}
	
	@Override    
	public void onResume()
    {    
    	super.onResume();
    	MobclickAgent.onPageStart("DecorationAcitivy");
    	MobclickAgent.onResume(this);    
    }    
    @Override    
    public void onPause()
    {    
    	super.onPause();
    	MobclickAgent.onPageEnd("DecorationAcitivy");
    	MobclickAgent.onPause(this);    
    }    
    
    /**
     * The action-bar up arrow finishes the activity, and any other item goes to the default
     * handling.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
