/*
 * Bridges calling code to a single delegate chosen at runtime. The Agent singleton reads a class
 * name from manifest meta-data, builds that class by reflection, and forwards lifecycle, login,
 * charge and UI calls to it. Each call is skipped quietly when no delegate could be built. Results
 * travel back as JSON strings posted to a Handler through callToLua. It also hosts an invisible
 * text view that captures soft-keyboard input and reports keystrokes as events. Call setContext or
 * createAgentInApplication before the first forwarded call, because the delegate is built from
 * whatever context is stored at that moment and then cached.
 */
package com.lormetra.sdkAgent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.json.JSONObject;

public class Agent {
    /**
     * Lazily created delegate. It stays null while reflection fails, so each later forwarded call
     * retries creation.
     */
    private SDKInterface msdkinterface = null;

    private static Agent mAgent = null;

    /**
     * Returns the one shared instance and creates it on the first call; synchronized so that
     * concurrent first calls cannot build two.
     */
    public static synchronized Agent singleton() {
        if (mAgent == null) {

            mAgent = new Agent();

        }
        return mAgent;
    }

    private Context context = null;
    /**
     * Target of callToLua. It is null until setSDKHandler runs, and events sent before then are
     * dropped.
     */
    private Handler mSDKHander = null;
    /**
     * Activity whose content view hosts the hidden keyboard view in showKeyboard.
     */
    private Activity activity = null;
    /**
     * Input method service, fetched in setContext and used by showKeyboard; it is null before
     * setContext.
     */
    public InputMethodManager imm = null;

    public void setSDKHandler(Handler handler) {
        mSDKHander = handler;
    }

    public void setContext(Activity act, Context ctx) {
        context = ctx;
        activity = act;
        // Must follow the assignments above: if this call creates the delegate, getClassName reads
        // the stored context.
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.setContext(ctx, act);
        }
        // A null ctx throws a NullPointerException here, after the delegate has already been
        // handed it.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Returns the string stored in application meta-data under the key channel. It falls back to
     * the built-in default class name when the context is null, the key is absent, or the lookup
     * throws. A manifest with no meta-data at all leaves metaData null, so the getString call
     * throws and is caught. Example: meta-data Agent=com.x.Impl returns com.x.Impl; with no such
     * entry the default is returned.
     */
    private String getClassName(Context context, String channel) {
        if (context != null) {
            String className = null;
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                className = appInfo.metaData.getString(channel);
            } catch (Exception e) {
                Log.e("getClassName failed", e.getMessage());
            }
            if (className != null) {
                return className;
            }
        } else {
            Log.e("Agent", "context == null");
        }

