/*
 * Shows a startup splash, optionally plays a splash video, and then hands control to the activity
 * named by the splash_action entry of linkconfig.xml through an implicit intent. onCreate either
 * skips straight to start_activity or sets a layout and plays a video through initView, whose
 * completion listener calls start_activity; every caught failure along the way also falls through
 * to start_activity. The have_init flag stops repeated hand-offs once one has run. Separately,
 * onCreate reads push-notification extras from the launching intent, publishes them as JSON
 * through the shared UserDataModel singleton and forwards any customer-feedback payload nested
 * inside.
 */
package com.android.splus.sdk.apiinterface.splash;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;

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

public class LinkSplashActivity extends Activity {
    public static final String TAG = "LinkSplashActivity--";
    /**
     * Set when the hand-off runs; start_activity checks it, so later calls from the completion
     * listener, the error paths or onRestart do nothing once the next screen has been launched.
     */
    private boolean have_init = false;
    private boolean is_pro = true;

    private SurfaceView mSurfaceView;
    private CustomVideoView customVideoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate----");
        String not_splash = UserDataModel.getInstance().not_splash;
        Log.d(TAG, "onCreate----not_splash：" + not_splash + "  showvn:" + UserDataModel.getInstance().show_vn);
        // A not_splash value of "1" skips both layout and video and hands off at once; the push
        // extras are still processed after this branch.
        if (not_splash.equals("1")) {
            start_activity();
        } else {
            String package_id = UserDataModel.getInstance().package_id;
            String show_vn = UserDataModel.getInstance().show_vn;
            // Package ids 20, 21 and 39, or show_vn set to "1", pick the _vi layout; initView
            // applies the same test to pick the matching _vi clip, so the two checks must change
            // together.
            if (package_id.equals("21") || package_id.equals("20") || package_id.equals("39") || show_vn.equals("1")) {
                setContentView(ResourceUtils.getLayout(this, "activity_link_splash_vi"));
            } else {
                setContentView(ResourceUtils.getLayout(this, "activity_link_splash"));
            }
            StartLogModel.getInstance().start_up2020(this, "2020", "启动闪屏页面","成功");
            try {
                // The video plays only when Phoneuitl.getSysApi reports a level above
                // Build.VERSION_CODES.M (23); on 23 or lower, or if initView throws, the splash
                // goes straight to the hand-off.
                if (Phoneuitl.getSysApi() > Build.VERSION_CODES.M) {
                    initView();
                } else {
                    start_activity();
                }
            } catch (Exception e) {
                start_activity();
            }
        }

