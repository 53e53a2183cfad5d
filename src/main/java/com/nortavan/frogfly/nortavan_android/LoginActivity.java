/*
 * Logs the user in, then loads their session data before opening the main screen. onLoginClick
 * sends the typed username and password. On success, saveAuthToken stores the token in AppSession
 * and loadUserData starts four parallel requests: public user info, secret user info,
 * notifications, and a device binding that sends values read from the phone. Each request's done
 * or error handler calls onItemLoaded against the count set by startLoading(4), and the overridden
 * onAllApiCallsFinished opens MainActivity and closes this screen. Login errors appear inline and
 * as a toast, and the register button swaps this screen for RegisterActivity.
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.model.AuthToken;
import com.nortavan.frogfly.nortavan_android.model.DeviceInfo;
import com.nortavan.frogfly.nortavan_android.model.MetaData;
import com.nortavan.frogfly.nortavan_android.model.Notifications;
import com.nortavan.frogfly.nortavan_android.model.UserPublic;
import com.nortavan.frogfly.nortavan_android.model.UserSecret;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.support.NotificationStore;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.webapi.WebApiException;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    private TextView errorText;
    private EditText usernameField;
    private EditText passwordField;
    private Button loginButton;
    private Button registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        PushAgent.getInstance(this).onAppStart();

        errorText = (TextView) findViewById(R.id.text_view_error);
        usernameField = (EditText) findViewById(R.id.edit_text_username);
        passwordField = (EditText) findViewById(R.id.edit_text_password);
        loginButton = (Button) findViewById(R.id.button_login);
        registerButton = (Button) findViewById(R.id.button_register);

        loginButton.setOnClickListener(this::onLoginClick);
        registerButton.setOnClickListener(this::onRegisterClick);

        String phone = getIntent().getStringExtra("phone");
        if (phone != null && !phone.isEmpty()) {
            usernameField.setText(phone);
        }

        setTitleText("登录");

    }

    /**
     * Both fields are sent exactly as typed; empty values are not checked here.
     */
    void onLoginClick(View v) {
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        login(username, password);
    }

    /**
     * Finishing after starting RegisterActivity takes login off the back stack, so pressing back
     * from registration does not return here.
     */
    private void onRegisterClick(View v) {
        Intent intent = new Intent(this, RegisterActivity.class);
        this.startActivity(intent);

        this.finish();
    }

    private void login(String username, String password) {
        // The token arrives through onNext, so loadUserData starts from there; the completion
        // handler does nothing.
        WebAPI.login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::saveAuthToken,
                        this::onLoginError,
                        LoginActivity::noop
                );
    }


    /**
     * Runs on the main thread because of observeOn. The token is stored before the four follow-up
     * requests are started.
     */
    void saveAuthToken(AuthToken authToken) {
        AppSession.getInstance().setAuthToken(authToken);
        loadUserData();
    }

    /**
     * An IOException is shown as a network failure. A WebApiException shows its own message, or a
     * generic label when that message is empty. Other error types and a null error show nothing.
     */
    final void onLoginError(Throwable error) {
        if (error != null) {
            if (error instanceof IOException) {
                showError("发生错误，可能网络异常");
            } else if (error instanceof WebApiException) {
                WebApiException webApiException = (WebApiException) error;
                if (!webApiException.getMessage().isEmpty()) {
                    showError(webApiException.getMessage());
                } else {
                    showError("未知错误" + error.getMessage());
                }
            }
        }
    }


    final static void noop() {

    }

    /**
     * Error handlers count as well as done handlers, so the main screen opens once all four
     * requests have reported, whether or not they succeeded.
     */
    @Override
    protected void onAllApiCallsFinished() {
        goToMain();
    }

    /**
     * Finishing keeps the login screen out of the back stack behind MainActivity.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * The message goes both to the inline error view, which is made visible, and to a short toast.
     */
    private void showError(String error) {

        this.errorText.setText(error);
        this.errorText.setVisibility(View.VISIBLE);
        Toast.makeText(this.getApplicationContext(), error, Toast.LENGTH_SHORT).show();
    }

    private void loadUserData() {
        // four requests follow; each one reports back through onItemLoaded()
        startLoading(4);

        // Each request gets its own new thread and delivers on the main thread. The requests run
        // concurrently, so their handlers can arrive in any order.
        WebAPI.getPublicUserInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LoginActivity::saveUserPublic,
                        this::onUserPublicError,
                        this::onUserPublicDone
                );

        WebAPI.getSecretUserInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LoginActivity::saveUserSecret,
                        this::onUserSecretError,
                        this::onUserSecretDone
                );

        WebAPI.getNotifications(0L)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LoginActivity::saveNotifications,
                        this::onNotificationsError,
                        this::onNotificationsDone
                );

        // This is the fourth request counted by startLoading(4). Adding or removing a request
        // here means changing that count, or onItemLoaded is called a different number of times.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.UmengDeviceToken = UmengRegistrar.getRegistrationId(getApplicationContext());
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // A value the device refuses or does not have is read as "" (the form cannot send a null).
        deviceInfo.TelNumber = deviceValue(telephonyManager::getLine1Number);
        deviceInfo.IMEI = deviceValue(telephonyManager::getSimSerialNumber);
        deviceInfo.IMSI = deviceValue(telephonyManager::getSubscriberId);
        deviceInfo.AndroidId = deviceValue(() -> Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceInfo.VersionRelease = Build.VERSION.RELEASE;
        deviceInfo.VersionSDK = Build.VERSION.SDK;
        deviceInfo.BuildModel = Build.MODEL;

        WebAPI.bindDevice(deviceInfo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LoginActivity::saveMetaData,
                        this::onMetaDataError,
                        this::onMetaDataDone
                );
    }

    /**
     * Runs one device read. A null result, or any Exception such as a SecurityException when a
     * permission is denied, becomes the empty string.
     */
    private static String deviceValue(java.util.concurrent.Callable<String> read) {
        try {
            String value = read.call();
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The save* handlers only store results. Counting is done by the matching Done and Error
     * handlers, each of which calls onItemLoaded exactly once.
     */
    static void saveUserPublic(UserPublic result) {
        AppSession.getInstance().setUserPublic(result);
    }

    /**
     * RxJava calls either onError or onCompleted, never both, so each request adds exactly one to
     * the count.
     */
    final void onUserPublicError(Throwable error) {
        onItemLoaded();
    }

    final void onUserPublicDone() {
        onItemLoaded();
    }

    static void saveUserSecret(UserSecret userSecret) {
        AppSession.getInstance().setUserSecret(userSecret);
    }

    final void onUserSecretError(Throwable error) {
        onItemLoaded();
    }

    final void onUserSecretDone() {
        onItemLoaded();
    }

    static void saveNotifications(Notifications notifications) {
        // Notifications are kept in NotificationStore, not in AppSession.
        NotificationStore.getInstance().storeNotifications(notifications);
    }

    void onNotificationsError(Throwable error) {
        onItemLoaded();
    }

    final void onNotificationsDone() {
        onItemLoaded();
    }

    static void saveMetaData(MetaData metaData) {
        // the returned metadata is not kept
    }

    private void onMetaDataError(Throwable error) {
        onItemLoaded();
    }

    final void onMetaDataDone() {
        onItemLoaded();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

}