        return "com.lormetra.kkk.MainAgent";
    }

    /**
     * Instantiates className through its public no-argument constructor and casts the result to
     * SDKInterface. A missing class, a failed construction or a wrong type is logged and yields
     * null.
     */
    private SDKInterface creatAgent(String className) {
        SDKInterface tempAgent = null;
        try {
            Class<?> agentClass = Class.forName(className);
            tempAgent = (SDKInterface) agentClass.newInstance();
        } catch (Exception e) {
            tempAgent = null;
            Log.e("createAgent failed", e.getMessage());
        }
        return tempAgent;
    }

    /**
     * Creates the delegate on first use from the stored context. It is synchronized with
     * createAgentInApplication, so only one instance is kept once creation succeeds.
     */
    private synchronized SDKInterface getMainAgent() {
        if (msdkinterface == null) {
            msdkinterface = creatAgent(getClassName(context, "Agent"));
        }
        return msdkinterface;
    }

    /**
     * Same lazy creation, but reads meta-data through the given context, so the class can be
     * chosen before setContext stores one. Otherwise an early forwarded call would find context
     * null and could cache the default class.
     */
    public synchronized void createAgentInApplication(Context ctx) {
        if (msdkinterface == null) {
            msdkinterface = creatAgent(getClassName(ctx, "Agent"));
        }
    }

    /**
     * Puts event and paramStr into a JSON object under the keys event and params; a null paramStr
     * is sent as the empty string. The object's text goes to the stored handler as a Message with
     * what = 2. Example: callToLua(SDKEnum.softInputEvent, "del") posts a string holding event
     * softInputEvent and params del. With no handler the message is dropped, and JSON errors are
     * printed, not thrown.
     */
    public void callToLua(String event, String paramStr) {
        try {
            JSONObject retJson = new JSONObject();
            retJson.put("event", event);
            if (paramStr != null) {
                retJson.put("params", paramStr);
            } else {
                retJson.put("params", "");
            }

            Message msg = new Message();
            msg.what = 2;
            msg.obj = retJson.toString();
            if (mSDKHander != null) {
                mSDKHander.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each forwarder from here on follows one pattern: fetch or lazily create the delegate and
     * call its same-named method, or do nothing if there is no delegate.
     */
    public void SDKinit() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.SDKinit();
        }
    }

    public void login() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.login();
        }
    }

    public void logout() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.logout();
        }
    }

    public void onDestroy() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.onNewIntent(intent);
        }
    }

    public void onPause() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.onPause();
        }
    }

    public void onResume() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.onResume();
        }
    }

    public void onStart() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.onStart();
        }
    }

    public void onStop() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.onStop();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.onCreate(savedInstanceState);
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.onWindowFocusChanged(hasFocus);
        }
    }

    public void onRestart() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.onRestart();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.onConfigurationChanged(newConfig);
        }
    }

    public void openRealNamePage() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.openRealNamePage();
        }
    }

    public void showWeChatShare(JSONObject jsonParam) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.showWeChatShare(jsonParam);
        }
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.applicationAttachBaseContext(application, base);
        }
    }

    public void applicationOnCreate(Application application) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.applicationOnCreate(application);
        }
    }

    public void exitGame() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.exitGame();
        }
    }

    public void reLogin() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.reLogin();
        }
    }

    public void charge(JSONObject jsonParam) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.charge(jsonParam);
        }
    }

    public void putPlayerData(JSONObject jsonParam) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.putPlayerData(jsonParam);
        }
    }

    /**
     * With no delegate this returns false, reporting the key as not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            return mainAgent.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * With no delegate this returns 0.
     */
    public int getUserAge() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            return mainAgent.getUserAge();
        }
        return 0;
    }

    public void goGmPage() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.goGmPage();
        }
    }

    public void joinQQGroup() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.joinQQGroup();
        }
    }

    public void checkBindPhone() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.checkBindPhone();
        }
    }

    public void showBindPhoneView() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.showBindPhoneView();
        }
    }

    public void showPersonView() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.showPersonView();
        }
    }

    public void checkAgreementAge() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.checkAgreementAge();
        }
    }

    public void showAgreementView() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.showAgreementView();
        }
    }

    public void checkUserInfo(JSONObject usrInfo) {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.checkUserInfo(usrInfo);
        }
    }

    public void checkNetState() {
        SDKInterface mainAgent = getMainAgent();
        if (mainAgent != null) {
            mainAgent.checkNetState();
        }
    }

    /**
     * Hidden input view, built once by showKeyboard and reused on later calls.
     */
    public MTestView testView = null;

    /**
     * Requires setContext to have run, because the view is built from the stored context and added
     * to the stored activity. The first call creates and attaches the view; every call then raises
     * it, focuses it and asks the input method to show the keyboard.
     */
    public void showKeyboard() {
        if (testView == null) {
            testView = new MTestView(context);
            // Alpha 0 on both the text and the background, plus a text size of 1, lets the view
            // take keyboard input while showing nothing.
            testView.setTextColor(Color.argb(0, 255, 255, 255));
            testView.setTextSize(1);
            testView.setBackgroundColor(Color.argb(0, 255, 255, 255));
            testView.setFocusableInTouchMode(true);
            // Only a key-down of Enter is consumed: it is reported as enter and the connection's
            // editable is cleared. Calls with a null event, which input-method actions can
            // deliver, fall through and return false.
            testView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        Log.e("agent", "soft input enter down");
                        callToLua(SDKEnum.softInputEvent, "enter");
                        // The cast holds because this listener is attached only to testView; its
                        // connection field is set once the input method connects.
                        MTestView tv = (MTestView) v;
                        tv.connection.clearEditable();
                        return true;
                    }
                    return false;
                }
            });
            testView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Log.e("agent", "onkeylistner keycode=" + keyCode);
                    // Only the key-down of this key code is consumed, so one press deletes once.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        Log.e("agent", "soft input del down");
                        callToLua(SDKEnum.softInputEvent, "del");
                        MTestView tv = (MTestView) v;
                        tv.connection.onDelCLick();
                        return true;
                    }

                    return false;
                }
            });
            // Full width and content height. addContentView layers the view over the activity's
            // existing content rather than replacing it.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.addContentView(testView, params);
        }
        // Runs on every call, not only the first, so the view is raised above any sibling added
        // since it was attached.
        testView.bringToFront();
        //测试焦点
        testView.requestFocus();
        if (imm != null) {
            Log.d("agent", "show soft input 3");
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; onReceiveResult later runs on that thread.
            SoftInputResultEvent resultEvent = new SoftInputResultEvent(new Handler());
            // The receiver reports whether the keyboard ended up shown or hidden after this
            // implicit show request.
            imm.showSoftInput(testView, InputMethodManager.SHOW_IMPLICIT, resultEvent);
        }
    }
}
