/*
 * Base activity that shares the orders, bag and Steam menu, a title helper and a loading dialog
 * tied to a count of pending loads. startLoading shows the dialog and sets how many loads to
 * expect. Each onItemLoaded counts one, and when the count reaches the total the dialog is
 * dismissed and the onAllApiCallsFinished hook runs. A destroyed flag set in onDestroy keeps later
 * dismissals from touching the dialog.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

    /**
     * Only onDestroy sets it, and dismissLoadingDialog reads it.
     */
    private boolean destroyed = false;
    private LoadingDialog loadingDialog = null;

    private int totalCount;
    private int loadedCount;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Works the same as in BarActivity: signed-out users go to login for any item, and true is
     * always returned.
     */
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

    protected void setTitleText(String title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            // A null or empty title keeps the current one, though title display is still turned
            // on.
            if (title != null && !title.isEmpty()) {
                actionBar.setTitle(title);
            }
        }
    }

    protected void onAllApiCallsFinished() {
        // hook run once every pending load has finished
    }

    protected void startLoading(int totalCount) {
        showLoadingDialog();

        // Resetting the count lets one activity run several load rounds.
        loadedCount = 0;
        this.totalCount = totalCount;
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed first. destroyed is set before super so that later
        // dismiss attempts see the activity as gone.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        destroyed = true;
        super.onDestroy();
    }

    protected void onItemLoaded() {
        loadedCount += 1;
        // Uses >= rather than ==. With startLoading(2), the second call dismisses the dialog and
        // runs the hook, and a third call runs the hook again with the dialog already gone.
        // totalCount starts at 0, so a call made before any startLoading triggers at once.
        if (loadedCount >= totalCount) {
            dismissLoadingDialog();
            this.onAllApiCallsFinished();
        }
    }

    protected void showLoadingDialog() {
        // The dialog is created once and reused while the field is set. dismissLoadingDialog
        // clears the field, so the next call creates a fresh dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this);
            loadingDialog.setMessage("正在加载中...");
        }
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (!destroyed) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
