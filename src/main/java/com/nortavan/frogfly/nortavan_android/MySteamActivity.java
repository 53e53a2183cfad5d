/*
 * Lets the user see and manage the Steam account and Steam trade-offer link tied to their account.
 * onCreate finds the views and wires each click and expand listener to an activity method through
 * small holder classes. It then checks the installed Steam app and loads the public and secret
 * user records in parallel; both are stored in AppSession, and once both requests have ended,
 * refreshBindViews rebuilds the screen from that session state. Binding Steam fetches a bind page
 * URL and opens it, and binding a trade link posts the typed URL. Results from launched screens
 * come back through onActivityResult, where success recreates the activity to reload everything.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.model.MetaData;
import com.nortavan.frogfly.nortavan_android.model.User.UserBindSteamInfo;
import com.nortavan.frogfly.nortavan_android.model.UserPublic;
import com.nortavan.frogfly.nortavan_android.model.UserSecret;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.support.SteamLauncher;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.widget.AccordionWidget;
import com.nortavan.frogfly.nortavan_android.widget.LoadingDialog;
import com.nortavan.frogfly.nortavan_android.widget.OnExpandedChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MySteamActivity extends FragmentActivity {
    private ActionBar actionBar;

    private RadioGroup bindTypeGroup;

    private Button installAppButton;
    private RadioButton steamRadio;
    private RadioButton appRadio;
    private RadioButton tradeRadio;

    private AccordionWidget unbindAccordion;
    private AccordionWidget steamAccordion;
    private AccordionWidget steamOfferAccordion;
    private RelativeLayout steamContent;
    private TextView noticeText;
    private Button bindSteamButton;
    private TextView errorText;

    private AccordionWidget tradeAccordion;
    private RelativeLayout tradeContent;
    private TextView tradeHintText;
    private TextView tradeUrlText;
    private Button bindTradeButton;
    private Button submitButton;
    private EditText tradeUrlInput;
    /**
     * Counts how many of the two user-info requests have ended, by error or by completion;
     * loadUserData resets it, and the views refresh when it passes 1.
     */
    private int pendingLoads;
    /**
     * Null whenever no dialog is held; hideLoading clears it, so the next showLoading builds a
     * fresh dialog.
     */
    private LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_steam);

        PushAgent mPushAgent =  PushAgent.getInstance(this);
        mPushAgent.onAppStart();

        actionBar = this.getActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("我的Steam");
        }



        bindTypeGroup = (RadioGroup) this.findViewById(R.id.bindTypeGroup);
        bindTypeGroup.setOnCheckedChangeListener(new SteamRadioListener(this));

        // The view with id scanButton is the install/upgrade button. Its click opens the app
        // market through onInstallSteamAppClick.
        installAppButton = (Button) this.findViewById(R.id.scanButton);
        steamRadio = (RadioButton) this.findViewById(R.id.steamRadio);
        appRadio = (RadioButton) this.findViewById(R.id.appRadio);
        tradeRadio = (RadioButton) this.findViewById(R.id.tradeRadio);
        // Runs before the remaining views are looked up because it needs only the install button
        // and the app radio, and it registers the install click listener itself.
        updateInstallButton();

        steamContent = (RelativeLayout) this.findViewById(R.id.steamContent);
        steamAccordion = (AccordionWidget) this.findViewById(R.id.steamAccordion);
        steamAccordion.setOnExpandedChangeListener(SteamAccountExpandListener.of(this));
        noticeText = (TextView) this.findViewById(R.id.noticeText);
        bindSteamButton = (Button) this.findViewById(R.id.bindSteamButton);
        bindSteamButton.setOnClickListener(SteamBindClickListener.of(this));
        errorText = (TextView) this.findViewById(R.id.errorText);

        tradeContent = (RelativeLayout) this.findViewById(R.id.tradeContent);
        tradeAccordion = (AccordionWidget) this.findViewById(R.id.tradeAccordion);
        tradeAccordion.setOnExpandedChangeListener(SteamTradeExpandListener.of(this));
        tradeHintText = (TextView) this.findViewById(R.id.tradeHintText);
        tradeUrlText = (TextView) this.findViewById(R.id.tradeUrlText);
        bindTradeButton = (Button) this.findViewById(R.id.bindTradeButton);
        bindTradeButton.setOnClickListener(SteamTradeUrlClickListener.of(this));
        submitButton = (Button) this.findViewById(R.id.submitButton);
        // The submit button does not post anything; it opens the trade-offer privacy screen, whose
        // link comes back through onActivityResult into tradeUrlInput, while bindTradeButton is
        // the one that posts the link.
        submitButton.setOnClickListener(SteamFetchTradeUrlClickListener.of(this));
        tradeUrlInput = (EditText) this.findViewById(R.id.tradeUrlInput);

        steamOfferAccordion = (AccordionWidget) this.findViewById(R.id.steamOfferAccordion);
        // Tapping this accordion opens the profile settings page, while tapping unbindAccordion
        // below opens the trade offers page.
        steamOfferAccordion.setOnClickListener(SteamProfileSettingsClickListener.of(this));

        unbindAccordion = (AccordionWidget) this.findViewById(R.id.unbindAccordion);
        unbindAccordion.setOnClickListener(SteamTradeOffersClickListener.of(this));

        // Called last so every field that refreshBindViews touches is assigned before any callback
        // can arrive.
        loadUserData();
    }

    private static class SteamTradeOffersClickListener {
        static View.OnClickListener of(MySteamActivity it) {
            return view -> { it.onOpenTradeOffers(view); };
        }
    }

    private static class SteamProfileSettingsClickListener {
        static View.OnClickListener of(MySteamActivity it) {
            return view -> { it.onOpenProfileSettings(view); };
        }
    }

    private static class SteamInstallClickListener {
        static View.OnClickListener of(MySteamActivity it) {
            return view -> { it.onInstallSteamAppClick(view); };
        }
    }

    private static class SteamBindClickListener {
        static View.OnClickListener of(MySteamActivity it) {
            return view -> { it.onBindSteamClick(view); };
        }
    }

    /**
     * GONE removes the content from the layout, so a collapsed section takes no space; the widget
     * argument is not used.
     */
    final void onSteamExpandedChanged(AccordionWidget widget, boolean expanded) {
        if (expanded) {
            steamContent.setVisibility(View.VISIBLE);
        } else {
            steamContent.setVisibility(View.GONE);
        }
    }

    final void onBindSteamClick(View view) {
        requestBindInfo();
    }

    private static class SteamAccountExpandListener {
        static OnExpandedChangeListener of(MySteamActivity it) {
            return it::onSteamExpandedChanged;
        }
    }

    private static class SteamTradeExpandListener {
        static OnExpandedChangeListener of(MySteamActivity it) {
            return it::onTradeExpandedChanged;
        }
    }

    void onTradeExpandedChanged(AccordionWidget widget,
                                        boolean expanded) {
        if (expanded) {
            tradeContent.setVisibility(View.VISIBLE);
        } else {
            tradeContent.setVisibility(View.GONE);
        }
    }

    final void onSubmitTradeUrl(View view) {
        // Trimming before validation keeps stray spaces around a pasted link from failing the
        // empty and prefix checks.
        String url = tradeUrlInput.getText().toString().trim();
        bindTradeUrl(url);
    }

    void onFetchTradeUrlClick(View view) {
        // Does nothing until a Steam account is bound; SteamLauncher starts the privacy screen,
        // and its result is handled under REQUEST_PRIVACY.
        if (!isSteamBound()) return;
        SteamLauncher.openTradeOffersPrivacy(this);
    }

    void onOpenProfileSettings(View view) {
        if (!isSteamBound()) return;
        String url = String.format("http://steamcommunity.com/profiles/%s/edit/settings",
                AppSession.getInstance().getUserPublic().getSteamId());
        SteamLauncher.openWithDefaultMode(this, "公开Steam库存和资料", url);
    }

    void onOpenTradeOffers(View view) {
        if (!isSteamBound()) return;
        String url = String.format("http://steamcommunity.com/profiles/%s/tradeoffers/",
                AppSession.getInstance().getUserPublic().getSteamId());
        SteamLauncher.openWithDefaultMode(this, "Steam报价中心", url);
    }

    private static class SteamRadioListener implements RadioGroup.OnCheckedChangeListener {
        private final MySteamActivity activity;

        SteamRadioListener(MySteamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int id) {
            // Only the trade radio reacts, opening the trade offers page; checking either other
            // radio changes nothing here.
            switch (id) {
                case R.id.tradeRadio:
                    activity.onOpenTradeOffers(group);
                    break;
            }
        }
    }

    private void updateInstallButton() {
        installAppButton.setOnClickListener(SteamInstallClickListener.of(this));

        // Null when the Steam app is not installed; the app radio is then disabled and unchecked,
        // and the install button is shown.
        PackageInfo installed = SteamLauncher.getSteamPackageInfo(this);
        // Read once before any branch appends to it, so the version is added to the layout's
        // label; for example, versionName 2.5.1 turns the label into label + " [v2.5.1]".
        CharSequence label = appRadio.getText();
        if (installed == null){
            installAppButton.setVisibility(View.VISIBLE);
            installAppButton.setText("安装Steam官方APP");
            appRadio.setEnabled(false);
            appRadio.setChecked(false);
        } else if (installed.versionCode < 3125579) {
            // older Steam app versions are not supported
            installAppButton.setVisibility(View.VISIBLE);
            installAppButton.setText("升级Steam官方APP");
            appRadio.setText(label + " [v" + installed.versionName + "], 需v2.1.4或以上");
            appRadio.setEnabled(false);
            appRadio.setChecked(false);
        } else {
            // A recent enough app hides the install button and preselects the app radio.
            installAppButton.setVisibility(View.GONE);
            appRadio.setText(label + " [v" + installed.versionName + "]");
            appRadio.setEnabled(true);
            appRadio.setChecked(true);
        }
    }

    void onInstallSteamAppClick(View view) {
        SteamLauncher.openMarket(this, "");
    }


    private void loadUserData() {
        // The dialog stays up until the second of the two requests ends.
        showLoading();
        // the views are refreshed once both requests have finished
        pendingLoads = 0;
        // The two requests run in parallel on separate new threads, but their callbacks are
        // observed on the main thread, so pendingLoads is only changed there and needs no locking.
        WebAPI.getPublicUserInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SteamUserPublicCallback.instance(),
                        SteamErrorCallback.of(this),
                        SteamPublicUserLoadedCallback.of(this)
                );

        WebAPI.getSecretUserInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SteamUserSecretCallback.instance(),
                        SteamAuthErrorCallback.of(this),
                        SteamSecretUserLoadedCallback.of(this)
                );
    }


    /**
     * Static and holding no activity, so the onNext callback only stores the record in AppSession;
     * refreshBindViews reads it back later.
     */
    static void savePublicUser(UserPublic arg) {
        AppSession.getInstance().setUserPublic( arg);
    }

    /**
     * An RxJava stream ends with either onError or onCompleted, not both, so each request adds
     * exactly one to pendingLoads; counting errors too keeps the dialog from staying up when a
     * request fails. Trace: public completes, count 1, nothing happens; secret fails, count 2, the
     * dialog hides and the views refresh from whatever AppSession holds.
     */
    void onPublicUserError(Throwable e) {
        WebAPI.showError(getApplicationContext(), e);
        pendingLoads++;
        if (pendingLoads > 1) {
            hideLoading();
            refreshBindViews();
        }
    }


    final void onPublicUserLoaded() {
        pendingLoads++;
        if (pendingLoads > 1) {
            hideLoading();
            refreshBindViews();
        }
    }

    static void saveSecretUser(UserSecret arg) {
        AppSession.getInstance().setUserSecret(arg);
    }


    void onSecretUserError(Throwable e) {
        WebAPI.showError(getApplicationContext(), e);
        pendingLoads++;
        if (pendingLoads > 1) {
            hideLoading();
            refreshBindViews();
        }
    }



    final void onSecretUserLoaded() {
        pendingLoads++;
        if (pendingLoads > 1) {
            hideLoading();
            refreshBindViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MySteam");
    }


    /**
     * Everything is read from AppSession, so the screen shows whatever the latest loads stored,
     * even when one of them failed.
     */
    private void refreshBindViews() {
        if (isSteamBound()) {
            // Bound: the Steam header is recoloured and relabelled, the bind button is removed,
            // and the sections that need a bound account appear.
            steamAccordion.setHeaderLabelColor("#33AA33");
            steamAccordion.setHeaderLabel("已经绑定Steam");
            steamAccordion.setVisibility(View.VISIBLE);
            bindSteamButton.setEnabled(false);
            bindSteamButton.setVisibility(View.GONE);
            bindTypeGroup.setVisibility(View.VISIBLE);
            unbindAccordion.setVisibility(View.VISIBLE);
            steamOfferAccordion.setVisibility(View.VISIBLE);
            tradeAccordion.setVisibility(View.VISIBLE);
        } else {
            // Unbound: the Steam section is opened with the bind button shown, and the sections
            // that need a bound account are hidden.
            steamAccordion.setVisibility(View.VISIBLE);
            steamAccordion.setExpanded(true);
            steamAccordion.setEnabled(false);
            bindSteamButton.setEnabled(true);
            bindSteamButton.setVisibility(View.VISIBLE);
            bindTypeGroup.setVisibility(View.GONE);
            unbindAccordion.setVisibility(View.GONE);
            steamOfferAccordion.setVisibility(View.GONE);
            tradeAccordion.setVisibility(View.GONE);
        }
        updateNoticeText();

        if (isTradeUrlBound()) {
            tradeContent.setVisibility(View.GONE);
            String url = String.format("https://steamcommunity.com/tradeoffer/new/?partner=%d&token=%s",
                    AppSession.getInstance().getUserPublic().getGuofuId(),
                    AppSession.getInstance().getUserSecret().getTradeOfferToken());
            tradeUrlText.setText("当前绑定的Steam报价入口:\n" + url);
            tradeAccordion.setHeaderLabelColor("#33AA33");
            tradeAccordion.setHeaderLabel("已经绑定Steam报价入口");
            bindTradeButton.setText("绑定新的报价入口");
        } else {
            tradeUrlText.setText("");
            tradeUrlText.setVisibility(View.GONE);
            // Without a bound Steam account the trade section was hidden above, so it is opened
            // for input only when Steam is bound.
            if (isSteamBound()) {
                tradeAccordion.setExpanded(true);
                tradeContent.setVisibility(View.VISIBLE);
            }
        }

        // Makes steamContent match the accordion's final expanded state after the branches above,
        // without relying on the expand listener.
        if (steamAccordion.isExpanded()){
            steamContent.setVisibility(View.VISIBLE);
        } else {
            steamContent.setVisibility(View.GONE);
        }
    }


    private void updateNoticeText() {
        if (isSteamBound()) {
            UserPublic lu = AppSession.getInstance().getUserPublic();
            String str = "您当前已经绑定了下列Steam账号:\n\n    SteamID: " + lu.getSteamId() +
                    "\n国服数字ID: " + lu.getGuofuId() + "\n\n";
            // start marks where the fixed sentence begins, so the span offsets below are counted
            // from it and stay correct whatever lengths the SteamID and ID lines have.
            int start = str.length();
            str = str + "同一Steam账号不能绑定多个集市账号\n且不能改绑定\n\n集市只能用绑定的Steam账号收货，请保证当前Steam账号能正常交易\n";
            SpannableString spannableString = new SpannableString(str);
            // Offsets are UTF-16 indices into the text, so changing the wording means recounting
            // them; EXCLUSIVE_EXCLUSIVE keeps the red from spreading to text inserted at a span's
            // edges. With start = 80, the first span colours characters 89 to 94.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start + 9, start + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start + 21, start + 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start + 58, start + 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noticeText.setText(spannableString);
        } else {
            String str = "同一Steam账号不能绑定多个集市账号，且不能改绑定\n\n只能用绑定的Steam账号收货，请保证即将绑定的Steam账号能正常交易\n\nSteam账号和国服账号是同一个东西，平时进Dota2国服游戏的用户名就是Steam的用户名\n";
            SpannableString spannableString = new SpannableString(str);
            // Here the whole text is fixed, so the offsets count from the start of the string.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 59, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noticeText.setText(spannableString);
        }

    }

    /**
     * A steamId of 0 counts as unbound, as do a missing public record and a signed-out session.
     */
    private boolean isSteamBound() {
        boolean result = false;
        if (AppSession.getInstance().isLoggedIn()) {
            UserPublic lu = AppSession.getInstance().getUserPublic();
            if (lu != null && lu.getSteamId() != 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Requires a bound Steam account first, then a non-null, non-empty trade offer token in the
     * secret record.
     */
    private boolean isTradeUrlBound() {
        boolean result = false;

        if (isSteamBound()) {
            UserSecret lu = AppSession.getInstance().getUserSecret();
            if (lu != null && lu.getTradeOfferToken() != null && !lu.getTradeOfferToken().isEmpty()){
                result = true;
            }
        }

        return result;
    }

    private void requestBindInfo() {
        // Disabled to block repeat requests. It is re-enabled on request error, when no bind URL
        // comes back, on encoding failure, or by onActivityResult; completion does nothing.
        bindSteamButton.setEnabled(false);
        WebAPI.fetchBindSteamUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SteamBindInfoCallback.of(this),
                        SteamSyncErrorCallback.of(this),
                        SteamNoOpCallback.instance()
                );
    }


    /**
     * Runs as onNext of the bind-URL request, on the main thread.
     */
    void openSteamBindPage(UserBindSteamInfo arg) {
        try {
            // The whole value, including the &client=app suffix, is URL-encoded, so the suffix
            // travels as %26client%3Dapp inside the access_token value rather than as its own
            // parameter.
            String tokenParam = "access_token=" + URLEncoder.encode(AppSession.getInstance().getAuthToken().getAccess_token() + "&client=app", "UTF-8");
            if (arg != null) {
                // replaceAll treats its first argument as a regex and treats $ and \ in the
                // replacement as special; URLEncoder output contains neither, so the encoded token
                // is inserted unchanged.
                String url = arg.BindSteamURL.replaceAll("DOTA2SPTOKEN", tokenParam);
                if (url != null && !url.isEmpty()) {
                    // On success the button stays disabled; when the bind page returns,
                    // onActivityResult either recreates the screen or re-enables the button.
                    SteamLauncher.bindSteam(this, url);
                    return;
                }
            }
            // No bind info, or an empty URL after substitution, re-enables the button so the user
            // can retry.
            bindSteamButton.setEnabled(true);
        } catch (UnsupportedEncodingException e) {
            bindSteamButton.setEnabled(true);
        }
    }

    void onBindInfoError(Throwable e) {
        bindSteamButton.setEnabled(true);
        WebAPI.showError(this, e);
    }

    /**
     * Completion action for the bind-URL request; the button state is settled in the onNext and
     * onError paths instead.
     */
    static void noOp() { }

    private void bindTradeUrl(String url) {
        if (url == null || url.isEmpty()) {
            showNotice("上面输入框不能为空");
            return;
        }


        // Only links with this exact https prefix pass; an http form of the same link is refused
        // before any request is made.
        if (!url.startsWith("https://steamcommunity.com/tradeoffer/new/?partner=")) {
            showNotice("不正确的Steam报价入口链接");
            return;
        }

        // Disabled while the request runs; an error, a nonzero status and completion each enable
        // it again.
        bindTradeButton.setEnabled(false);

        WebAPI.setTradeOfferUrl( url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                SteamTradeBindResultCallback.of(this),
                SteamTradeBindErrorCallback.of(this),
                SteamBindTradeEnableCallback.of(this)
        );
    }

    void onTradeBindResult(MetaData arg) {
        // A null result does nothing here; completion still re-enables the button.
        if (arg != null) {
            if (arg.getStatus() == 0) {
                Toast.makeText(getApplicationContext(), "绑定Steam报价入口成功", Toast.LENGTH_SHORT).show();
                // recreate rebuilds the activity, which reloads both user records and redraws the
                // bound state.
                recreate();
            } else {
                showNotice(arg.getMessage());
                Toast.makeText(getApplicationContext(), arg.getMessage(), Toast.LENGTH_SHORT).show();
                bindTradeButton.setEnabled(true);
            }
        }
    }

    void onTradeBindError(Throwable e) {
        WebAPI.showError(getApplicationContext(), e);
        // The error goes both to WebAPI's display and to errorText under the input.
        showNotice(e.getMessage());
        bindTradeButton.setEnabled(true);
    }

    final void enableBindTradeButton() {
        bindTradeButton.setEnabled(true);
    }

    /**
     * The message stays shown until the activity is recreated, since errorText is not hidden
     * anywhere in this class.
     */
    private void showNotice(String msg) {
        errorText.setText(msg);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("MySteamActivity", "onActivityResult, requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (requestCode == SteamLauncher.REQUEST_BIND_STEAM) {
            if (resultCode == RESULT_OK) {
                // A missing status extra reads as -1 and is handled like a failure; only 0 reloads
                // the screen.
                int status = data.getIntExtra("status", -1);
                if (status == 0) {
                    recreate();
                } else {
                    bindSteamButton.setEnabled(true);
                }
            } else {
                bindSteamButton.setEnabled(true);
            }
        } else if (requestCode == SteamLauncher.REQUEST_PRIVACY) {
            if (resultCode == RESULT_OK) {
                // The returned link only fills the input; the user still has to press the
                // bind-trade button to post it.
                tradeUrlInput.setText(data.getStringExtra("SteamOfferEntryURL"));
            }
        }
    }

    /**
     * Holders turn activity methods into RxJava actions and click listeners; the of variants keep
     * a reference to the activity, while the instance variants point at static methods and hold
     * none.
     */
    private static class SteamBindInfoCallback {
        static Action1<UserBindSteamInfo> of(MySteamActivity it) {
            return it::openSteamBindPage;
        }
    }

    private static class SteamSyncErrorCallback {
        static Action1<Throwable> of(MySteamActivity it) {
            return it::onBindInfoError;
        }
    }

    private static class SteamNoOpCallback {
        static Action0 instance() {
            return MySteamActivity::noOp;
        }
    }



    private static class SteamTradeBindResultCallback {
        static Action1<MetaData> of(MySteamActivity it) {
            return it::onTradeBindResult;
        }
    }

    private static class SteamTradeBindErrorCallback {
        static Action1<Throwable> of(MySteamActivity it) {
            return it::onTradeBindError;
        }
    }

    private static class SteamBindTradeEnableCallback {
        static Action0 of(MySteamActivity it) {
            return it::enableBindTradeButton;
        }
    }

    private static class SteamTradeUrlClickListener {
        static View.OnClickListener of(MySteamActivity it) {
            return view -> { it.onSubmitTradeUrl(view); };
        }
    }

    private static class SteamFetchTradeUrlClickListener {
        static View.OnClickListener of(MySteamActivity it) {
            return view -> { it.onFetchTradeUrlClick(view); };
        }
    }


    /**
     * Builds a dialog only when none is held, so a second call while loading shows the same dialog
     * again.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this);
            loadingDialog.setMessage("正在加载中...");
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private static class SteamUserSecretCallback {
        static Action1<UserSecret> instance() {
            return MySteamActivity::saveSecretUser;
        }
    }

    private static class SteamAuthErrorCallback {
        static Action1<Throwable> of(MySteamActivity it) {
            return it::onSecretUserError;
        }
    }

    private static class SteamSecretUserLoadedCallback {
        static Action0 of(MySteamActivity it) {
            return it::onSecretUserLoaded;
        }
    }

    private static class SteamErrorCallback {
        static Action1<Throwable> of(MySteamActivity it) {
            return it::onPublicUserError;
        }
    }

    private static class SteamUserPublicCallback {
        static Action1<UserPublic> instance() {
            return MySteamActivity::savePublicUser;
        }
    }

    private static class SteamPublicUserLoadedCallback {
        static Action0 of(MySteamActivity it) {
            return it::onPublicUserLoaded;
        }
    }
}
