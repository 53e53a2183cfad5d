/*
 * Startup screen. With no network it shows a toast and finishes after two seconds. Otherwise it
 * starts the push, analytics and feedback agents and begins loading. The hero list is always
 * requested, and a saved token is refreshed before loadUserData fetches public info, secret info
 * and notifications in parallel. Every success and error handler calls onItemLoaded once. On the
 * logged-in path that gives five calls, matching startLoading(5), and the onAllApiCallsFinished
 * override starts MainActivity. The paths that find no usable token call onAllApiCallsFinished
 * directly.
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.model.AuthToken;
import com.nortavan.frogfly.nortavan_android.model.Notifications;
import com.nortavan.frogfly.nortavan_android.model.UserPublic;
import com.nortavan.frogfly.nortavan_android.model.UserSecret;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.support.HeroPinyinComparator;
import com.nortavan.frogfly.nortavan_android.support.NotificationStore;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;
import com.nortavan.frogfly.nortavan_android.webapi.WebApiException;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EntranceActivity extends BaseActivity {
    private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entrance);
		if (!CommonUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "请连接网络后再使用！", Toast.LENGTH_LONG).show();
			// handle network issue
			handler.postDelayed(EntranceFinishRunnable.create(this), 2000);
			return;
		}

		AppSession.getInstance().getAuthToken();
		
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		
		// Turns off automatic activity timing, since the other screens report pages by hand with
		// onPageStart and onPageEnd.
		MobclickAgent.openActivityDurationTrack(false);
		com.umeng.analytics.AnalyticsConfig.enableEncrypt(true);
		com.umeng.fb.FeedbackAgent agent = new com.umeng.fb.FeedbackAgent(this);
		agent.sync();
		checkAuthAndLoad();
	}

	private void checkAuthAndLoad() {
		// 不管有无鉴权，都要执行的
		this.startLoading(5);
		WebAPI.getHeroes().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						EntranceHeroesAction.get(),
						EntranceHeroesErrorAction.create(this),
						EntranceHeroesLoadedAction.create(this));

		final AuthToken oldAuthToken = AppSession.getInstance().getAuthToken();

		// With no saved token, this path goes straight to onAllApiCallsFinished without waiting
		// for the heroes request started above.
		if (oldAuthToken == null) {
			onAllApiCallsFinished();
			return;
		}

		WebAPI.refreshToken(oldAuthToken.getRefresh_token())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						EntranceTokenAction.create(oldAuthToken),
						EntranceRefreshTokenErrorAction.create(this),
						EntranceRefreshTokenSuccessAction.create(this));
	}

	/**
	 * Sorts the list in place with HeroPinyinComparator, then stores that same list in the
	 * session.
	 */
	static void sortAndSaveHeroes(List heroes) {
		Collections.sort(heroes, new HeroPinyinComparator());
		AppSession.getInstance().setHeroes(heroes);
	}

	final void onHeroesError(Throwable ex) {
		Log.e("Entrance", "WebAPI.GetHeroes err=" + ex);
		this.onItemLoaded();
	}

	final void onHeroesLoaded() {
		Log.i("Entrance", "WebAPI.GetHeroes OK");
		this.onItemLoaded();
	}

	/**
	 * Merges the refreshed token into the old one and stores it. A null response leaves the
	 * session token unchanged.
	 */
	static void mergeAuthToken(AuthToken authToken, AuthToken tempAT) {
		if (tempAT != null) {
			authToken.RefreshToken(tempAT);
			AppSession.getInstance().setAuthToken(authToken);
		}
	}

	/**
	 * An unauthorized error logs the user out, so loadUserData then finds no token and finishes
	 * early. Other errors keep the old token and go on loading.
	 */
	final void onRefreshTokenError(Throwable ex) {
		if (ex instanceof WebApiException
				&& ((WebApiException) ex).isUnauthorized()) {
			AppSession.getInstance().logout();
		}
		Log.e("Entrance", "WebAPI.RefreshAuthToken err=" + ex);
		this.loadUserData();
	}

	final void onRefreshTokenSuccess() {
		Log.i("Entrance", "WebAPI.RefreshAuthToken OK");
		this.loadUserData();
	}

	/**
	 * Needs a non-empty access token to continue. The onItemLoaded call before the three requests
	 * counts the finished token-refresh step toward the five.
	 */
	private void loadUserData() {
		AuthToken authToken = AppSession.getInstance().getAuthToken();
		if (authToken == null || authToken.getAccess_token() == null
				|| authToken.getAccess_token().isEmpty()) {
			Log.e("Entrance", "APP");
			onAllApiCallsFinished();
			return;
		}

		onItemLoaded();
		WebAPI.getPublicUserInfo().subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						EntranceUserPublicAction.get(),
						EntranceUserPublicErrorAction.create(this),
						EntranceUserPublicSuccessAction.create(this));
		WebAPI.getSecretUserInfo().subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						EntranceUserSecretAction.get(),
						EntranceNotificationsErrorAction.create(this),
						EntranceUserSecretSuccessAction.create(this));
		WebAPI.getNotifications(0).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						EntranceNotificationsAction.get(),
						EntranceUserSecretErrorAction.create(this),
						EntranceNotificationsSuccessAction.create(this));
	}

	static void saveUserPublic(UserPublic userPublic) {
		AppSession.getInstance().setUserPublic(userPublic);
	}

	final void onUserPublicError(Throwable ex) {
		Log.e("Entrance", "WebAPI.GetUserPublic err=" + ex);
		this.onItemLoaded();
	}

	final void onUserPublicSuccess() {
		Log.i("Entrance", "WebAPI.GetUserPublic OK");
		this.onItemLoaded();
	}

	static void saveUserSecret(UserSecret userSecret) {
		AppSession.getInstance().setUserSecret(userSecret);
	}

	void onUserSecretError(Throwable ex) {
		Log.e("Entrance", "WebAPI.GetUserSecret err=" + ex);
		this.onItemLoaded();
	}

	final void onUserSecretSuccess() {
		Log.i("Entrance", "WebAPI.GetUserSecret OK");
		this.onItemLoaded();
	}

	static void saveNotifications(Notifications notifications) {
		NotificationStore.getInstance().storeNotifications(notifications);
	}

	void onNotificationsError(Throwable ex) {
		Log.e("Entrance", "WebAPI.GetNotifies err=" + ex);
		this.onItemLoaded();
	}

	final void onNotificationsSuccess() {
		Log.i("Entrance", "WebAPI.GetNotifies OK");
		this.onItemLoaded();
	}

	@Override
	protected void onAllApiCallsFinished() {
		Log.e("Entrance", "onFinishedAllAPICalling");
		runOnUiThread(EntranceStartMainRunnable.create(this));
	}

	/**
	 * Finishing after the start means Back from MainActivity does not return to this screen.
	 */
	final void startMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		Log.e("Entrance", "Will Start MainActivity");
		this.startActivity(intent);
		EntranceActivity.this.finish();
	}

	@Override
	protected void showLoadingDialog() {
	}

	@Override
	protected void dismissLoadingDialog() {
	}
}
