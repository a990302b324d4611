/*
 * Receives Firebase Cloud Messaging pushes and forwards them to SDK callbacks held by
 * UserDataModel. A message is processed only if it has both a notification payload and a non-empty
 * data map. In that case onMessageReceived() builds a JSON string with title, body and pext,
 * reports delivery through send_mess(), and passes the customer_feedback part of pext to
 * dealCustomerFeedback(). The push callback is then called in every case where it is set, with an
 * empty string when nothing was built.
 */
package com.android.splus.sdk._linksdk;

import android.util.Log;

import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyService extends FirebaseMessagingService {

    public NotifyService() {
    }

    private int numMessages = 0;
    private final String TAG = "GetNoticeData";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "NotifyService onCreate");
    }

    /**
     * 收到推送通知在应用内处理。
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "NotifyService onMessageReceived：" + remoteMessage);
        super.onMessageReceived(remoteMessage);
        String remoteBody = "";
        try {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification != null) {
                String title = notification.getTitle();
                String body = notification.getBody();
                Log.d(TAG, "NotifyService onMessageReceived: " + remoteMessage.getData());
                Log.d(TAG, "NotifyService onMessageReceived Title: " + title);
                Log.d(TAG, "NotifyService onMessageReceived Body: " + body);

                Map<String, String> data = remoteMessage.getData();
                Log.d(TAG, "NotifyService onMessageReceived data: " + remoteMessage.getData());

                // title and body are put even if null. pext is added only when the data map has
                // that key.
                if (data != null && !data.isEmpty()) {
                    JSONObject dataJSON = new JSONObject();
                    dataJSON.put("title", title);
                    dataJSON.put("body", body);

                    String pextValue = data.get("pext");

                    if (pextValue != null) {
                        dataJSON.put("pext", pextValue);
                    } else {
                        Log.d(TAG, "pext key not found in data map");
                    }
                    remoteBody = dataJSON.toString();
                    // Statistics are reported before the feedback callback. Each of the two
                    // helpers catches its own errors, so a failure in one does not skip the other.
                    send_mess(data);
                    dealCustomerFeedback(data);
                } else {
                    Log.d(TAG, "Data map is null or empty");
                }
            } else {
                Log.d(TAG, "Notification is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in onMessageReceived: ", e);
        }

        // Called after the try block, so the app is notified even when parsing failed.
        if (UserDataModel.getInstance().pushNotificationsCallBack != null) {
            UserDataModel.getInstance().pushNotificationsCallBack.pushData(remoteBody);
        } else {
            Log.d(TAG, "没有实现通知接收方法");
        }
    }


    /**
     * 处理自定义回访数据json
     */
    private void dealCustomerFeedback(Map<String, String> map) {
        // pext must hold a JSON object string with the path notice_data.customer_feedback. Invalid
        // JSON, or a non-object at either key, throws JSONException, which is logged and then
        // dropped.
        Log.d(TAG, "dealCustomerFeedback map:" + map);

        String pextValue = map.get("pext"); // 假设pext包含了notice_data
        if (pextValue != null) {
            try {
                // 解析 pext JSON
                JSONObject pextJson = new JSONObject(pextValue);

                // 提取 notice_data
                if (pextJson.has("notice_data")) {
                    JSONObject noticeData = pextJson.getJSONObject("notice_data");
                    Log.d(TAG, "Notice Data: " + noticeData.toString());
                    if (noticeData.has("customer_feedback")) {
                        JSONObject customerFeedback = noticeData.getJSONObject("customer_feedback");

                        if (customerFeedback != null&&customerFeedback.has("data")) {
                            // 提取 data 为 JSON 字符串，防止嵌套转义
                            String customerFeedbackData = customerFeedback.toString();
                            if (UserDataModel.getInstance().customerFeedbackCallback != null) {
                                UserDataModel.getInstance().customerFeedbackCallback.callback("1", customerFeedbackData);
                            }
                        }else {
                            Log.d(TAG, "get_customer_feedback 没有data");
                        }
                    }
                } else {
                    Log.d(TAG, "Notice data not found in pext JSON");
                }
            } catch (JSONException e) {
                Log.e(TAG, "Error parsing pext JSON: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "pext key not found in data map");
        }
    }

    /**
     * 上报消息统计
     */
    private void send_mess(Map map) {
        // The map is raw, so each value is cast to String. A missing key yields null, which is
        // passed to news_statistics as is.
        try {
            if (map != null) {
                String message_id = (String) map.get("message_id");
                String udid = (String) map.get("udid");
                String pext = (String) map.get("pext");
                Log.d(TAG, "NotifyService message_id:" + message_id + "    udid:" + udid + "   pext:" + pext);
                // Reports message_id, udid and pext for delivery statistics. Any exception here is
                // only logged and does not stop onMessageReceived().
                CommonModel.getInstance().news_statistics(message_id, udid, pext);
            } else {
                Log.d(TAG, "NotifyService map is null");
            }

        } catch (Exception e) {
            Log.d(TAG, "NotifyService map is null:" + e.toString());
        }
    }


    public static final String OTHER_LOG = "OTHER_LOG";
    public static final String GATEWAY_LOG_PREFS = "GATEWAY_LOG_PREFS";
    public static final String FCM_PARAM = "picture";
    private static final String CHANNEL_NAME = "FCM";
    private static final String CHANNEL_DESC = "Firebase Cloud Messaging";
    private int requestCode = 0;


    @Override
    public void onNewToken(String token) {
        // The refreshed token is only logged here and is not passed on by this class.
        super.onNewToken(token);
        Log.d(TAG, "NotifyService onNewToken: " + token);
    }


}
