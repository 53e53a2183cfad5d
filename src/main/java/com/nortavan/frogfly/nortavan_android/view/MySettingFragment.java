/*
 * Shows the user's settings page. onCreateView inflates the layout once, fills in the app version,
 * binds the rows and buttons to click handlers and attaches a badge to the notifications row.
 * onResume then redraws the page from AppSession on every return, switching between a logged-in
 * state (avatar, name, level, sign-in button, visible rows and logout button) and a logged-out
 * state (default avatar, a 登录 button, hidden rows and logout button). Most row handlers check
 * isLoggedIn() again before opening an activity, and the bag and publish rows also need a bound
 * Steam id. Sign-in and logout call WebAPI on the io scheduler and handle the answers on the main
 * thread.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortavan.frogfly.nortavan_android.AccountActivity;
import com.nortavan.frogfly.nortavan_android.LoginActivity;
import com.nortavan.frogfly.nortavan_android.MyBagActivity;
import com.nortavan.frogfly.nortavan_android.MyOrdersActivity;
import com.nortavan.frogfly.nortavan_android.MySellTradesActivity;
import com.nortavan.frogfly.nortavan_android.PublishConsignTradeActivity;
import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.AuthToken;
import com.nortavan.frogfly.nortavan_android.model.UserPublic;
import com.nortavan.frogfly.nortavan_android.model.UserSecret;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.support.NotificationStore;
import com.nortavan.frogfly.nortavan_android.support.SteamLauncher;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.umeng.fb.FeedbackAgent;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySettingFragment extends android.support.v4.app.Fragment {

    private View rootView;
    private com.readystatesoftware.viewbadger.BadgeView badgeView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView levelView;
    private Button signInButton;
    private RelativeLayout feedbackRow;
    private RelativeLayout bagRow;
    private RelativeLayout publishRow;
    private RelativeLayout ordersRow;
    private RelativeLayout accountRow;
    private RelativeLayout sellTradesRow;
    private RelativeLayout helpRow;
    private Button logoutButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                  @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.page_fragment_mysetting,
                container, false);
        TextView textVersion = (TextView) rootView
                .findViewById(R.id.text_version);
        // Set once for each view creation; onResume() never touches this label.
        textVersion.setText("当前版本:" + AppSession.getInstance().getAppVersion());

        avatarView = (ImageView) rootView.findViewById(R.id.imgavatar);
        nameView = (TextView) rootView.findViewById(R.id.textname);
        levelView = (TextView) rootView.findViewById(R.id.textlevel);
        // No listener is set here, because its action depends on login state: onResume() assigns
        // onSignInClick or onLoginClick each time it runs.
        signInButton = (Button) rootView.findViewById(R.id.btnsignin);

        feedbackRow = (RelativeLayout) rootView.findViewById(R.id.rowsignin);
        feedbackRow.setOnClickListener(this::onFeedbackClick);

        bagRow = (RelativeLayout) rootView.findViewById(R.id.rowbag);
        bagRow.setOnClickListener(this::onBagClick);

        publishRow = (RelativeLayout) rootView.findViewById(R.id.rowpublish);
        publishRow.setOnClickListener(this::onPublishClick);

        ordersRow = (RelativeLayout) rootView.findViewById(R.id.roworders);
        ordersRow.setOnClickListener(this::onOrdersClick);

        accountRow = (RelativeLayout) rootView.findViewById(R.id.rowaccount);
        accountRow.setOnClickListener(this::onAccountClick);

        sellTradesRow = (RelativeLayout) rootView
                .findViewById(R.id.rowselltrades);
        sellTradesRow.setOnClickListener(this::onSellTradesClick);

        helpRow = (RelativeLayout) rootView.findViewById(R.id.rowlogout);
        helpRow.setOnClickListener(this::onHelpClick);

        logoutButton = (Button) rootView.findViewById(R.id.btnhelp);
        logoutButton.setOnClickListener(this::onLogoutClick);

        View targetView = rootView.findViewById(R.id.rowmynotifies);
        // The badge sits over the notifications row; its text and visibility are set from the
        // unread count each time onResume() runs.
        badgeView = new com.readystatesoftware.viewbadger.BadgeView(getActivity(), targetView);
        badgeView.setBadgePosition(5);

        return rootView;
    }

    final void onFeedbackClick(View v) {
        // Contact info is attached only for a logged-in user; a logged-out user still reaches
        // fb.startFeedbackActivity(), just without a name.
        FeedbackAgent fb = new FeedbackAgent(getActivity());
        if (AppSession.getInstance().isLoggedIn())
            uploadFeedbackInfo(fb);
        fb.startFeedbackActivity();
    }

    private void onBagClick(View v) {
        // Returns silently when logged out; onResume() hides this row in that state anyway.
        if (!AppSession.getInstance().isLoggedIn()) return;
        // hasSteamBound() shows its own toast when the Steam id is 0, so this return needs no
        // message.
        if (!hasSteamBound()) return;
        Intent intent = new Intent(getActivity(), MyBagActivity.class);
        startActivity(intent);
    }

    private void onPublishClick(View v) {
        if (!AppSession.getInstance().isLoggedIn()) return;
        if (!hasSteamBound()) return;
        Intent intent = new Intent(getActivity(), PublishConsignTradeActivity.class);
        getActivity().startActivity(intent);
    }

    private void onOrdersClick(View v) {
        if (!AppSession.getInstance().isLoggedIn()) return;
        Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
        getActivity().startActivity(intent);
    }

    private void onAccountClick(View v) {
        if (!AppSession.getInstance().isLoggedIn()) return;
        Intent intent = new Intent(getActivity(), AccountActivity.class);
        getActivity().startActivity(intent);
    }

    private void onSellTradesClick(View v) {
        if (!AppSession.getInstance().isLoggedIn()) return;
        Intent intent = new Intent(getActivity(), MySellTradesActivity.class);
        getActivity().startActivity(intent);
    }

    void onHelpClick(View v) {
        // This handler has no login check, so help opens in both the logged-in and logged-out
        // states.
        SteamLauncher.openWebView(getActivity(), "帮助", "http://www.itemshop.example/static/mobilehelp/home.html");
    }

    void onLogoutClick(View v) {
        // The refresh token is read before logout(), so the server request uses the value taken
        // while the local session still held it.
        AuthToken authToken = AppSession.getInstance().getAuthToken();
        // With no token there is nothing to send, and the page stays as it is.
        if (null == authToken) return;
        String refreshToken = authToken.getRefresh_token();
        AppSession.getInstance().logout();
        // A successful reply is ignored and only an error is reported; the local logout has
        // already happened in either case.
        WebAPI.logout(refreshToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(meta -> doNothing(), MySettingFragment::showError);
        // recreate() runs without waiting for the server reply, so the new views go through
        // onResume() again and are redrawn from the session.
        getActivity().recreate();
    }

    /**
     * Skips the request when there is no UserSecret or it already says signed in, so only a user
     * who has not signed in reaches the server.
     */
    private void signIn() {
        final UserSecret userSecret = AppSession.getInstance().getUserSecret();
        if (null != userSecret && userSecret.isNotSignined()) {
            WebAPI
                    .signin()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSignInResult,
                            MySettingFragment::showError,
                            MySettingFragment::doNothing);
        }
    }

    /**
     * A null result, or one whose IsNotSignined flag is still set, leaves the button as it is, so
     * the user can tap again.
     */
    void onSignInResult(UserPublic.SigninResult result) {
        if (null == result || result.IsNotSignined) return;
        Toast.makeText(AppSession.getInstance().getContext(), "签到成功", Toast.LENGTH_SHORT)
                .show();
        // Clearing the local flag makes later runs of onResume() show 已签到 without asking the server
        // again.
        AppSession.getInstance().getUserSecret().setNotSignined(false);
        signInButton.setText("已签到");
        signInButton.setEnabled(false);
    }

    /**
     * Uses the session's context rather than getActivity(), so reporting works without this
     * fragment being attached.
     */
    static void showError(Throwable e) {
        WebAPI.showError(AppSession.getInstance().getContext(), e);
    }

    /**
     * Serves as the completion callback in signIn() and, through a lambda, as the success callback
     * in onLogoutClick().
     */
    static void doNothing() {
    }

    /**
     * Opens LoginActivity only when no user is logged in; with a live session it returns without
     * effect.
     */
    private void redirectToLoginIfSignedOut() {
        if (AppSession.getInstance().isLoggedIn()) return;
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Both branches set the same views, so a login or logout between visits shows on return;
        // this branch dereferences UserPublic and UserSecret without null checks, so both must be
        // present whenever isLoggedIn() is true.
        if (AppSession.getInstance().isLoggedIn()) {
            String headerPic = AppSession.getInstance().getUserPublic()
                    .getMHeaderPic();
            headerPic = AppSession.normalizePath(headerPic);
            ImageLoader.getInstance().displayImage(headerPic, avatarView,
                    AppSession.getInstance().getImageOptions());
            String name = AppSession.getInstance().getUserPublic()
                    .getVerboseName();
            nameView.setText(name);
            // For example, a level of 3 shows as LV3.
            String level = "LV"
                    + AppSession.getInstance().getUserPublic().getLevel();
            levelView.setText(level);

            // notSignedIn is true when the user has not signed in yet; the button is enabled only
            // then.
            boolean notSignedIn = AppSession.getInstance().getUserSecret()
                    .isNotSignined();
            signInButton.setEnabled(notSignedIn);
            if (!notSignedIn) {
                signInButton.setText("已签到");
            } else {
                signInButton.setText("签到");
                // The listener is replaced on every resume, so the button's action always follows
                // the login state read just above.
                signInButton.setOnClickListener(this::onSignInClick);
            }

            logoutButton.setVisibility(View.VISIBLE);
            bagRow.setVisibility(View.VISIBLE);
            publishRow.setVisibility(View.VISIBLE);
            ordersRow.setVisibility(View.VISIBLE);
            accountRow.setVisibility(View.VISIBLE);
            sellTradesRow.setVisibility(View.VISIBLE);
        } else {
            // Resetting to a bundled drawable keeps a logged-out page from showing the previous
            // user's picture.
            Drawable defaultAvatar = getResources().getDrawable(
                    R.drawable.btn_bg_common_big);
            avatarView.setImageDrawable(defaultAvatar);
            nameView.setText("");
            levelView.setText("");
            // Enabled again even if an earlier visit disabled it after sign-in, because in this
            // state it acts as the login button.
            signInButton.setEnabled(true);
            signInButton.setText("登录");
            signInButton.setOnClickListener(this::onLoginClick);
            logoutButton.setVisibility(View.GONE);

            bagRow.setVisibility(View.GONE);
            publishRow.setVisibility(View.GONE);
            ordersRow.setVisibility(View.GONE);
            accountRow.setVisibility(View.GONE);
            sellTradesRow.setVisibility(View.GONE);
        }
        // The badge is updated outside both branches, so it shows with or without a login; a count
        // of 0 hides it and 12 shows the text 12.
        long unreadCount = NotificationStore.getInstance().getUnreadCount(NotificationStore.TOTAL_GROUP_H);
        if (unreadCount > 0) {
            badgeView.setText(String.valueOf(unreadCount));
            badgeView.show();
        } else {
            badgeView.hide();
        }
        super.onResume();
        // Pairs with onPageEnd in onPause(), which uses the same page name.
        com.umeng.analytics.MobclickAgent.onPageStart("Setting");
    }

    void onSignInClick(View v) {
        signIn();
    }

    private void onLoginClick(View v) {
        redirectToLoginIfSignedOut();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("Setting");
    }

    /* helpers */

    private boolean hasSteamBound() {
        // A Steam id of 0 counts as unbound: the user gets a toast, the method returns false, and
        // the calling click handler stops.
        if (AppSession.getInstance().getUserPublic().getSteamId() == 0L) {
            Toast.makeText(getActivity(), "请先绑定steam", Toast.LENGTH_LONG).show();
            return false;
        } else
            return true;
    }

    private void uploadFeedbackInfo(FeedbackAgent f) {
        // A missing UserInfo or contact map is created fresh; existing contact entries are kept
        // and only verbose_name is added or overwritten.
        com.umeng.fb.model.UserInfo ui = f.getUserInfo();
        if (null == ui) ui = new com.umeng.fb.model.UserInfo();
        Map<String, String> contacts = ui.getContact();
        if (null == contacts) contacts = new HashMap<String, String>();
        contacts.put("verbose_name", AppSession.getInstance().getUserPublic().getVerboseName());
        ui.setContact(contacts);
        f.setUserInfo(ui);

        // f.updateUserInfo() runs on a new thread, so the click handler does not wait for it.
        new Thread(() -> syncFeedback(f)).start();
    }

    /**
     * Runs on the thread started by uploadFeedbackInfo(), after setUserInfo() has stored the
     * updated contacts.
     */
    static void syncFeedback(FeedbackAgent f) {
        f.updateUserInfo();
    }
}
