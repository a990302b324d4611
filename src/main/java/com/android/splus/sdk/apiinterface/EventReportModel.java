/*
 * Sends a rating event to a logging endpoint, taking the player's role data from the shared
 * UserDataModel and adding the caller's comment text to it. rating_event serializes that data to
 * JSON, inserts the text under "content", signs the two request fields and posts them without
 * blocking. The reply is only logged. One instance is shared through getInstance.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.http.OkCallback;
import com.android.splus.sdk.apiinterface.http.OkHttp;

import java.util.HashMap;

import org.json.JSONObject;

public class EventReportModel {

    private static final String TAG = "EventReportModel";

    private static EventReportModel mEventReportModel;

    /**
     * Lazy creation with a null check on each side of the lock, so two threads that both see null
     * on entry still create only one instance.
     */
    public static EventReportModel getInstance() {
        if (mEventReportModel == null) {
            synchronized (EventReportModel.class) {
                if (mEventReportModel == null) {
                    mEventReportModel = new EventReportModel();
                }
            }
        }
        return mEventReportModel;
    }

    private Activity activity_cm;

    private int counts = 20;

    private long millis = 3000;


    /**
     * 评分打点
     */
    public void rating_event(final String step_id, String content) {
        // The content is added to the serialized JSON text, not put into this shared map.
        HashMap<String, Object> params = UserDataModel.getInstance().roleDataParams;
        String callback_msg = CommonModel.getInstance().hashMapToJsonString(params);

        callback_msg = addKeyValueToJsonString(callback_msg,"content",content);


        SDKLog.d(TAG, "feedback_event" + step_id + " callback_msg:" + callback_msg);

        //参数
        HashMap<String, Object> feedback_event_params = new HashMap<>();
        feedback_event_params.put("step_id", step_id);
        feedback_event_params.put("callback_msg", callback_msg);
        // The sign is put after step_id and callback_msg, so getMD5Sing1 sees both fields. Any
        // field added later is left out of what it was given.
        feedback_event_params.put("sign", UserDataModel.getMD5Sing1(feedback_event_params));
        String url = UserDataModel.getInstance().base_log_url + "/logs/shopCommentDot";

        // The post does not block, and both outcomes are only logged, so the caller never learns
        // whether the event arrived.
        OkHttp.post(url, feedback_event_params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "rating_event step_id: " + step_id + "  onResponse：" + response);
            }

            @Override
            public void onFailure(String error) {
                SDKLog.d(TAG, "rating_event error：" + error);
            }
        });
    }


    /**
     * 在 JSON 字符串的基础上添加键值对
     *
     * @param jsonString 原始的 JSON 字符串
     * @param key        要添加的键
     * @param value      要添加的值
     * @return 返回修改后的 JSON 字符串
     */
    private String addKeyValueToJsonString(String jsonString, String key, String value) {
        try {
            JSONObject jsonObject;

            // Null or blank input starts from an empty object: (null, "content", "5") gives
            // {"content":"5"}.
            if (jsonString == null || jsonString.trim().isEmpty()) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(jsonString);
            }

            jsonObject.put(key, value);
            return jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return jsonString; // 处理异常时返回原始字符串
        }
    }




}
