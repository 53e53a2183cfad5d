/*
 * Shows the user's bag as five swipeable tabs in a ViewPager under a PagerSlidingTabStrip: the
 * consignment bag, the betting bag, a list of take-out trades, a deposit screen and a list of
 * deposit trades. createTabs builds each TabInfo with a centred single-line label and its
 * fragment, and the result goes to a TabIndicatorAdapter that backs the pager. The two trade-list
 * fragments are also kept in fields, so showTakeTradesTab and showPutTradesTab can flag them
 * before jumping to their fixed positions, 2 and 4. The action bar's up button finishes the
 * screen.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.nortavan.frogfly.nortavan_android.model.Bag;
import com.nortavan.frogfly.nortavan_android.view.BagItemsFragment;
import com.nortavan.frogfly.nortavan_android.view.PutBagItemsFragment;
import com.nortavan.frogfly.nortavan_android.view.PutBotTradesFragment;
import com.nortavan.frogfly.nortavan_android.view.TakeBotTradesFragment;
import com.nortavan.frogfly.nortavan_android.widget.TabIndicatorAdapter;
import com.nortavan.frogfly.nortavan_android.widget.TabInfo;
import com.umeng.message.PushAgent;

public class MyBagActivity extends FragmentActivity {

    /**
     * Kept so the show*Tab methods can flag these fragments; both are set by createTabs during
     * onCreate.
     */
    private TakeBotTradesFragment takeTradesFragment;
    private PutBotTradesFragment putTradesFragment;
    private ActionBar actionBar;
    /**
     * Set in onCreate, so showTakeTradesTab and showPutTradesTab must not be called before then.
     */
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_bag);
        PushAgent.getInstance(this).onAppStart();

        // 初始化 ActionBar
        this.actionBar = this.getActionBar();
        if (this.actionBar != null) {
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setDisplayShowHomeEnabled(false);
            this.actionBar.setDisplayShowTitleEnabled(true);
            this.actionBar.setTitle("我的背包");
        }

        TabInfo[] tabInfos = createTabs();
        TabIndicatorAdapter tabAdapter = new TabIndicatorAdapter(this.getSupportFragmentManager(), tabInfos);

        viewPager = (ViewPager) findViewById(R.id.activity_main_view_pager);
        viewPager.setAdapter(tabAdapter);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.activity_main_tabs);
        tabs.setViewPager(viewPager);
        // PagerSlidingTabStrip installs itself as the pager's listener, so page-change callbacks
        // are registered on the strip, not on the pager.
        tabs.setOnPageChangeListener(new BagPageChangeListener(this));
    }

    private TabInfo[] createTabs() {
        // The array index is the tab position. showTakeTradesTab uses 2 and showPutTradesTab uses
        // 4, so reordering the tabs means changing those numbers too.
        TabInfo[] tabInfos = new TabInfo[5];

        //Tab Text 使用样式居中TextView
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();

        BagItemsFragment consignFragment = new BagItemsFragment();
        Bundle consignArgs = new Bundle();
        // Both bag tabs use BagItemsFragment; only the "BagType" argument tells them apart.
        consignArgs.putInt("BagType", Bag.BOT_ITEM_CONSIGN);
        consignFragment.setArguments(consignArgs);

        tabInfos[0] = new TabInfo();
        tabInfos[0].title = "寄售背包";
        tabInfos[0].view = textView;
        tabInfos[0].fragment = consignFragment;

        // The label text is copied from title, so keep the two matching.
        textView.setText(tabInfos[0].title);

        TextView textView1 = new TextView(this);
        textView1.setGravity(Gravity.CENTER);
        textView1.setSingleLine();

        BagItemsFragment betFragment = new BagItemsFragment();
        Bundle betArgs = new Bundle();
        betArgs.putInt("BagType", Bag.BOT_ITEM_BET);
        betFragment.setArguments(betArgs);

        tabInfos[1] = new TabInfo();
        tabInfos[1].title = "竞猜背包";
        tabInfos[1].view = textView1;
        tabInfos[1].fragment = betFragment;

        textView1.setText(tabInfos[1].title);

        TextView textView2 = new TextView(this);
        textView2.setGravity(Gravity.CENTER);
        textView2.setSingleLine();

        // Stored in a field as well as in the array, so later calls can reach the same instance.
        takeTradesFragment = new TakeBotTradesFragment();

        tabInfos[2] = new TabInfo();
        tabInfos[2].title = "取饰品列表";
        tabInfos[2].view = textView2;
        tabInfos[2].fragment = takeTradesFragment;

        textView2.setText(tabInfos[2].title);

        TextView textView3 = new TextView(this);
        textView3.setGravity(Gravity.CENTER);
        textView3.setSingleLine();

        PutBagItemsFragment putFragment = new PutBagItemsFragment();

        tabInfos[3] = new TabInfo();
        tabInfos[3].title = "存入饰品";
        tabInfos[3].view = textView3;
        tabInfos[3].fragment = putFragment;

        textView3.setText(tabInfos[3].title);

        TextView textView4 = new TextView(this);
        textView4.setGravity(Gravity.CENTER);
        textView4.setSingleLine();

        putTradesFragment = new PutBotTradesFragment();

        tabInfos[4] = new TabInfo();
        tabInfos[4].title = "存饰品列表";
        tabInfos[4].view = textView4;
        tabInfos[4].fragment = putTradesFragment;

        textView4.setText(tabInfos[4].title);

        return tabInfos;

    }

    /**
     * The up (home) button finishes the screen; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Tab 2 is the take-out trades list. When refresh is true, its fragment is marked with
     * markForRefresh before the pager switches to it.
     */
    public void showTakeTradesTab(boolean refresh) {
        if (refresh && this.takeTradesFragment != null) {
            this.takeTradesFragment.markForRefresh();
        }
        viewPager.setCurrentItem(2);
    }

    /**
     * Same pattern for tab 4, the deposit trades list, except that this fragment's flag method is
     * markDirty.
     */
    public void showPutTradesTab(boolean refresh) {
        if (refresh && this.putTradesFragment != null) {
            this.putTradesFragment.markDirty();
        }
        viewPager.setCurrentItem(4);
    }

}