        // 接收推送
        getPushNotifications();
    }

    /**
     * Looks up the video view by resource name on first use, points it at the raw clip chosen by
     * the same package/show_vn rule as the layout, and starts playback; the completion listener
     * performs the hand-off when the clip ends. If starting throws, the hand-off runs immediately
     * instead of waiting for a completion that may never come.
     */
    private void initView() {
        if (customVideoView == null) {
            customVideoView = ResourceUtils.findViewByIdName(this, CustomVideoView.class, "customVV");
        }
        String package_id = UserDataModel.getInstance().package_id;
        String show_vn = UserDataModel.getInstance().show_vn;
        if (package_id.equals("21") || package_id.equals("20") || package_id.equals("39") || show_vn.equals("1")) {
            customVideoView.setVideoPath(ResourceUtils.getRawResourcePath(this, "splash_vi_b_pro"));
        } else {
            customVideoView.setVideoPath(ResourceUtils.getRawResourcePath(this, "splash_b_pro"));
        }
        customVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                start_activity();
            }
        });
        try {
            if (customVideoView != null) {
                customVideoView.start();
            } else {
                start_activity();
            }
        } catch (Exception e) {
            start_activity();
        }
    }

    /**
     * Reads splash_action from linkconfig.xml, trims it and stores it in UserDataModel, then
     * launches an implicit intent with that action and the DEFAULT category and finishes this
     * splash.
     */
    public void start_activity() {

        if (!have_init) {
            try {
                // Called on the UI thread, runOnUiThread runs the runnable inline, so an exception
                // inside it, such as trim on the null that getProperty returns for a missing
                // splash_action entry, reaches the catch below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Properties props = PayManager.getInstance().readXMLToPropertites(LinkSplashActivity.this, "linkconfig.xml");
                        UserDataModel.getInstance().splash_action = props.getProperty("splash_action").trim();
                        // Pausing stops the clip so it does not keep playing while the next
                        // activity opens.
                        if(customVideoView != null)
                            customVideoView.pause();
                        StartLogModel.getInstance().start_up2021("2021", "启动闪屏完毕","成功");
                        have_init = true;
                        Intent intent = new Intent();
                        intent.setAction(UserDataModel.getInstance().splash_action);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                        finish();
                    }
                });
            } catch (Exception e) {
                // This fallback uses whatever splash_action UserDataModel already holds, because
                // the value from linkconfig.xml is not stored if the runnable failed before that
                // step.
                StartLogModel.getInstance().start_up2021("2021", "启动闪屏完毕","成功");
                have_init = true;
                Intent intent = new Intent();
                intent.setAction(UserDataModel.getInstance().splash_action);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
                finish();
                SDKLog.d(TAG, "start_activity error:" + e);
            }
        }

    }

    /**
     * 将通知点击简单统计
     */
    private void getPushNotifications() {
        // Extras of the launching intent are treated as push data; when the splash is opened
        // without extras, getExtras returns null and only the log lines run.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {//可以判断推送的消息值
            try {
                Log.d("GetNoticeData", "LinkSplashActivity getPushNotifications:" + bundle);
                JSONObject json = new JSONObject();
                // 存储所有推送字段
                String _title = "";
                String _body = "";
                String _pext = "";
                String _udid = "";
                String _message_id = "";

                // 遍历 bundle 中的所有字段
                Set<String> keys = bundle.keySet();
                // Only the five known keys are kept, each through toString; absent or null-valued
                // keys leave their field as an empty string, and every other extra is ignored.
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
                                Log.d("GetNoticeData", "LinkSplashActivity getPushNotifications _pext:" + _pext);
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
                // Only title, body and pext go into the JSON for the game; udid and message_id are
                // used solely for the click statistics below.
                UserDataModel.getInstance().push_jsonStr = json.toString();

                // 触发回调
                if (UserDataModel.getInstance().pushNotificationsCallBack != null && json.toString().length() > 1) {
                    // The serialized object always carries the three keys, at its shortest
                    // {"title":"","body":"","pext":""}, so whether a callback is registered
                    // decides this branch.
                    UserDataModel.getInstance().pushNotificationsCallBack.pushData(UserDataModel.getInstance().push_jsonStr);
                } else {
                    // With no callback registered, the JSON stays in push_jsonStr and send_push is
                    // set to true to mark it.
                    UserDataModel.getInstance().send_push = true;
                    Log.d("GetNoticeData", "LinkSplashActivity 没有实现通知接收方法");
                }

                // Runs after the push callback, so the game receives the push JSON before any
                // feedback payload.
                dealCustomerFeedback(_pext);

                // 点击统计
                CommonModel.getInstance().news_click_statistics(_message_id, _udid, _pext);

            } catch (JSONException e) {
                Log.e("GetNoticeData", "JSONException in getPushNotifications: ", e);
            }
        } else {
            Log.d("GetNoticeData", "LinkSplashActivity 推送消息________bundle__________ is null");
        }
        SDKLog.d("GetNoticeData", "LinkSplashActivity 推送消息________bundle__________" + bundle);
    }

    /**
     * Forwards a customer-feedback payload nested in pext to customerFeedbackCallback with the
     * code "1". It returns early when Phoneuitl.not_empty rejects pext or SDK init has not
     * succeeded, so a notification tapped before init forwards nothing. Example: pext
     * {"notice_data":{"customer_feedback":{"data":...}}} passes the whole customer_feedback object
     * as a string, not just its data value.
     */
    private void dealCustomerFeedback(String dataString){
        Log.d(TAG, "LinkSplashActivity dealCustomerFeedback dataString:" + dataString);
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
                    // getJSONObject throws JSONException when notice_data is not an object; the
                    // catch below logs it and drops the feedback.
                    JSONObject noticeDataJson = pextJson.getJSONObject("notice_data");
                    Log.d(TAG, "LinkSplashActivity Notice Data: " + noticeDataJson.toString());

                    // 检查 customer_feedback 是否存在
                    if (noticeDataJson.has("customer_feedback")) {
                        JSONObject feedbackJson = noticeDataJson.getJSONObject("customer_feedback");
                        if(feedbackJson != null && feedbackJson.has("data")){
                            String data = feedbackJson.toString();
                            if (UserDataModel.getInstance().customerFeedbackCallback != null) {
                                UserDataModel.getInstance().customerFeedbackCallback.callback("1", data);
                            }
                        } else {
                            Log.d(TAG, "LinkSplashActivity get_customer_feedback 没有data");
                        }
                    }
                } else {
                    Log.d(TAG, "LinkSplashActivity Notice data not found in pext JSON");
                }
            } catch (JSONException e) {
                Log.e(TAG, "LinkSplashActivity Error parsing pext JSON: " + e.getMessage());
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
        // Coming back to a stopped splash hands off at once; after a hand-off has already run,
        // have_init turns this call into a no-op.
        start_activity();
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
        SDKLog.d(TAG, "onDestroy");
    }

}
