/*
 * Base for screens that page between three fragments (trades, personal settings and swap trades)
 * with a ViewPager driven by a bottom RadioGroup. setupTabs runs once the layout is set. It builds
 * the adapter, links radio buttons to pages through onCheckedChanged and opens the page named by
 * the "tab_index" extra. The action bar menu opens the orders, bag or Steam screens, and it sends
 * signed-out users to login first.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.nortavan.frogfly.nortavan_android.model.NotificationTabTitle;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.support.NotificationStore;
import com.nortavan.frogfly.nortavan_android.view.MySettingFragment;
import com.nortavan.frogfly.nortavan_android.view.STradesFragment;
import com.nortavan.frogfly.nortavan_android.view.TradesFragment;
import com.nortavan.frogfly.nortavan_android.widget.TabPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BarActivity extends FragmentActivity {

    protected ViewPager viewPager;
    protected TabPagerAdapter pagerAdapter;
    protected RadioGroup tabGroup;
    protected ActionBar actionBar;

    /**
     * findViewById needs a content view with R.id.pager and R.id.rg_tab already set. Otherwise it
     * returns null and setAdapter throws a NullPointerException.
     */
    protected void setupTabs() {
        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        viewPager = (ViewPager)findViewById(R.id.pager);
        // Fragments and titles are built in the same index order, and the page numbers in
        // onCheckedChanged also rely on it.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), createFragments(), createTabTitles(), null);
        viewPager.setAdapter(pagerAdapter);

        // 下边栏RadioButton的监听事件
        tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
        tabGroup.setOnCheckedChangeListener(this::onCheckedChanged);
        // Checking rb_trades after the listener is set runs onCheckedChanged, which shows page 0.
        // The intent's tab_index then overrides the page and defaults to 0.
        tabGroup.check(R.id.rb_trades);

        // For example, tab_index 2 opens the swap trades page.
        int tabIndex = getIntent().getIntExtra("tab_index", 0);
        viewPager.setCurrentItem(tabIndex);
    }

    // RadioButton的监听事件
    void onCheckedChanged(RadioGroup group, int checkedId) {
        // 切换到指定Fragment页面
        switch (checkedId) {
            case R.id.rb_trades:
                // Passing false skips the smooth-scroll animation, so the page switches at once.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_my:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_strades:
                viewPager.setCurrentItem(2, false);
                break;
            default:
                break;
        }
        // 配置RadioGroup， 高亮选中按钮
        group.check(checkedId);
    }

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new TradesFragment());
        fragments.add(new MySettingFragment());
        fragments.add(new STradesFragment());
        return fragments;
    }

    private List<NotificationTabTitle> createTabTitles() {
        List<NotificationTabTitle> tabTitles = new ArrayList<NotificationTabTitle>();
        // Titles follow the fragment order in createFragments: trades first, then settings, then swap trades.
        tabTitles.add(new NotificationTabTitle(0, "饰品"));
        // Only the second tab passes NotificationStore.TOTAL_GROUP_G as its first argument, while
        // the others pass 0.
        tabTitles.add(new NotificationTabTitle(NotificationStore.TOTAL_GROUP_G, "我"));
        tabTitles.add(new NotificationTabTitle(0, "互换"));
        return tabTitles;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean logined = AppSession.getInstance().isLoggedIn();
        if (!logined) {
            // 未登录则进入登录界面
            Intent loginIntent = new Intent(this, LoginActivity.class);
            this.startActivity(loginIntent);
        } else {
            int id = item.getItemId();

            //noinspection SimplifiableIfStatement
            if (id == R.id.action_orders) {
                // Only orders, bag and Steam start a screen, and each passes its title in the
                // "title" extra.
                Intent myOrdersIntent = new Intent(this, MyOrdersActivity.class);
                myOrdersIntent.putExtra("title", "订单");
                this.startActivity(myOrdersIntent);
            } else if (id == R.id.action_bag) {
                Intent myBagIntent = new Intent(this, MyBagActivity.class);
                myBagIntent.putExtra("title", "背包");
                this.startActivity(myBagIntent);
            } else if (id == R.id.action_steam) {
                Intent mySteamIntent = new Intent(this, MySteamActivity.class);
                mySteamIntent.putExtra("title", "Steam");
                this.startActivity(mySteamIntent);
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause, so each visible period is reported.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
