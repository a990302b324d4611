/*
 * Contract that each delegate implements. Agent loads the implementing class by reflection, so the
 * class needs a public no-argument constructor, and Agent forwards each call only once an instance
 * exists.
 */
package com.lormetra.sdkAgent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import org.json.JSONObject;

public interface SDKInterface {
    void SDKinit();
	/**
	 * Parameter order is context then activity, the reverse of Agent.setContext.
	 */
	void setContext(Context ctx, Activity act);
	void login();
	void logout();
	void onDestroy();
	void onNewIntent(Intent intent);
	void onPause();
	void onResume();
	void onStart();
	void onStop();
	void onCreate(Bundle savedInstanceState);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onWindowFocusChanged(boolean hasFocus);
	void onRestart();
	void onConfigurationChanged(Configuration newConfig);
	void openRealNamePage();
	void showWeChatShare(JSONObject jsonParam);
	/**
	 * Agent forwards these application hooks as well, creating the delegate on demand.
	 */
	void applicationAttachBaseContext(Application application, Context base);
	void applicationOnCreate(Application application);
	void exitGame();
	void reLogin();
	void charge(JSONObject jsonParam);
	void putPlayerData(JSONObject jsonParam);
	/**
	 * Agent.onKeyDown returns this result unchanged.
	 */
	boolean onKeyDown(int keyCode, KeyEvent event);
	int getUserAge();
	void goGmPage();
	void joinQQGroup();
	void checkBindPhone();
	void showBindPhoneView();
	void showPersonView();
	void checkAgreementAge();
	void showAgreementView();
	void checkUserInfo(JSONObject usrInfo);
	void checkNetState();
}
