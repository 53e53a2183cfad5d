/*
 * Hosts the app's main screen: it inflates the layout, builds tabs through the inherited
 * setupTabs, refreshes Umeng's online configuration and runs the update check.
 */
package com.nortavan.frogfly.nortavan_android;

import android.os.Bundle;

import com.nortavan.frogfly.nortavan_android.util.UpdateHelper;
import com.umeng.message.PushAgent;

public class MainActivity extends BarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        PushAgent.getInstance(this).onAppStart();

        setupTabs();

        com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);
        UpdateHelper.checkUpdate(this);
    }
}
