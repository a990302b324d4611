package com.lormetra.kkk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.splus.sdk.apiinterface.AccountType;
import com.android.splus.sdk.apiinterface.InitSDKModel;
import com.android.splus.sdk.apiinterface.InitSdkCallBack;
import com.android.splus.sdk.apiinterface.PayManager;
import com.garvalio.jfe.and.CommonUtil;
import com.garvalio.jfe.and.GoogleUtil;
import com.lormetra.sdkAgent.Agent;
import com.lormetra.sdkAgent.SDKEnum;
import com.lormetra.sdkAgent.SDKInterface;

import org.json.JSONObject;

/**
 * The SDKInterface that Agent loads (meta-data "Agent"). Each method calls the bridge code that
 * serves the same purpose. The bridge's init, the lifecycle, activity results and the
 * application's start are already handed to CommonUtil, GoogleUtil and PayManager by
 * GameApplication and UnityPlayerActivity themselves, so setContext only keeps the contexts and
 * those forwarders do nothing here (a second call would deliver each event twice). Methods with no
 * counterpart in this SDK (real name, WeChat share, QQ group, phone binding, age, person view,
 * exit) do nothing or return the default.
 */
public class MainAgent implements SDKInterface {

    private Context context;
    private Activity activity;

    public MainAgent() {
    }

    @Override
    public void SDKinit() {
        PayManager.getInstance().onCreate(activity, new InitSdkCallBack() {
            @Override
            public void initSdkSuccess(InitSDKModel model) {
                GoogleUtil.setSdkModel(model);
                Agent.singleton().callToLua(SDKEnum.initCallBack, GoogleUtil.getInitCallBackInfo());
            }
        });
    }

    @Override
    public void setContext(Context ctx, Activity act) {
        context = ctx;
        activity = act;
    }

    @Override
    public void login() {
        GoogleUtil.googleAutoLogin();
    }

    @Override
    public void logout() {
        GoogleUtil.googleLogOut();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void openRealNamePage() {
    }

    @Override
    public void showWeChatShare(JSONObject jsonParam) {
    }

    @Override
    public void applicationAttachBaseContext(Application at, Context base) {
    }

    @Override
    public void applicationOnCreate(Application at) {
    }

    @Override
    public void exitGame() {
    }

    @Override
    public void reLogin() {
        GoogleUtil.googleSwitchAccount(AccountType.Normally);
    }

    @Override
    public void charge(JSONObject jsonParam) {
        GoogleUtil.googleRechargeByQuota(jsonParam);
    }

    @Override
    public void putPlayerData(JSONObject jsonParam) {
        GoogleUtil.googleReportRoleData(jsonParam);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getUserAge() {
        return 0;
    }

    @Override
    public void goGmPage() {
        GoogleUtil.googleAiHelpFaq(AccountType.Customer_Service,
                PayManager.getInstance().get_customerService_position().get(0));
    }

    @Override
    public void joinQQGroup() {
    }

    @Override
    public void checkBindPhone() {
    }

    @Override
    public void showBindPhoneView() {
    }

    @Override
    public void showPersonView() {
    }

    @Override
    public void checkAgreementAge() {
    }

    @Override
    public void showAgreementView() {
        GoogleUtil.googleShowHtmlMsg(AccountType.User_Agreement);
    }

    @Override
    public void checkUserInfo(JSONObject usrInfo) {
        CommonUtil.checkUserInfo(usrInfo);
    }

    @Override
    public void checkNetState() {
        Agent.singleton().callToLua(SDKEnum.netStateCallback, CommonUtil.getNetWorkType(context));
    }
}
