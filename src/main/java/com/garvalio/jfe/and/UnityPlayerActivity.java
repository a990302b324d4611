/*
 * Hosts the game and relays every lifecycle, intent, result and key event to PayManager and the
 * Agent. Most callbacks call super first, then PayManager, then the Agent. The back press is the
 * exception: PayManager sees it before super. onCreate sets up the util helpers and the Agent's
 * main-thread handler before the SDK init starts. Script messages come back through that handler
 * to the static scripts receiver.
 */
package com.garvalio.jfe.and;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.android.splus.sdk.apiinterface.InitSDKModel;
import com.android.splus.sdk.apiinterface.InitSdkCallBack;
import com.android.splus.sdk.apiinterface.PayManager;
import com.lormetra.sdkAgent.Agent;
import com.lormetra.sdkAgent.SDKEnum;

/**
 * The game's activity, started by the splash through linkconfig's splash_action. The engine that
 * runs the game's scripts is not part of this code, so the content is an empty view and the
 * scripts are whatever receiver is set in {@link #scripts}.
 */
public class UnityPlayerActivity extends Activity {

    /**
     * The game's scripts: each message Agent.callToLua sends, {"event":..,"params":..}.
     */
    public interface ScriptReceiver {
        /**
         * Called on the main thread, because the handler that delivers messages is bound to the
         * main looper.
         */
        void onMessage(String json);
    }

    /**
     * Static, so it outlives any one activity instance. While it is null, script messages are
     * silently dropped.
     */
    public static ScriptReceiver scripts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        // Before any bridge call: GoogleUtil.init also serves CommonUtil's link-config reads.
        CommonUtil.init(this);
        GoogleUtil.init(this);
        // Bound to the main looper, so messages the Agent posts from any thread reach the scripts
        // on the UI thread.
        Agent.singleton().setSDKHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only what == 2 carries a script message, and its obj must be the JSON String.
                // Other codes are ignored.
                if (msg.what == 2 && scripts != null) {
                    scripts.onMessage((String) msg.obj);
                }
            }
        });
        // The activity serves as both the context and the activity.
        Agent.singleton().setContext(this, this);
        Agent.singleton().onCreate(savedInstanceState);
        // On success, the model is stored in GoogleUtil first, and then the init info is sent to
        // the scripts as initCallBack.
        PayManager.getInstance().onCreate(this, new InitSdkCallBack() {
            @Override
            public void initSdkSuccess(InitSDKModel model) {
                GoogleUtil.setSdkModel(model);
                Agent.singleton().callToLua(SDKEnum.initCallBack, GoogleUtil.getInitCallBackInfo());
            }
        });
        // Needs the delegate that PayManager.onCreate builds.
        GoogleUtil.setIronsourceCallBack();
        // Built with this activity for both arguments; no reference to it is kept here.
        new SensorListenerTest(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PayManager.getInstance().onStart(this);
        Agent.singleton().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PayManager.getInstance().onRestart(this);
        Agent.singleton().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayManager.getInstance().onResume(this);
        Agent.singleton().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PayManager.getInstance().onPause(this);
        Agent.singleton().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PayManager.getInstance().onStop(this);
        Agent.singleton().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().onDestroy(this);
        Agent.singleton().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PayManager.getInstance().onNewIntent(intent);
        Agent.singleton().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Agent.singleton().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Agent.singleton().onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PayManager and the Agent get the result first; CommonUtil.onChoosePicResult handles the
        // picture-chooser result last.
        PayManager.getInstance().onActivityResult(requestCode, resultCode, data);
        Agent.singleton().onActivityResult(requestCode, resultCode, data);
        CommonUtil.onChoosePicResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PayManager receives permission results; the Agent is not told.
        PayManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // PayManager sees the press before super, whose default behavior finishes the activity.
        PayManager.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the Agent consumes the key, the default handling, such as back finishing the
        // activity, is skipped.
        if (Agent.singleton().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
