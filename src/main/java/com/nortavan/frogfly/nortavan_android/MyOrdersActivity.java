/*
 * Shows the user's orders as two tabs in a ViewPager under a PagerSlidingTabStrip: pending orders
 * and completed orders, each backed by its own fragment. createTabs builds the TabInfo entries
 * with white-on-red centred labels, and a TabIndicatorAdapter made from them backs the pager. The
 * action bar's up button finishes the screen, and onResume and onPause report the session to
 * Umeng.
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
import com.nortavan.frogfly.nortavan_android.view.MyFinishedOrdersFragment;
import com.nortavan.frogfly.nortavan_android.view.MyProcessingOrdersFragment;
import com.nortavan.frogfly.nortavan_android.widget.TabIndicatorAdapter;
import com.nortavan.frogfly.nortavan_android.widget.TabInfo;
import com.umeng.message.PushAgent;

public class MyOrdersActivity extends FragmentActivity {

    private ActionBar actionBar;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_orders);
        PushAgent.getInstance(this).onAppStart();

        // 初始化 ActionBar
        this.actionBar = this.getActionBar();
        if (this.actionBar != null) {
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setDisplayShowHomeEnabled(false);
            this.actionBar.setDisplayShowTitleEnabled(true);
            this.actionBar.setTitle("订单管理");
        }

        TabInfo[] tabInfos = createTabs();
        TabIndicatorAdapter tabAdapter = new TabIndicatorAdapter(this.getSupportFragmentManager(), tabInfos);

        viewPager = (ViewPager) findViewById(R.id.activity_main_view_pager);
        viewPager.setAdapter(tabAdapter);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.activity_main_tabs);
        tabs.setViewPager(viewPager);
    }

    private TabInfo[] createTabs() {
        // Index 0 is the pending tab and index 1 the completed tab. Each label's text is copied
        // from its title, so the two stay the same.
        TabInfo[] tabInfos = new TabInfo[2];

        //Tab Text 使用样式居中TextView
        tabInfos[0] = new TabInfo();
        tabInfos[0].title = "待处理订单";

        TextView textView = new TextView(this);
        textView.setText(tabInfos[0].title);
        // Both tabs take their text and background colours from the com_white and com_red
        // resources.
        textView.setTextColor(this.getResources().getColor(R.color.com_white));
        textView.setBackgroundColor(this.getResources().getColor(R.color.com_red));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        tabInfos[0].view = textView;

        tabInfos[0].fragment = new MyProcessingOrdersFragment();

        tabInfos[1] = new TabInfo();
        tabInfos[1].title = "已完成订单";

        TextView textView2 = new TextView(this);
        textView2.setText(tabInfos[1].title);
        textView2.setTextColor(this.getResources().getColor(R.color.com_white));
        textView2.setBackgroundColor(this.getResources().getColor(R.color.com_red));
        textView2.setGravity(Gravity.CENTER);
        textView2.setSingleLine();
        tabInfos[1].view = textView2;

        tabInfos[1].fragment = new MyFinishedOrdersFragment();

        return tabInfos;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike ItemBaseExtInfoActivity, this screen reports only the session to Umeng and no
        // page name.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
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

}
