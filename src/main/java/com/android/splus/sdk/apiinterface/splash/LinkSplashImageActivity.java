/*
 * Shows a static splash image, fades it out and then hands control to the activity named by
 * splash_action in linkconfig.xml through an implicit intent. onCreate schedules two chained
 * runnables on the activity's Handler: after 1250 ms the fade starts, and 250 ms later the start
 * event is logged, the image is hidden and start_activity is called, so the hand-off comes about
 * 1500 ms after creation. Push-notification extras are processed immediately in onCreate, before
 * the hand-off, and published through the shared UserDataModel singleton.
 */
package com.android.splus.sdk.apiinterface.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.StartLogModel;
import com.android.splus.sdk.apiinterface.UserDataModel;

import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带透明闪屏页面
 */
public class LinkSplashImageActivity extends Activity {
    public static final String TAG = "LinkSplashImageActivity";
    private boolean have_init = false;

    /**
     * Together with SPLASH_OUT this sets the first wait, 1000 + 250 = 1250 ms, during which the
     * image stays fully visible before the fade begins.
     */
    private static final long SPLASH_DELAY = 1000; // 闪屏时长，单位ms
    private static final long SPLASH_OUT = 250; // 闪屏退出动画时长，单位ms
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate----");
        setContentView(ResourceUtils.getLayout(this, "activity_link_splash_image"));
        final ImageView imageView = ResourceUtils.findViewByIdName(this, ImageView.class, "image_bg");
        try {
            // A no-argument Handler posts to the looper of the creating thread, here the main
            // thread. Both runnables and start_activity run on the UI thread. onDestroy removes
            // them, so a splash that is left or recreated within the delay hands off no more.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Fades from fully opaque (1) to transparent (0) over SPLASH_OUT, 250 ms.
                    Animation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(SPLASH_OUT);

                    imageView.startAnimation(alphaAnimation);

                    // Waiting the animation's own duration ties this step to SPLASH_OUT, so
                    // changing the fade length moves the hand-off with it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // start_up2020 is logged only here, at the end of the fade, so it is
                            // not logged if the activity is destroyed first and onDestroy clears
                            // the queue.
                            StartLogModel.getInstance().start_up2020(LinkSplashImageActivity.this, "2020", "启动闪屏页面", "成功");
                            // Without setFillAfter the view snaps back to full opacity when the
                            // animation ends, so hiding it keeps the image from reappearing before
                            // the next screen shows.
                            imageView.setVisibility(View.GONE);
                            start_activity();
                        }
                    }, alphaAnimation.getDuration());
                }
            }, (SPLASH_DELAY + SPLASH_OUT));
        } catch (Exception e) {
            // If scheduling throws, the splash is skipped and the hand-off runs at once.
            start_activity();
        }

        // 接收推送
        getPushNotifications();
    }

    /**
     * Reads splash_action from linkconfig.xml, stores the trimmed value in UserDataModel, launches
     * an implicit intent with that action and the DEFAULT category, then finishes. It is called
     * from the end of the fade chain, or from onCreate if scheduling fails.
     */
    public void start_activity() {
        try {
            // On the UI thread runOnUiThread runs the runnable inline, so an exception inside it,
            // such as trim on the null that getProperty returns for a missing entry, lands in the
            // catch below.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Properties props = PayManager.getInstance().readXMLToPropertites(LinkSplashImageActivity.this, "linkconfig.xml");
                    UserDataModel.getInstance().splash_action = props.getProperty("splash_action").trim();
                    StartLogModel.getInstance().start_up2021("2021", "启动闪屏完毕", "成功");
                    Intent intent = new Intent();
                    intent.setAction(UserDataModel.getInstance().splash_action);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception e) {
            // This fallback launches with the splash_action UserDataModel already holds, since a
            // failed runnable may not have stored a fresh value.
            StartLogModel.getInstance().start_up2021("2021", "启动闪屏完毕", "成功");
            Intent intent = new Intent();
            intent.setAction(UserDataModel.getInstance().splash_action);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
            finish();
            SDKLog.d(TAG, "start_activity error:" + e);
        }
    }

    /**
     * 将通知点击简单统计
     */
    private void getPushNotifications() {
        // Runs in onCreate right after scheduling, so push data is published well before the
        // delayed hand-off; a launch without extras only logs.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {//可以判断推送的消息值
            try {
                Log.d("GetNoticeData", "LinkSplashImageActivity getPushNotifications:" + bundle);
                JSONObject json = new JSONObject();
                // 存储所有推送字段
                String _title = "";
                String _body = "";
                String _pext = "";
                String _udid = "";
                String _message_id = "";

                // 遍历 bundle 中的所有字段
                Set<String> keys = bundle.keySet();
                // Keeps only the five known keys, converted with toString; missing or null values
                // leave an empty string and other extras are ignored.
                for (String key : keys) {
                    Object value = bundle.get(key);
                    if (value != null) {
                        // 根据键名分类存储
                        switch (key) {
                            case "title":
                                _title = value.toString();
                                break;
                            case "body":
                                _body = value.toString();
                                break;
                            case "pext":
                                _pext = value.toString();
                                Log.d("GetNoticeData", "LinkSplashImageActivity getPushNotifications _pext:" + _pext);
                                break;
                            case "udid":
                                _udid = value.toString();
                                break;
                            case "message_id":
                                _message_id = value.toString();
                                break;
                        }
                    }
                }

                // 构建 JSON
                json.put("title", _title);
                json.put("body", _body);
                json.put("pext", _pext);
                // udid and message_id stay out of the JSON for the game and feed only the click
                // statistics below.
                UserDataModel.getInstance().push_jsonStr = json.toString();

                // 触发回调
                if (UserDataModel.getInstance().pushNotificationsCallBack != null && json.toString().length() > 1) {
                    // The three-key JSON is never shorter than {"title":"","body":"","pext":""},
                    // so this branch turns on whether a callback is registered.
                    UserDataModel.getInstance().pushNotificationsCallBack.pushData(UserDataModel.getInstance().push_jsonStr);
                } else {
                    // Without a callback the JSON is left in push_jsonStr and send_push is set to
                    // true to mark it.
                    UserDataModel.getInstance().send_push = true;
                    Log.d("GetNoticeData", "LinkSplashImageActivity 没有实现通知接收方法");
                }

                // Called after the push callback, so the game sees the push JSON before any
                // feedback payload.
                dealCustomerFeedback(_pext);

                // 点击统计
                CommonModel.getInstance().news_click_statistics(_message_id, _udid, _pext);

            } catch (JSONException e) {
                Log.e("GetNoticeData", "JSONException in getPushNotifications: ", e);
            }
        } else {
            Log.d("GetNoticeData", "LinkSplashImageActivity 推送消息________bundle__________ is null");
        }
        SDKLog.d("GetNoticeData", "LinkSplashImageActivity 推送消息________bundle__________" + bundle);
    }


    /**
     * Sends the customer_feedback object found at pext.notice_data.customer_feedback, serialized
     * whole, to customerFeedbackCallback with the code "1", but only when it has a data key. It
     * returns early for pext rejected by Phoneuitl.not_empty or before SDK init has succeeded.
     */
    private void dealCustomerFeedback(String dataString){
        Log.d(TAG, "LinkSplashImageActivity dealCustomerFeedback dataString:" + dataString);
            // 检查 _pext 是否为空
            if (!Phoneuitl.not_empty(dataString)) {
                return;
            }
            // 判断初始化是否完成
            if(!UserDataModel.getInstance().initSuccess){
                return;
            }
            try {
                // 解析 _pext 为 JSON 对象
                JSONObject pextJson = new JSONObject(dataString);
                // 检查 notice_data 是否存在
                if (pextJson.has("notice_data")) {
                    // A notice_data or customer_feedback value that is not an object makes
                    // getJSONObject throw; the catch below logs it and drops the feedback.
                    JSONObject noticeDataJson = pextJson.getJSONObject("notice_data");
                    Log.d(TAG, "LinkSplashImageActivity Notice Data: " + noticeDataJson.toString());

                    // 检查 customer_feedback 是否存在
                    if (noticeDataJson.has("customer_feedback")) {
                        JSONObject feedbackJson = noticeDataJson.getJSONObject("customer_feedback");
                        if(feedbackJson != null && feedbackJson.has("data")){
                            String data = feedbackJson.toString();
                            if (UserDataModel.getInstance().customerFeedbackCallback != null) {
                                UserDataModel.getInstance().customerFeedbackCallback.callback("1", data);
                            }
                        } else {
                            Log.d(TAG, "LinkSplashImageActivity get_customer_feedback 没有data");
                        }
                    }
                } else {
                    Log.d(TAG, "LinkSplashImageActivity Notice data not found in pext JSON");
                }
            } catch (JSONException e) {
                Log.e(TAG, "LinkSplashImageActivity Error parsing pext JSON: " + e.getMessage());
            }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKLog.d(TAG, "onActivityResult");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKLog.d(TAG, "onNewIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKLog.d(TAG, "onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKLog.d(TAG, "onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKLog.d(TAG, "onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKLog.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKLog.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        SDKLog.d(TAG, "onDestroy");
    }

}
