/*
 * Builds and sends the SDK's init request and turns the reply into a pass or fail result.
 * inflactBean copies five channel keys, trimmed, from a Properties object. initSplus joins them
 * with the device values already held in UserDataModel, signs the set and posts it, so those
 * fields must be filled before the call or empty strings are sent. A reply with code 1 and a data
 * object has its fields copied into UserDataModel by keepInitData, then goes through CommonModel's
 * privacy check. Only a "1" from that check sets initSuccess and reports true; network failure,
 * unreadable JSON and any other code report false.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.http.OkCallback;
import com.android.splus.sdk.apiinterface.http.OkHttp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * The SDK's init request. inflactBean keeps the channel keys of linkconfig.xml; initSplus posts
 * them with the device values to APIConstants.ACTIVE_URL, keeps what the reply's data object says
 * about the session in UserDataModel, runs the privacy check on it, and then reports success with
 * that data object. Any other outcome reports failure.
 */
public class InitBean {
    private static final String TAG = "InitBean";

    private String partner = "";
    private String cate_id = "";
    private String game_id = "";
    private String package_id = "";
    private String channel_id = "";

    public interface InitBeanSuccess {
        void initBeaned(boolean isSuccess, JSONObject jsonObject);
    }

    /**
     * A missing key becomes "" and surrounding whitespace is trimmed, so a value written as " 12 "
     * is kept as "12".
     */
    public static InitBean inflactBean(Activity activity, Properties properties) {
        InitBean bean = new InitBean();
        bean.partner = properties.getProperty("partner", "").trim();
        bean.cate_id = properties.getProperty("cate_id", "").trim();
        bean.game_id = properties.getProperty("game_id", "").trim();
        bean.package_id = properties.getProperty("package_id", "").trim();
        bean.channel_id = properties.getProperty("channel_id", "").trim();
        return bean;
    }

    public void initSplus(final Activity activity, final InitBeanSuccess initBeanSuccess) {
        UserDataModel model = UserDataModel.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("partner", partner);
        params.put("cate_id", cate_id);
        params.put("game_id", game_id);
        params.put("package_id", package_id);
        params.put("channel_id", channel_id);
        params.put("udid", model.udid);
        params.put("adid", model.adid);
        params.put("gps_adid", model.gps_adid);
        params.put("oaid", model.oaid);
        params.put("package_name", model.package_name);
        params.put("version_name", model.version_name);
        params.put("version_code", model.version_code);
        params.put("model_name", model.model_name);
        params.put("device_name", model.device_name);
        params.put("system_version", model.system_version);
        params.put("brand", model.brand);
        params.put("country_code", model.country_code);
        params.put("zone_info", Phoneuitl.getTimeZone_id());
        params.put("sdk_version", AA_SDKversion.version);
        // The signature is computed last so it covers every param put above; a param added after
        // this line would be sent unsigned.
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(APIConstants.ACTIVE_URL, params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "init response: " + response);
                final JSONObject data;
                try {
                    JSONObject json = new JSONObject(response);
                    data = json.optJSONObject("data");
                    // A code other than 1 and a missing data object both count as failure, and
                    // here the whole reply is passed back rather than data.
                    if (json.optInt("code") != 1 || data == null) {
                        initBeanSuccess.initBeaned(false, json);
                        return;
                    }
                    // Runs before the privacy check, so UserDataModel already holds the faq URL,
                    // currencies and positions even if that check later fails.
                    keepInitData(data);
                } catch (Exception e) {
                    SDKLog.d(TAG, "init response unreadable: " + e);
                    initBeanSuccess.initBeaned(false, null);
                    return;
                }
                // data is assigned only on the success path, and being final is what lets the
                // inner callback use it.
                CommonModel.getInstance().is_need_show_privacy(activity, data, new CommonCallBack() {
                    @Override
                    public void callback(String code, String msg) {
                        // Any code other than "1" is a failure, and initSuccess is then left as it
                        // was.
                        if (code.equals("1")) {
                            UserDataModel.getInstance().initSuccess = true;
                            initBeanSuccess.initBeaned(true, data);
                        } else {
                            initBeanSuccess.initBeaned(false, data);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                SDKLog.d(TAG, "init request failed: " + error);
                initBeanSuccess.initBeaned(false, null);
            }
        });
    }

    /**
     * Overwrites the previous values on each call; a missing key becomes "" through optString, and
     * a missing position_list gives an empty list rather than null.
     */
    private static void keepInitData(JSONObject data) {
        UserDataModel model = UserDataModel.getInstance();
        List<String> positions = new ArrayList<>();
        JSONArray array = data.optJSONArray("position_list");
        if (array != null) {
            // optString turns each element into its string form, so [3,"top"] becomes ["3","top"].
            for (int i = 0; i < array.length(); i++) {
                positions.add(array.optString(i));
            }
        }
        model.positionList = positions;
        model.faq_url = data.optString("faq_url");
        model.announcement_show = data.optString("announcement_show");
        model.is_device_account_exists = data.optString("is_device_account_exists");
        model.hw_currency = data.optString("hw_currency");
        model.default_currency_type = data.optString("default_currency_type");
    }
}
