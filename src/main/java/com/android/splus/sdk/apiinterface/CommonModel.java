/*
 * Gathers many of the SDK's client-side operations behind one lazily created singleton. Many
 * methods build a parameter map, add a "sign" entry from UserDataModel.getMD5Sing1 over the
 * entries already present, and post it through OkHttp to a URL built from a base address held in
 * UserDataModel. Replies reach OkCallback methods, which parse a JSON envelope whose "code" of 1
 * takes the success branch, then write results into UserDataModel fields, SPUtil or SPLoginUtil
 * preferences, or a CommonCallBack. UserDataModel is the shared state between calls:
 * get_announcement_info's data feeds fields that show_anc and anc_ok_click read later, and
 * getShareListInfo stores share_url and share_content before platform_share reads them. One
 * LoadingDialog is shared by showLoading and closeLoading, and the class also keeps the auto-login
 * token and device id stores and a few local helpers for MD5 hex and random strings.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.splus.sdk.apiinterface.dialog.LinkShareDialog;
import com.android.splus.sdk.apiinterface.http.OkCallback;
import com.android.splus.sdk.apiinterface.http.OkHttp;
import com.android.splus.sdk.apiinterface.loading.LoadingDialog;
import com.android.splus.sdk.apiinterface.privacyagreement.H5GamesActivity;
import com.android.splus.sdk.apiinterface.privacyagreement.LinkAnc_Dialog;
import com.android.splus.sdk.apiinterface.privacyagreement.LinkCutActivity;
import com.android.splus.sdk.apiinterface.privacyagreement.LinkGDPR_small_Activity;
import com.android.splus.sdk.apiinterface.privacyagreement.LinkWayctivity;
import com.android.splus.sdk.apiinterface.privacyagreement.SPLoginUtil;
import com.android.splus.sdk.apiinterface.privacyagreement.SPUtil;
import com.android.splus.sdk.apiinterface.privacyagreement.TermsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonModel {
    private static final String TAG = "CommonModel";
    /**
     * Shared by showLoading and closeLoading, so this singleton holds at most one loading dialog
     * at a time. It is rebuilt whenever a call comes from an Activity other than the dialog's
     * owner.
     */
    protected LoadingDialog loadingView;
    /**
     * The single instance handed out by getInstance. It is created on the first request, not when
     * the class loads.
     */
    private static CommonModel mCommonModel;
    /**
     * Cached handle to the legacy "autoLogin" preferences. test_logout, isAutoLogin and getUDID3K
     * open it lazily from whichever Context reaches it first; logout_account_to_autoLogin opens
     * its own handle instead.
     */
    SharedPreferences accountSharedPreferences = null;
    /**
     * The announcement dialog most recently built by show_anc. anc_ok_click and the close listener
     * dismiss whatever this field holds when they run, so a later show_anc call replaces what they
     * act on.
     */
    LinkAnc_Dialog linkAnc_dialog;
    /**
     * Maximum age in seconds of a legacy login before isAutoLogin rejects it: 2592000 / 86400 = 30
     * days.
     */
    public static final long mIntervalsTime = 2592000;
    /**
     * Double-checked creation. The outer null test avoids taking the lock once the instance
     * exists, and the inner test under the class lock stops two threads that both saw null from
     * each creating an instance.
     */
    public static CommonModel getInstance() {
        if (mCommonModel == null) {
            synchronized (CommonModel.class) {
                if (mCommonModel == null) {
                    mCommonModel = new CommonModel();
                }
            }
        }
        return mCommonModel;
    }

    /**
     * Posts a short toast onto the UI thread, so it can be called from network callbacks. The
     * context must be an Activity: any other Context makes the cast throw, which is caught and
     * only logged, so no toast appears.
     */
    public void showMsg(final Context context, final String msg) {
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            SDKLog.d("CommonModel", "showMsg error\uff1a" + e);
        }
    }

    /**
     * Sends a client log entry to /logs/client. step is sent as "code" and explain as "msg", while
     * msg goes out as "data" with the device udid appended; for example, msg "x" and udid "u1"
     * give "x_udid:u1". key and context matter only on success.
     */
    public void adjust_uploadEvent(final String step, String explain, final String msg, final String key, final Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", step);
        params.put("zone_info", Phoneuitl.getTimeZone_id());
        params.put("msg", explain);
        params.put("data", msg + "_udid:" + UserDataModel.getInstance().udid);
        // Signing comes after every payload entry is in the map and before the "sign" key itself
        // exists.
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_log_url + "/logs/client", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, key + " : \u7528\u4f5c\u4e0a\u4f20adjust\u7684\u65e5\u5fd7\u4e8b\u4ef6\u4e0a\u4f20\u8fd4\u56de\u6570\u636e--" + explain + " :" + response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        // The SPUtil entry is removed only for code 1 with the key
                        // "have_sent_adid". Failed, rejected or unparsable replies leave it in
                        // place, and any other key is never touched.
                        if (code == 1 && key.equals("have_sent_adid")) {
                            SPUtil.remove(context, key);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, "\u4e8b\u4ef6\u4e0a\u4f20\u8fd4\u56de\u6570\u636e\u53d1\u751f\u9519\u8bef\uff1a" + msg);
            }
        });
    }

    /**
     * Reports one step of a payment flow to /logs/payDot. It joins the caller's step, explanation,
     * request, reply and result with the open_id, game order, order and oauth_code values read
     * from UserDataModel at call time and the client clock. The server's reply is only logged;
     * parsing it changes no state, and any parse error is swallowed.
     */
    public void pay_uploadEvent(String step, String explain, String requestData, String receiveData, String result) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("step", step);
        params.put("zone_info", Phoneuitl.getTimeZone_id());
        params.put("open_id", UserDataModel.getInstance().open_id);
        params.put("game_order_id", UserDataModel.getInstance().game_order_id);
        // The server's session_id field carries the oauth_code, not a separate session value.
        params.put("session_id", UserDataModel.getInstance().oauth_code);
        params.put("order_id", UserDataModel.getInstance().order_id);
        params.put("explain", explain);
        params.put("client_time", Phoneuitl.getCurrencyTime());
        params.put("request_data", requestData);
        params.put("receive_data", receiveData);
        params.put("result", result);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        // hashMapTOgetParams only builds a readable GET-style URL for the log. The request itself
        // is a POST of the same map.
        SDKLog.d(TAG, " : \u8ba2\u5355\u6253\u70b9\u65e5\u5fd7 url--" + hashMapTOgetParams(params, UserDataModel.getInstance().base_log_url + "/logs/payDot"));
        OkHttp.post(UserDataModel.getInstance().base_log_url + "/logs/payDot", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, " : \u8ba2\u5355\u6253\u70b9\u65e5\u5fd7\u8fd4\u56de\u6570\u636e--step" + step + "---explain:" + explain + " :" + response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, "\u8c37\u6b4c\u652f\u4ed8\u4e8b\u4ef6\u4e0a\u4f20\u8fd4\u56de\u6570\u636e\u53d1\u751f\u9519\u8bef\uff1a" + msg);
            }
        });
    }

    /**
     * Sends a failed payment's order id, reason (the opt argument), pay_no and finish message to
     * APIConstants.PAY_FAIL_URL. It then reports the outcome through pay_uploadEvent step "1110",
     * so each reply or failure leads to a second upload. That log carries the GET-style rendering
     * of the signed map as its request data.
     */
    public void orderFailed_upload(String order_id, String opt, String pay_no, String pay_finish_msg) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("order_id", order_id);
        params.put("pay_fail_reason", opt);
        params.put("pay_no", pay_no);
        params.put("pay_finish_msg", pay_finish_msg);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        final String url = hashMapTOgetParams(params, APIConstants.PAY_FAIL_URL);
        OkHttp.post(APIConstants.PAY_FAIL_URL, params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u8ba2\u5355\u5931\u8d25\u4e0a\u4f20\u8fd4\u56de\u6570\u636e--:" + response);
                // A null reply skips the follow-up step 1110 log entirely. Every other reply,
                // including unparsable text, produces one.
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        // Code 1 and any other code send the same step 1110 log; only the literal
                        // result string differs. In the catch, the exception text takes the place
                        // of the server reply.
                        if (code == 1) {
                            CommonModel.getInstance().pay_uploadEvent("1110", "SDK\u540c\u6b65\u652f\u4ed8\u5931\u8d25\u4fe1\u606f\u7ed9SDK\u670d\u52a1\u7aef", url, response, "\u6210\u529f");
                        } else {
                            CommonModel.getInstance().pay_uploadEvent("1110", "SDK\u540c\u6b65\u652f\u4ed8\u5931\u8d25\u4fe1\u606f\u7ed9SDK\u670d\u52a1\u7aef", url, response, "\u5931\u8d25");
                        }
                    } catch (Exception e) {
                        CommonModel.getInstance().pay_uploadEvent("1110", "SDK\u540c\u6b65\u652f\u4ed8\u5931\u8d25\u4fe1\u606f\u7ed9SDK\u670d\u52a1\u7aef", url, e.toString(), "\u5931\u8d25");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, "\u8ba2\u5355\u5931\u8d25\u4e0a\u4f20\u6570\u636e\u53d1\u751f\u9519\u8bef\uff1a" + msg);
                CommonModel.getInstance().pay_uploadEvent("1110", "SDK\u540c\u6b65\u652f\u4ed8\u5931\u8d25\u4fe1\u606f\u7ed9SDK\u670d\u52a1\u7aef", url, msg, "\u5931\u8d25");
            }
        });
    }

    /**
     * Logs an in-app update event, with the app's version name and code, to /logs/versionUpdate.
     * When the server answers code 1 and key is "have_reopen", that preference is set to "0";
     * other keys, other codes and failures leave preferences alone.
     */
    public void upDate_inApp(final String logType, String taskId, final String key, final Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("log_type", logType);
        params.put("task_id", taskId);
        params.put("version_name", Phoneuitl.getVersionName(context));
        params.put("version_code", Phoneuitl.getVersionCode(context));
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_log_url + "/logs/versionUpdate", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "log_type: " + logType + " : \u5e94\u7528\u5185\u66f4\u65b0\u65e5\u5fd7\u4e0a\u4f20\u8fd4\u56de\u6570\u636e :" + response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == 1 && key.equals("have_reopen")) {
                            SPUtil.put(context, "have_reopen", "0");
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, "\u5e94\u7528\u5185\u66f4\u65b0\u65e5\u5fd7\u4e0a\u4f20\u53d1\u751f\u9519\u8bef\uff1a" + msg);
            }
        });
    }


    /**
     * Requests a mini-game address for the given role, which is sent as JSON text, and on code 1
     * opens H5GamesActivity with redirect_url as its "url_str" extra. Non-success messages, parse
     * errors and transport failures reach the user only as toasts through showMsg.
     */
    public void to_games(final Activity activity, HashMap<String, Object> roleData, final CommonCallBack back) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("role_info", hashMap_to_string(roleData));
        params.put("sign", UserDataModel.getMD5Sing1(params));
        SDKLog.d(TAG, "to_games: " + params);
        OkHttp.post(UserDataModel.getInstance().base_url + "/miniGames/get", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u6e38\u620f\u83b7\u53d6: " + response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            // A code 1 reply without "data" makes dataJsonObject null, so this
                            // line throws. The catch then shows the exception text as a toast
                            // instead of opening the game.
                            final String redirect_url = dataJsonObject.optString("redirect_url");
                            // The activity launch is posted to the UI thread, because the network
                            // callback is not assumed to run there.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent in = new Intent(activity, H5GamesActivity.class);
                                    in.putExtra("url_str", redirect_url);
                                    activity.startActivity(in);
                                }
                            });
                        } else {
                            String msg = jsonObject.optString("msg");
                            CommonModel.getInstance().showMsg(activity, msg);
                        }
                    } catch (Exception e) {
                        CommonModel.getInstance().showMsg(activity, e.toString());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonModel.getInstance().showMsg(activity, msg);
                SDKLog.d(TAG, "\u6e38\u620f\u83b7\u53d6\u9519\u8bef\uff1a" + msg);
            }
        });
    }

    /**
     * Decides whether the privacy agreement must be shown, answering commonCallBack with "1" once
     * the game may proceed. It first copies the privacy URLs, the is_display flag and the optional
     * guide_authorize texts from dataJson into UserDataModel. It then compares the server's
     * privacy_agreement_ver with the version stored under "showPrivacy_code" and checks the
     * "have_agree" flag. A null dataJson answers "0" at once.
     */
    public void is_need_show_privacy(final Activity activity, final JSONObject dataJson, final CommonCallBack commonCallBack) {
        if (dataJson == null) {
            commonCallBack.callback("0", "dataJson is null");
            return;
        }
        // optString gives "" for a missing key. So a missing version with nothing stored yields ""
        // equals "", and only have_agree decides.
        String privacy_agreement_ver = dataJson.optString("privacy_agreement_ver");
        UserDataModel.getInstance().url_privacy = dataJson.optString("url_privacy");
        UserDataModel.getInstance().url_service = dataJson.optString("url_service");
        UserDataModel.getInstance().is_display = dataJson.optString("is_display");

        // guide_authorize is optional. When it is absent, the authorize_* fields keep whatever
        // values they already held.
        JSONObject authorizeJson = dataJson.optJSONObject("guide_authorize");
        if (authorizeJson != null) {
            UserDataModel.getInstance().authorize_title = authorizeJson.optString("title");
            UserDataModel.getInstance().authorize_content = authorizeJson.optString("content");
            UserDataModel.getInstance().authorize_content2 = authorizeJson.optString("content1");
            UserDataModel.getInstance().authorize_content3 = authorizeJson.optString("content2");
            UserDataModel.getInstance().forcibly_authorized = authorizeJson.optString("is_force");
        }

        // "" is the default for a never-stored entry, so a fresh install has no stored version and
        // no agreement.
        final String str_code_old = (String) SPUtil.get(activity, "showPrivacy_code", "");
        String str_agree = (String) SPUtil.get(activity, "have_agree", "");
        SDKLog.d(TAG, "  str_code_old :" + str_code_old + "  str_agree:" + str_agree + "  \u521d\u59cb\u5316\u83b7\u53d6\u7684product_id: " + UserDataModel.getInstance().show_payMsg_id);
        // Only is_display "1" can lead to the dialog. Any other value, including an absent one
        // that optString turned into "", goes straight to success.
        if (UserDataModel.getInstance().is_display != null && UserDataModel.getInstance().is_display.equals("1")) {
            // For example, server version "3" with stored "3" and have_agree "1" skips the dialog.
            // A stored "2", or an agree flag other than "1", shows it again.
            if (privacy_agreement_ver.equals(str_code_old) && str_agree.equals("1")) {
                SDKLog.d(TAG, "\u4e0d\u9700\u8981\u663e\u793a\u9690\u79c1\u534f\u8bae");
                commonCallBack.callback("1", "");
            } else {
                // Only a "1" from showPrivacy is forwarded. Any other code is logged, and
                // commonCallBack is not called on that path.
                UserDataModel.getInstance().showPrivacy(activity, privacy_agreement_ver, new CommonCallBack() {
                    @Override
                    public void callback(String code, String msg) {
                        if (code.equals("1")) {
                            SDKLog.d(TAG, "\u6267\u884c\u4e86sdk_success()");
                            commonCallBack.callback("1", "");
                        } else {
                            SDKLog.d(TAG, "setOnItemClickListener \uff1a " + code);
                        }
                    }
                });
            }
        } else {
            SDKLog.d(TAG, "\u4e0d\u9700\u8981\u663e\u793a\u9690\u79c1\u534f\u8bae");
            commonCallBack.callback("1", "");
        }
    }

    /**
     * Uploads the account's currency type and mark to /logs/userCurrency, but only when both
     * strings have at least one character; otherwise nothing is sent. A null argument throws at
     * the length check.
     */
    public void upDate_Currency(String currency_type, String currency_mark) {
        if (currency_type.length() >= 1 && currency_mark.length() >= 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("open_id", UserDataModel.getInstance().open_id);
            params.put("currency_type", currency_type);
            params.put("currency_mark", currency_mark);
            params.put("sign", UserDataModel.getMD5Sing1(params));
            OkHttp.post(UserDataModel.getInstance().base_log_url + "/logs/userCurrency", params, new OkCallback() {
                @Override
                public void onResponse(String response) {
                    SDKLog.d(TAG, "\u4e0a\u4f20\u8d27\u5e01\u4fe1\u606f response: " + response);
                }

                @Override
                public void onFailure(String msg) {
                    SDKLog.d(TAG, "\u4e0a\u4f20\u8d27\u5e01\u4fe1\u606f\uff1a" + msg);
                }
            });
        }
    }

    /**
     * Stores roleData as JSON text in UserDataModel.roleDataJsonString and logs analytics events
     * for certain level and role-creation markers. It then syncs the role JSON to /roles/infoSync
     * under the current open_id. Any exception, including one from the JSON conversion, is logged
     * and stops every step after it.
     */
    public void upload_user_data(final Activity activity, final HashMap<String, Object> roleData) {
        try {
            // roleDataJsonString is set before the upload, so get_survey, isSurveyVisible and
            // getQuestionnaireList send the latest role even when this sync fails.
            final String roleJson = new JSONObject(roleData).toString();
            UserDataModel.getInstance().roleDataJsonString = roleJson;
            if (roleData.get("role_name") != null) {
                String.valueOf(roleData.get("role_name"));
            }
            if (roleData.get("role_tag") != null) {
                String.valueOf(roleData.get("role_tag"));
            }
            if (roleData.get("role_level") != null) {
                UserDataModel.getInstance().role_level = String.valueOf(roleData.get("role_level"));
                // Only levels 5, 8 and 29 log an event, named "lv" plus the level; for example,
                // role_level 8 logs "lv8". The test compares String.valueOf of the stored value,
                // so a value that prints as "8.0" does not match.
                if (UserDataModel.getInstance().role_level.equals("5") || UserDataModel.getInstance().role_level.equals("8") || UserDataModel.getInstance().role_level.equals("29")) {
                    String event = "lv" + UserDataModel.getInstance().role_level;
                    CommonModel.getInstance().firebaseLog(activity, event);
                }
            }
            if (roleData.get("creat_role") != null) {
                // equals compares the stored Object with the String "1", so only a String value
                // "1" logs create_role; an Integer 1 does not.
                if (roleData.get("creat_role").equals("1")) {
                    CommonModel.getInstance().firebaseLog(activity, "create_role");
                }
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("open_id", UserDataModel.getInstance().open_id);
            params.put("role_info", roleJson);
            params.put("sign", UserDataModel.getMD5Sing1(params));
            hashMapTOgetParams(params, UserDataModel.getInstance().base_data_url + "/roles/infoSync");
            OkHttp.post(UserDataModel.getInstance().base_data_url + "/roles/infoSync", params, new OkCallback() {
                @Override
                public void onResponse(String response) {
                    SDKLog.d(TAG, "\u4e0a\u4f20\u89d2\u8272\u4fe1\u606f response: " + response);
                }

                @Override
                public void onFailure(String msg) {
                    SDKLog.d(TAG, "\u4e0a\u4f20\u89d2\u8272\u4fe1\u606f\uff1a" + msg);
                }
            });
        } catch (Exception e) {
            SDKLog.d(TAG, "\u4e0a\u4f20\u89d2\u8272\u4fe1\u606f\uff1aException " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Sends a push token to base_token_url, which serves as the full endpoint with no path
     * appended. The reply is logged and parsed but changes no state.
     */
    public void upload_push_token(String token) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        SDKLog.d(TAG, " : \u4e0a\u4f20\u63a8\u9001token url--" + hashMapTOgetParams(params, UserDataModel.getInstance().base_token_url));
        OkHttp.post(UserDataModel.getInstance().base_token_url, params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u4e0a\u4f20\u63a8\u9001token\uff1aresponse " + response);
                // Requiring more than one character rejects empty and single-character replies
                // before they reach the JSON parser.
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {

                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, "\u4e0a\u4f20\u63a8\u9001token\uff1a" + msg);
            }
        });
    }

    /**
     * Runs only for package_id values "11", "23", "20" and "21". It asks /firebases/dotEventGet
     * whether a pay event is configured for this account and records the outcome under
     * "repeat_puchase_open". Once that entry equals the current open_id, later calls return before
     * sending any request.
     */
    public void getfirebase_log_onpay(final Context context) {
        if (UserDataModel.getInstance().package_id.equals("11")
                || UserDataModel.getInstance().package_id.equals("23")
                || UserDataModel.getInstance().package_id.equals("20")
                || UserDataModel.getInstance().package_id.equals("21")) {
            String repeat_puchase_open = (String) SPUtil.get(context, "repeat_puchase_open", "");
            // The stored open_id acts as a per-account "already resolved" marker. When a different
            // account signs in, the entry no longer matches and the query runs again.
            if (repeat_puchase_open != null && repeat_puchase_open.equals(UserDataModel.getInstance().open_id)) {
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("open_id", UserDataModel.getInstance().open_id);
            params.put("dot_type", "pay");
            params.put("sign", UserDataModel.getMD5Sing1(params));
            SDKLog.d(TAG, " : firebase\u652f\u4ed8\u6253\u70b9\u4e8b\u4ef6\u83b7\u53d6\u63a5\u53e3 url--" + hashMapTOgetParams(params, UserDataModel.getInstance().base_data_url + "/firebases/dotEventGet"));
            OkHttp.post(UserDataModel.getInstance().base_data_url + "/firebases/dotEventGet", params, new OkCallback() {
                @Override
                public void onResponse(String response) {
                    SDKLog.d(TAG, "firebase\u652f\u4ed8\u6253\u70b9\u4e8b\u4ef6\u83b7\u53d6\u63a5\u53e3 response: " + response);
                    if (response != null && response.length() > 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            if (code.equals("1")) {
                                JSONObject dataJson = jsonObject.optJSONObject("data");
                                String dot_event = dataJson.optString("dot_event");
                                // dot_event "repeat_puchase" and an empty dot_event both store the
                                // open_id, which stops future queries for this account. Any other
                                // non-empty event clears the entry, so the next call asks again.
                                if (dot_event != null && dot_event.length() > 0) {
                                    if (dot_event.equals("repeat_puchase")) {
                                        SPUtil.put(context, "repeat_puchase_open", UserDataModel.getInstance().open_id);
                                    } else {
                                        SPUtil.put(context, "repeat_puchase_open", "");
                                    }
                                } else {
                                    SPUtil.put(context, "repeat_puchase_open", UserDataModel.getInstance().open_id);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    SDKLog.d(TAG, "firebase\u6253\u70b9\u4e8b\u4ef6\u83b7\u53d6\u63a5\u53e3\uff1a" + msg);
                }
            });
        }
    }

    /**
     * Signs the caller's map and posts it to /ironsources/viewEnd. params_json is the same object
     * as params, not a copy, so the caller's map gains the "sign" entry. The reply is only logged.
     */
    public void upload_vedio_end(Activity activity, HashMap<String, Object> params) {
        HashMap<String, Object> params_json = params;
        SDKLog.d(TAG, " : \u6fc0\u52b1\u89c6\u9891\u7ed3\u675f\u4e0a\u4f20\u6570\u636e\u63a5\u53e3 params--" + params_json);
        params_json.put("sign", UserDataModel.getMD5Sing1(params_json));
        OkHttp.post(UserDataModel.getInstance().base_ad_url + "/ironsources/viewEnd", params_json, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u7ed3\u675f\u4e0a\u4f20\u6570\u636e\u63a5\u53e3 response: " + response);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Asks /ironsources/viewShow for an ad id for the given role and server, with the loading
     * dialog shown until the reply or failure arrives. On code 1 the callback receives "1" and
     * data.sdk_ad_id. Other codes and failures show a toast, and no callback is made for them or
     * for parse errors.
     */
    public void get_issdk_rewardedVideo_id(final Activity activity, final String role_id, final String role_name, final String role_level, final String server_id, final String server_name, final String ext, final CommonCallBack commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("open_id", UserDataModel.getInstance().open_id);
        params.put("role_id", role_id);
        params.put("role_name", role_name);
        params.put("role_level", role_level);
        params.put("server_id", server_id);
        params.put("server_name", server_name);
        params.put("ext", ext);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        SDKLog.d(TAG, " : \u64ad\u653e\u5e7f\u544a\u83b7\u53d6\u52a8\u6001id\u83b7\u53d6\u63a5\u53e3 url--" + hashMapTOgetParams(params, UserDataModel.getInstance().base_ad_url + "/ironsources/viewShow"));
        showLoading(activity);
        OkHttp.post(UserDataModel.getInstance().base_ad_url + "/ironsources/viewShow", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                // Loading is closed first, on every reply path, so the dialog does not stay up
                // even when the reply is empty or unparsable.
                CommonModel.this.closeLoading(activity);
                SDKLog.d(TAG, "\u64ad\u653e\u5e7f\u544a\u83b7\u53d6\u52a8\u6001id\u83b7\u53d6\u63a5\u53e3 response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            String sdk_ad_id = dataJsonObject.optString("sdk_ad_id");
                            commonCallBack.callback("1", sdk_ad_id);
                        } else {
                            String msg = jsonObject.optString("msg");
                            Toast.makeText(activity, "error\uff1a" + msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonModel.this.closeLoading(activity);
                Toast.makeText(activity, "error\uff1a" + msg, Toast.LENGTH_SHORT).show();
                SDKLog.d(TAG, " \u64ad\u653e\u5e7f\u544a\u83b7\u53d6\u52a8\u6001id\u83b7\u53d6\u63a5\u53e3\uff1a" + msg);
            }
        });
    }

    /**
     * Fetches the signed-in user's details from /users/getDetail. Code 1 passes "1" with the data
     * object as text, or "0" with "{}" when data is absent. Other codes pass "0" with the server
     * msg, and transport failures pass "0" with the error text. Null, single-character and
     * unparsable replies reach no callback.
     */
    public void get_userdata(final CommonCallBack commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        SDKLog.d(TAG, " : \u83b7\u53d6\u7528\u6237\u4fe1\u606f\u63a5\u53e3 url--" + hashMapTOgetParams(params, UserDataModel.getInstance().base_url + "/users/getDetail"));
        OkHttp.post(UserDataModel.getInstance().base_url + "/users/getDetail", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u63a5\u53e3 response: " + response + "  open_id:" + UserDataModel.getInstance().open_id);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJson = jsonObject.optJSONObject("data");
                            if (dataJson != null) {
                                commonCallBack.callback("1", dataJson.toString());
                            } else {
                                commonCallBack.callback("0", "{}");
                            }
                        } else {
                            String msg = jsonObject.optString("msg");
                            commonCallBack.callback("0", msg);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, " \u83b7\u53d6\u7528\u6237\u4fe1\u606f\u63a5\u53e3\uff1a" + msg);
                commonCallBack.callback("0", msg);
            }
        });
    }

    /**
     * Reports that a message was displayed, posting message_id, udid, a fixed od_id of "1" and
     * pext to the messaging service. The reply is only logged.
     */
    public void news_statistics(String message_id, String udid, String pext) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("message_id", message_id);
        params.put("udid", udid);
        params.put("od_id", "1");
        params.put("pext", pext);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        SDKLog.d(TAG, " : \u6d88\u606f\u5c55\u793a\u7edf\u8ba1\u63a5\u53e3 url--" + hashMapTOgetParams(params, UserDataModel.getInstance().base_news_url + "/api/message/messageShow"));
        OkHttp.post(UserDataModel.getInstance().base_news_url + "/api/message/messageShow", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u6d88\u606f\u5c55\u793a\u7edf\u8ba1\u63a5\u53e3 response: " + response);
                if (response != null) {
                    response.length();
                }
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, " \u6d88\u606f\u7edf\u8ba1\u63a5\u53e3error\uff1a" + msg);
            }
        });
    }

    /**
     * Same payload as news_statistics, sent to the click endpoint instead of the display one.
     */
    public void news_click_statistics(String message_id, String udid, String pext) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("message_id", message_id);
        params.put("udid", udid);
        params.put("od_id", "1");
        params.put("pext", pext);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        SDKLog.d(TAG, " : \u6d88\u606f\u70b9\u51fb\u7edf\u8ba1\u63a5\u53e3 url--" + hashMapTOgetParams(params, UserDataModel.getInstance().base_news_url + "/api/message/messageClick"));
        OkHttp.post(UserDataModel.getInstance().base_news_url + "/api/message/messageClick", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u6d88\u606f\u70b9\u51fb\u7edf\u8ba1\u63a5\u53e3 response: " + response);
                if (response != null) {
                    response.length();
                }
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, " \u6d88\u606f\u7edf\u8ba1\u63a5\u53e3error\uff1a" + msg);
            }
        });
    }

    /**
     * Resolves the uid for the current account's open_id, using the cached value when it belongs
     * to that account.
     */
    public void get_uid(Context context, CommonCallBack back) {
        getUid(context, UserDataModel.getInstance().open_id, back);
    }

    /**
     * Reads the pair that updateData stored under "link_uid". When its open_id matches the
     * requested one, the cached uid is answered at once with "1". Otherwise, including an empty
     * cache or malformed JSON, fetchUidFromServer is used and the cache is replaced. For example,
     * cache {open_id:"A", uid:"9"} with request "A" gives "9" without a request, while request "B"
     * goes to the server.
     */
    private void getUid(final Context context, final String open_id, final CommonCallBack back) {
        String json = (String) SPUtil.get(context, "link_uid", "");
        Gson gson = new Gson();
        String open_id_old = null;
        String uid = null;
        if (!json.isEmpty()) {
            try {
                JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
                open_id_old = jsonObject.get("open_id").getAsString();
                uid = jsonObject.get("uid").getAsString();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // open_id_old stays null when the cache is empty or unreadable, so equals fails and the
        // server path is taken.
        if (open_id.equals(open_id_old)) {
            SDKLog.d(TAG, "\u8fd4\u56de\u7f13\u5b58\u7684uid: " + uid);
            back.callback("1", uid);
        } else {
            // No cached uid for this account, ask the server
            fetchUidFromServer(context, open_id, back);
        }
    }

    /**
     * Overwrites "link_uid" with a single JSON object holding open_id and uid, so only the most
     * recent account's uid is cached.
     */
    private static void updateData(Context context, String open_id, String uid) {
        Gson gson = new Gson();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("open_id", open_id);
        jsonObject.addProperty("uid", uid);
        String json = gson.toJson(jsonObject);
        SPUtil.put(context, "link_uid", json);
        SDKLog.d(TAG, "\u66f4\u65b0\u7f13\u5b58\u7684uid: " + uid + "  openid:" + open_id);
    }

    /**
     * Requests the uid tied to the current oauth_code from /userUids/get. On code 1 it caches the
     * uid against open_id before answering "1". open_id is used only as the cache key and is not
     * sent to the server.
     */
    private void fetchUidFromServer(final Context activity, final String open_id, final CommonCallBack commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_url + "/userUids/get", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u83b7\u53d6uid response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJson = jsonObject.optJSONObject("data");
                            String uid = dataJson.optString("uid");
                            updateData(activity, open_id, uid);
                            commonCallBack.callback("1", uid);
                        } else {
                            String msg = jsonObject.optString("msg");
                            commonCallBack.callback("0", msg);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                commonCallBack.callback("0", msg);
            }
        });
    }

    /**
     * Logs a permission step and its result, with the startup session id and client time, to
     * /logs/rightDot. The reply is only logged and failures are ignored.
     */
    public void permissions_log(final Context context, final String step, String result) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("session_id", UserDataModel.getInstance().start_up_session_id);
        params.put("step", step);
        params.put("result", result);
        params.put("client_time", Phoneuitl.getCurrencyTime());
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_log_url + "/logs/rightDot", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u6743\u9650\u6253\u70b9 " + "step:" + step + "   response: " + response);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Stores wayBack in UserDataModel.wayBack and then starts LinkWayctivity. This method never
     * calls wayBack itself.
     */
    public void showRecWay(final Activity activity, CommonCallBack wayBack) {
        UserDataModel.getInstance().wayBack = wayBack;
        Intent in = new Intent(activity, LinkWayctivity.class);
        activity.startActivity(in);
    }

    /**
     * Fetches the announcement of the given type and decides whether to show it. commonCallBack is
     * also saved as UserDataModel.ancBack, which the dialog's buttons call when it closes. Every
     * path that does not show the dialog, including errors and non-success replies, answers "1"
     * with "anc", so the caller continues either way.
     */
    public void showAncWay(final Activity activity, final String type, final CommonCallBack commonCallBack) {
        SDKLog.d(TAG, "\u663e\u793a\u516c\u544a activity: " + activity);
        UserDataModel.getInstance().ancBack = commonCallBack;
        CommonModel.this.get_announcement_info(activity, type, new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {
                SDKLog.d(TAG, "\u663e\u793a\u516c\u544a response: " + msg);
                if (code.equals("1")) {
                    if (msg != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            JSONObject announcement_info = jsonObject.optJSONObject("announcement_info");
                            SDKLog.d(TAG, "\u663e\u793a\u516c\u544a result: " + announcement_info);
                            // A reply without announcement_info makes this throw. The catch then
                            // answers "1","anc", just like the other paths that do not display.
                            String show_type = announcement_info.optString("show_type");
                            // These fields must be filled before show_anc runs, because the dialog
                            // and its click handlers read them from UserDataModel rather than from
                            // this reply.
                            UserDataModel.getInstance().is_intercept = announcement_info.optString("is_intercept");
                            UserDataModel.getInstance().announcement_title = announcement_info.optString("announcement_title");
                            UserDataModel.getInstance().announcement_content = announcement_info.optString("announcement_content");
                            UserDataModel.getInstance().is_redirect = announcement_info.optString("is_redirect");
                            UserDataModel.getInstance().redirect_url = announcement_info.optString("redirect_url");
                            UserDataModel.getInstance().url_access_type = announcement_info.optString("url_access_type");

                            // show_type "1" limits display to once a day, with one day record for
                            // type "1" and a separate one shared by every other type. Any other
                            // show_type shows the dialog on every call.
                            if (show_type.equals("1")) {
                                // Show at most once per day
                                boolean is_show = false;
                                if (type.equals("1")) {
                                    is_show = CommonModel.this.anc_once_day(activity);
                                } else {
                                    is_show = CommonModel.this.anc_once_day_login(activity);
                                }
                                // Unlike the else branch, this show is not posted to the UI
                                // thread; it runs on whichever thread delivered the announcement
                                // callback.
                                if (is_show) {
                                    CommonModel.this.show_anc(activity);
                                } else {
                                    commonCallBack.callback("1", "anc");
                                }
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonModel.this.show_anc(activity);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            commonCallBack.callback("1", "anc");
                        }
                    } else {
                        commonCallBack.callback("1", "anc");
                    }
                } else {
                    commonCallBack.callback("1", "anc");
                }
            }
        });
    }

    /**
     * Builds a new LinkAnc_Dialog, fills its title and content from UserDataModel, widens it to
     * 95% of the display width and wires its two buttons. When the announcement redirects, meaning
     * redirect_url has more than one character and is_redirect is "1", the close button is visible
     * and the main button shows the anc_details string instead of anc_ok.
     */
    private void show_anc(final Activity activity) {
        linkAnc_dialog = new LinkAnc_Dialog(activity);
        LinearLayout anc_lin = linkAnc_dialog.findViewById(ResourceUtils.getResourceId(activity, "anc_lin", "id"));
        anc_lin.setAlpha(0.92f);
        View link_contact = linkAnc_dialog.findViewById(ResourceUtils.getId(activity, "link_contact"));
        View link_limit_close = linkAnc_dialog.findViewById(ResourceUtils.getId(activity, "link_limit_close"));

        // The width is applied after show(): the window's current attributes are read and only the
        // width is replaced. For example, a 1080-pixel-wide display gives (int)(1080 * 0.95) =
        // 1026 pixels.
        linkAnc_dialog.show();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = linkAnc_dialog.getWindow().getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.95);
        linkAnc_dialog.getWindow().setAttributes(layoutParams);
        TextView anc_title = linkAnc_dialog.findViewById(ResourceUtils.getId(activity, "anc_title"));
        anc_title.setText(UserDataModel.getInstance().announcement_title);

        if (UserDataModel.getInstance().redirect_url != null && UserDataModel.getInstance().redirect_url.length() > 1 && UserDataModel.getInstance().is_redirect.equals("1")) {
            link_limit_close.setVisibility(View.VISIBLE);
        } else {
            link_limit_close.setVisibility(View.GONE);
        }

        TextView link_limit_tip = linkAnc_dialog.findViewById(ResourceUtils.getId(activity, "link_limit_tip"));
        link_limit_tip.setText(UserDataModel.getInstance().announcement_content);
        String ok_text = ResourceUtils.getString(activity, "anc_ok");
        if (UserDataModel.getInstance().redirect_url != null && UserDataModel.getInstance().redirect_url.length() > 1 && UserDataModel.getInstance().is_redirect.equals("1")) {
            ok_text = ResourceUtils.getString(activity, "anc_details");
        }
        TextView link_ok_text = linkAnc_dialog.findViewById(ResourceUtils.getId(activity, "link_ok_text"));
        link_ok_text.setText(ok_text);


        // With is_intercept "1", closing ends the whole process through System.exit instead of
        // returning to the game. Otherwise ancBack gets "1" and the dialog is dismissed. When no
        // ancBack is set, the click does nothing.
        link_limit_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserDataModel.getInstance().ancBack != null) {
                    if (UserDataModel.getInstance().is_intercept.equals("1")) {
                        System.exit(0);
                    } else {
                        UserDataModel.getInstance().ancBack.callback("1", "");
                        linkAnc_dialog.dismiss();
                    }
                }
            }
        });

        // The main button does nothing unless ancBack is set. anc_ok_click then chooses between
        // opening the link and closing.
        link_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserDataModel.getInstance().ancBack != null) {
                    CommonModel.this.anc_ok_click(activity);
                }
            }
        });

    }

    /**
     * For a redirecting announcement, opens redirect_url externally when url_access_type is "2"
     * and in TermsActivity otherwise; the dialog stays open and ancBack is not called. Without a
     * redirect it behaves like the close button: it exits the process when is_intercept is "1",
     * and otherwise answers ancBack and dismisses.
     */
    private void anc_ok_click(final Activity activity) {
        if (UserDataModel.getInstance().redirect_url != null && UserDataModel.getInstance().redirect_url.length() > 1 && UserDataModel.getInstance().is_redirect.equals("1")) {
            if (UserDataModel.getInstance().url_access_type != null && UserDataModel.getInstance().url_access_type.equals("2")) {
                try {
                    Uri uri = Uri.parse(UserDataModel.getInstance().redirect_url);
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception e) {
                    CommonModel.getInstance().showMsg(activity, e.toString());
                }
            } else {
                Intent in = new Intent(activity, TermsActivity.class);
                in.putExtra("url_str", UserDataModel.getInstance().redirect_url);
                activity.startActivity(in);
            }
        } else {
            if (UserDataModel.getInstance().is_intercept.equals("1")) {
                System.exit(0);
            } else {
                UserDataModel.getInstance().ancBack.callback("1", "");
                linkAnc_dialog.dismiss();
            }
        }
    }

    /**
     * Requests the announcement of one type from /announcements/get. oauth_code is sent only when
     * it has more than one character, so the request can also be made before login. Every outcome
     * reaches the callback: "1" with the data object as text, or "0" with the server msg,
     * exception text, a fixed message for an empty reply, or the failure text.
     */
    public void get_announcement_info(final Context context, String announcement_type, final CommonCallBack _commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (UserDataModel.getInstance().oauth_code != null && UserDataModel.getInstance().oauth_code.length() > 1) {
            params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        }
        params.put("announcement_type", announcement_type);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_url + "/announcements/get", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u83b7\u53d6\u516c\u544a\u4fe1\u606f response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJsonObjects = jsonObject.optJSONObject("data");
                            // A code 1 reply without "data" throws here and is reported as "0"
                            // through the catch.
                            _commonCallBack.callback("1", dataJsonObjects.toString());
                        } else {
                            String msg = jsonObject.optString("msg");
                            _commonCallBack.callback("0", msg);
                        }
                    } catch (Exception e) {
                        _commonCallBack.callback("0", e.toString());
                    }
                } else {
                    _commonCallBack.callback("0", "no data returned");
                }
            }

            @Override
            public void onFailure(String msg) {
                _commonCallBack.callback("0", msg);
            }
        });
    }

    /**
     * Returns true at most once per day and records that day as "yyyyMMdd" (e.g. "20261207"), so
     * any other date counts as a new day.
     */
    public boolean anc_once_day(Activity activity) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(System.currentTimeMillis());
        String last_day = (String) SPUtil.get(activity, "anc_local_day", "");
        // An empty stored day, meaning never shown, fails the length test and counts as a new day.
        // The stamp uses the default time zone, so the day turns over at local midnight. The day
        // is recorded before the dialog is shown, so every later call that day returns false,
        // whatever happens to the dialog.
        if (last_day.length() >= 1 && last_day.equals(today)) {
            return false;
        } else {
            SPUtil.put(activity, "anc_local_day", today);
            return true;
        }
    }

    /**
     * Same once-a-day rule as anc_once_day, but recorded under "anc_local_day_login", so the two
     * announcement kinds keep independent day stamps.
     */
    public boolean anc_once_day_login(Activity activity) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(System.currentTimeMillis());
        String last_day = (String) SPUtil.get(activity, "anc_local_day_login", "");
        if (last_day.length() >= 1 && last_day.equals(today)) {
            return false;
        } else {
            SPUtil.put(activity, "anc_local_day_login", today);
            return true;
        }
    }


    /**
     * Starts LinkCutActivity on the UI thread, without any extras.
     */
    public void cut_rec(final Activity mActivity) {
        SDKLog.d(TAG, "\u5c55\u793a\u652f\u4ed8");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(mActivity, LinkCutActivity.class);
                mActivity.startActivity(mIntent);

            }
        });
    }

    /**
     * Opens url through an ACTION_VIEW intent on the UI thread, leaving the choice of handling app
     * to the system.
     */
    public void direct_cut_rec(final Activity mActivity, final String url) {
        SDKLog.d(TAG, "\u76f4\u63a5\u8df3\u8f6c:" + url);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Logs an analytics event named key with one parameter whose name and value are both key; for
     * example, "lv5" logs event lv5 with lv5="lv5". The context must be an Activity, because the
     * work is posted through runOnUiThread after a cast.
     */
    public void firebaseLog(Context context, final String key) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle params = new Bundle();
                params.putString(key, key);
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                mFirebaseAnalytics.logEvent(key, params);
                SDKLog.d(TAG, "firebaseLog have no event_content params:" + params);
            }
        });

    }

    /**
     * Builds event parameters from a server-supplied array of {key, type, value} objects and logs
     * them under key on the UI thread. The types "string", "long" and "double" choose the matching
     * Bundle setter; other types and non-object items are skipped. For example,
     * [{"key":"amt","type":"double","value":4.99}] yields amt=4.99.
     */
    public void firebaseLog(Context context, final String key, JSONArray event_content) {
        SDKLog.d(TAG, "firebaseLog event_content:" + event_content);
        HashMap<String, Object> map = new HashMap<>();
        final Bundle params = new Bundle();
        try {
            for (int i = 0; i < event_content.length(); i++) {
                JSONObject contentItem = event_content.optJSONObject(i);
                if (contentItem != null) {
                    SDKLog.d(TAG, "get_event contentItem: " + contentItem);
                    String paramKey = contentItem.optString("key");
                    String paramType = contentItem.optString("type");
                    if ("string".equals(paramType)) {
                        params.putString(paramKey, contentItem.optString("value"));
                    } else if ("long".equals(paramType)) {
                        // optLong gives 0 for a missing or non-numeric value, so a bad long is
                        // logged as 0 rather than skipped.
                        params.putLong(paramKey, contentItem.optLong("value"));
                    } else if ("double".equals(paramType)) {
                        // optDouble gives NaN for a missing or non-numeric value.
                        params.putDouble(paramKey, contentItem.optDouble("value"));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading the items drops the whole event, rather than logging it
            // with only some of its parameters.
            SDKLog.e(TAG, "Error in parsing event_content item: " + e.getMessage());
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                mFirebaseAnalytics.logEvent(key, params);
                SDKLog.d(TAG, "firebaseLog event_content key:" + key + "   params:" + params);
            }
        });
    }

    /**
     * Uses hw_currency when is_hw(), otherwise payment_currency. An empty value falls back to
     * "USD".
     */
    public String getCurrency() {
        String adjust_currency;
        if (CommonModel.getInstance().is_hw()) {
            adjust_currency = UserDataModel.getInstance().hw_currency;
        } else {
            adjust_currency = UserDataModel.getInstance().payment_currency;
        }
        // For example, payment_currency "" returns "USD", while "EUR" is returned unchanged.
        if (adjust_currency.length() < 1) {
            adjust_currency = "USD";
        }
        Log.d(TAG, "getCurrency:" + adjust_currency);
        return adjust_currency;
    }

    /**
     * True only when package_id is exactly "33". getCurrency uses it to choose which currency
     * field to read.
     */
    public boolean is_hw() {
        boolean is_hw = false;
        if (UserDataModel.getInstance().package_id.equals("33")) {
            is_hw = true;
        }
        return is_hw;
    }

    /**
     * Hands url to the system as an ACTION_VIEW intent. Unlike direct_cut_rec, this runs on the
     * caller's thread.
     */
    public void to_sys_browser(Context context, String url) {
        Uri uri = Uri.parse(url);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * The dialog is reused while calls come from the Activity it was made for; another Activity
     * gets a new one. Its text is reset to null before every show.
     */
    private void showLoading(final Activity load_activity) {
        // Creating and showing the dialog both touch its window, so they run on the UI thread.
        load_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView == null || loadingView.getOwnerActivity() != load_activity) {
                    loadingView = new LoadingDialog(load_activity)
                            .setInterceptBack(false)
                            .setDimissListener(new LoadingDialog.DismissListener() {
                                @Override
                                public void dimiss() {
                                    SDKLog.d(TAG, "LoadingDialog dimiss");
                                }
                            });
                }
                loadingView.setLoadingText(null);
                loadingView.show();
            }
        });
    }

    /**
     * Closes the shared dialog on the given activity's UI thread. It acts on whatever loadingView
     * holds when the Runnable runs, so overlapping requests share one dialog, and the first reply
     * to arrive closes it for all of them.
     */
    private void closeLoading(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.close();
            }
        });
    }

    /**
     * Renders map as host?k1=v1&k2=v2, converting each value with String.valueOf and URL-encoding
     * it as UTF-8; for example, {a:"x y"} with host "h" gives "h?a=x+y". Returns null for a null
     * or empty map or an empty host. Keys follow HashMap iteration order and are not encoded.
     * Inside this class the result is used for logging.
     */
    public static synchronized String hashMapTOgetParams(HashMap<String, Object> map, String host) {
        if (map == null || map.size() <= 0 || TextUtils.isEmpty(host)) {
            return null;
        }
        StringBuilder builder = new StringBuilder(host);
        builder.append("?");
        for (String k : map.keySet()) {
            try {
                builder.append(k)
                        .append("=")
                        .append(URLEncoder.encode(String.valueOf(map.get(k)), "UTF-8"))
                        .append("&");
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
        // Removes the trailing '&' added after the last pair. If every encode failed, no '&' was
        // added, and this removes the '?' instead.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Converts a map to JSON text through org.json and returns "" if the conversion throws.
     */
    public String hashMap_to_string(HashMap<String, Object> roleData) {
        String result = "";
        try {
            final JSONObject jsonObject = new JSONObject(roleData);
            result = jsonObject.toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Saves the callback as UserDataModel.logout_user_callback, then asks /users/logOffTip for the
     * notice to display. On code 1 the title, content mark, cooldown time, content and type go
     * into UserDataModel, and LinkWayctivity opens in the mode set by show_logout_activity. This
     * method never calls the callback itself.
     */
    public void logout_user(final Activity activity, CommonCallBack logout_user_callback) {
        UserDataModel.getInstance().logout_user_callback = logout_user_callback;
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_url + "/users/logOffTip", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u6ce8\u9500\u8d26\u53f7\u8bf7\u6c42\uff1a" + response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            JSONObject dataJson = jsonObject.optJSONObject("data");
                            UserDataModel.getInstance().logout_title = dataJson.optString("title");
                            UserDataModel.getInstance().logout_content_mark = dataJson.optString("content_mark");
                            UserDataModel.getInstance().logout_cooldown_time = dataJson.optString("cooldown_time");
                            UserDataModel.getInstance().logout_content = dataJson.optString("content");
                            UserDataModel.getInstance().logout_type = dataJson.optString("type");
                            CommonModel.this.show_logout_activity(activity);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, "\u5e94\u7528\u5185\u66f4\u65b0\u65e5\u5fd7\u4e0a\u4f20\u53d1\u751f\u9519\u8bef\uff1a" + msg);
            }
        });
    }

    /**
     * Sets rec_show to "3" before launching LinkWayctivity, the same activity that showRecWay
     * starts without changing rec_show.
     */
    private void show_logout_activity(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserDataModel.getInstance().rec_show = "3";
                Intent in = new Intent(activity, LinkWayctivity.class);
                activity.startActivity(in);
            }
        });
    }

    /**
     * Posts do_type with the current oauth_code to /users/logOff. Code 1 answers "1" with the
     * server msg; other codes show a toast, and failures are only logged, so the callback only
     * ever reports success.
     */
    public void logout_account(final Activity activity, String do_type, final CommonCallBack commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("do_type", do_type);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_url + "/users/logOff", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u6ce8\u9500\u8c37\u6b4c\u7b49\u8d26\u53f7 response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            String msg = jsonObject.optString("msg");
                            commonCallBack.callback("1", msg);
                        } else {
                            String msg = jsonObject.optString("msg");
                            Toast.makeText(activity, "error\uff1a" + msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, "\u6ce8\u9500\u8c37\u6b4c\u7b49\u8d26\u53f7 onFailure: " + msg);
            }
        });
    }

    /**
     * Stores the token and the current time in milliseconds in SPLoginUtil, the store that
     * isAutoLogin checks first. loginType is only logged.
     */
    public void save_account_to_autoLogin(Activity activity, String loginType, String oauth_code) {
        SPLoginUtil.put(activity, "oauth_code", oauth_code);
        SPLoginUtil.put(activity, "login_time", Long.toString(new Date().getTime()));

        SDKLog.d(TAG, "\u767b\u5f55\u6570\u636e\u4fdd\u5b58  loginType:" + loginType);
    }

    /**
     * Clears login state in both stores. It blanks the token, udid and login time in the legacy
     * "autoLogin" preferences, clears SPLoginUtil, and empties the in-memory oauth_code and role
     * JSON.
     */
    public void logout_account_to_autoLogin(Context activity) {
        SharedPreferences sp = activity.getSharedPreferences("autoLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("oauth_code", "");
        localEditor.putString("udid", "");
        localEditor.putString("login_time", "");
        // commit writes synchronously, so the blanked values are saved before SPLoginUtil is
        // cleared.
        localEditor.commit();
        SPLoginUtil.clear(activity);
        UserDataModel.getInstance().oauth_code = "";
        UserDataModel.getInstance().roleDataJsonString = "";
    }

    /**
     * Blanks only the udid in the legacy "autoLogin" preferences. The token, the login time and
     * SPLoginUtil are left untouched.
     */
    public void test_logout(Context activity) {
        if (accountSharedPreferences == null) {
            accountSharedPreferences = activity.getSharedPreferences("autoLogin", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor localEditor = accountSharedPreferences.edit();
        localEditor.putString("udid", "");
        localEditor.commit();
    }


    /**
     * Answers "1" when a stored session can be reused and "0" otherwise, setting
     * UserDataModel.oauth_code whenever a token is found. The SPLoginUtil token wins when it has
     * more than one character. Otherwise the legacy "autoLogin" preferences are checked, and last
     * of all the server's is_device_account_exists flag.
     */
    public String isAutoLogin(Context activity) {
        Log.d(TAG, "isAutoLogin-----");
        String oauth_code = (String) SPLoginUtil.get(activity, "oauth_code", "");
        Log.d(TAG, "isAutoLogin-----oauth_code_1");
        if (oauth_code != null && oauth_code.length() > 1) {
            Log.d(TAG, "\u65b0isAutoLogin\u65b9\u6cd5-oauth_code--\uff1a");
            UserDataModel.getInstance().oauth_code = oauth_code;
            return "1";
        } else {
            Log.d(TAG, "\u8001isAutoLogin\u65b9\u6cd5");
            // Fall back to the legacy autoLogin preferences
            if (accountSharedPreferences == null) {
                // The legacy preferences are opened only when the newer store has no usable token.
                accountSharedPreferences = activity.getSharedPreferences(
                        "autoLogin", Context.MODE_PRIVATE);
            }

            String oauth_code_old = accountSharedPreferences.getString(
                    "oauth_code", "");
            String udid3K = accountSharedPreferences.getString(
                    "udid", "");
            // A missing legacy udid falls back to the link_udid preference before the check below.
            if (udid3K == null || udid3K.length() < 1) {
                udid3K = (String) SPUtil.get(activity, "link_udid", "");
            }
            Log.d(TAG, "---\u83b7\u53d6\u81ea\u52a8\u767b\u5f55\uff1a  mIntervalsTime:" + mIntervalsTime);
            // The legacy path needs both a non-empty token and a udid longer than one character,
            // taken from the legacy store or link_udid. When both exist and the token is accepted
            // they are copied to SPLoginUtil, so the next call takes the first branch.
            if (oauth_code_old != null && oauth_code_old.length() > 0 && udid3K != null && udid3K.length() > 1) {
                // oauth_code is set in memory before the age check. So even when "0" is returned
                // for an expired login, the old token stays in UserDataModel.
                UserDataModel.getInstance().oauth_code = oauth_code_old;
                // The token is copied into SPLoginUtil only once the age check below lets it
                // through, so an expired one is checked again on the next call.
                SPLoginUtil.put(activity, "udid", udid3K);

                // Without a stored login time, the age check is skipped and the token is accepted.
                String login_time = accountSharedPreferences.getString("login_time", "");
                if (login_time != null && login_time.length() > 1) {
                    SPLoginUtil.put(activity, "login_time", login_time);

                    // parseLong throws on a non-numeric stored time. Nothing in this method
                    // catches it, so the exception reaches the caller.
                    long timeInterval = Long.parseLong(login_time);
                    long now = new Date().getTime();
                    // Seconds since the last login
                    long times = (now - timeInterval) / 1000;
                    // For example, a login 31 days ago gives 31 × 86400 = 2678400 seconds, above
                    // 2592000, so the user is told to log in again. At 29 days, 2505600 seconds,
                    // the login passes.
                    if (times > mIntervalsTime) {
                        CommonModel.getInstance().showMsg(activity, "Login token is invalid, please login again");
                        return "0";
                    }
                }
                SPLoginUtil.put(activity, "oauth_code", UserDataModel.getInstance().oauth_code);
                return "1";
            } else if (UserDataModel.getInstance().is_device_account_exists != null && UserDataModel.getInstance().is_device_account_exists.equals("1")) {
                Log.d(TAG, "\u670d\u52a1\u7aef\u8bf7\u6c42\u5230\u81ea\u52a8\u767b\u5f55");
                return "1";
            } else {
                Log.d(TAG, "\u670d\u52a1\u7aef\u8fd4\u56de\u4e0d\u9700\u8981\u81ea\u52a8\u767b\u5f55");
                return "0";
            }
        }
    }

    /**
     * Returns the device id, searching in order the SPLoginUtil "udid", the legacy "autoLogin"
     * udid and the link_udid preference, and generating one as a last resort. Whichever source
     * supplies the id, it is copied into SPLoginUtil, so the next call finds it at the first step.
     */
    public String getUDID3K(Context activity) {
        String udid3K = "";
        udid3K = (String) SPLoginUtil.get(activity, "udid", "");
        // A single-character value counts as missing at the first two steps, while the link_udid
        // step accepts any non-empty value.
        if (udid3K == null || udid3K.length() <= 1) {
            if (accountSharedPreferences == null) {
                accountSharedPreferences = activity.getSharedPreferences(
                        "autoLogin", Context.MODE_PRIVATE);
            }
            udid3K = accountSharedPreferences.getString("udid", "");
            if (udid3K != null && udid3K.length() > 1) {
                SPLoginUtil.put(activity, "udid", udid3K);
            } else {
                udid3K = (String) SPUtil.get(activity, "link_udid", "");
                if (udid3K != null && udid3K.length() != 0) {
                    SPLoginUtil.put(activity, "udid", udid3K);
                } else {
                    // Generated ids start with "uar_". When an Android id exists, the id is an MD5
                    // of it plus the model name, which stays the same on the same device.
                    // Otherwise it is epoch seconds plus 18 random characters, different on each
                    // generation but saved for later calls; with ten-digit seconds that is 4 + 10
                    // + 18 = 32 characters.
                    String android_id = Phoneuitl.get_androidID(activity);
                    if (android_id != null && android_id.length() > 1) {
                        udid3K = android_to_udid(activity, android_id);
                    } else {
                        long time = System.currentTimeMillis() / 1000;
                        udid3K = "uar_" + String.valueOf(time) + genRandomNum(18);
                    }
                    SPLoginUtil.put(activity, "udid", udid3K);
                }
            }
        }

        return udid3K;
    }


    /**
     * Prefixes "uar_" to the 32-hex-digit MD5 of the Android id joined with the model name, giving
     * 36 characters. If an exception occurs, it returns "".
     */
    private String android_to_udid(Context activity, String android_id) {
        String udid = "";
        try {
            udid = "uar_" + md5(android_id + Phoneuitl.getModelName());
        } catch (Exception e) {

        }
        return udid;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns lowercase hex, two
     * digits per byte, so 32 characters in all. Null or empty input, or a missing MD5 algorithm,
     * returns "".
     */
    public static String md5(final String inStr) {
        if (TextUtils.isEmpty(inStr)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        byte[] byteArray = inStr.getBytes();
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuilder hexValue = new StringBuilder();
        for (byte md5Byte : md5Bytes) {
            // Masking with 0xff turns the signed byte into 0–255; byte -1 becomes 255 and prints
            // "ff" rather than "ffffffff". A value below 16, such as 10, gets a leading "0",
            // making "0a".
            int val = ((int) md5Byte) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * Builds a string of pwd_len characters drawn from a 35-entry table: the lowercase letters and
     * the digits 1 to 9, with no 0. nextInt(36) yields 0–35, and 35, which has no entry, is
     * rejected and drawn again, so every entry is equally likely.
     */
    private static String genRandomNum(int pwd_len) {
        int maxNum = 36;
        int i;
        int count = 0;
        char[] chars = {'a', 'b', 'c', 'd',
                'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o',
                'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
                '1', '2', '3', '4', '5', '6', '7', '8', '9'};

        StringBuilder pwd = new StringBuilder("");
        Random r = new Random();
        while (count < pwd_len) {
            i = Math.abs(r.nextInt(maxNum));

            if (i >= 0 && i < chars.length) {
                pwd.append(chars[i]);
                count++;
            }
        }

        return pwd.toString();
    }

    /**
     * Requests a questionnaire link for the current account and role JSON, with the loading dialog
     * shown meanwhile. Both a reply and a failure reset UserDataModel.survey_open to false. Code 1
     * answers "1" with questionnaire_url; other codes, parse errors and failures only show a
     * toast.
     */
    public void get_survey(final Activity activity, final CommonCallBack commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("role_info", UserDataModel.getInstance().roleDataJsonString);
        SDKLog.d(TAG, " : \u83b7\u53d6\u95ee\u5377\u8c03\u67e5 role_info--" + UserDataModel.getInstance().roleDataJsonString);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        SDKLog.d(TAG, " : \u83b7\u53d6\u95ee\u5377\u8c03\u67e5 url--" + hashMapTOgetParams(params, UserDataModel.getInstance().base_url + "/customerServiceForms/getQuestionnaire"));
        showLoading(activity);
        OkHttp.post(UserDataModel.getInstance().base_url + "/customerServiceForms/getQuestionnaire", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                CommonModel.this.closeLoading(activity);
                UserDataModel.getInstance().survey_open = false;
                SDKLog.d(TAG, "\u83b7\u53d6\u95ee\u5377\u8c03\u67e5 response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            String questionnaire_url = dataJsonObject.optString("questionnaire_url");
                            commonCallBack.callback("1", questionnaire_url);
                        } else {
                            String msg = jsonObject.optString("msg");
                            Toast.makeText(activity, "error\uff1a" + msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "error\uff1a" + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonModel.this.closeLoading(activity);
                UserDataModel.getInstance().survey_open = false;
                Toast.makeText(activity, "error\uff1a" + msg, Toast.LENGTH_SHORT).show();
                SDKLog.d(TAG, " \u83b7\u53d6\u95ee\u5377\u8c03\u67e5 onFailure\uff1a" + msg);
            }
        });
    }

    /**
     * Requests a customer-service page for a position, sending server_id and role_id from
     * UserDataModel.roleDataParams when Phoneuitl.not_empty accepts them and "" otherwise. Like
     * get_survey, it resets survey_open and calls the callback only on code 1, with page_url.
     */
    public void get_cs(final Activity activity, String position_id, final CommonCallBack commonCallBack) {
        String role_id = "";
        SDKLog.d(TAG, " : get_cs--:" + position_id);

        HashMap<String, Object> params = new HashMap<>();
        String server_id;
        try {
            // Concatenating with "" turns a missing entry into the text "null" rather than null;
            // not_empty then decides whether it is blanked. If roleDataParams itself is null, the
            // catch leaves both ids empty.
            server_id = "" + UserDataModel.getInstance().roleDataParams.get("server_id");
            String role = "" + UserDataModel.getInstance().roleDataParams.get("role_id");
            if (!Phoneuitl.not_empty(server_id)) {
                server_id = "";
            }
            if (Phoneuitl.not_empty(role)) {
                role_id = role;
            }
        } catch (Exception e) {
            server_id = "";
        }

        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("server_id", server_id);
        params.put("role_id", role_id);
        params.put("position_id", position_id);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        String cs_host = UserDataModel.getInstance().base_url + "/customerServices/getPositionUrl";
        SDKLog.d(TAG, " : \u83b7\u53d6\u5ba2\u670d url--" + hashMapTOgetParams(params, cs_host));
        showLoading(activity);
        OkHttp.post(cs_host, params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                CommonModel.this.closeLoading(activity);
                UserDataModel.getInstance().survey_open = false;
                SDKLog.d(TAG, "\u83b7\u53d6\u5ba2\u670d response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            String page_url = dataJsonObject.optString("page_url");
                            commonCallBack.callback("1", page_url);
                        } else {
                            String msg = jsonObject.optString("msg");
                            Toast.makeText(activity, "error\uff1a" + msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "error\uff1a" + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonModel.this.closeLoading(activity);
                UserDataModel.getInstance().survey_open = false;
                Toast.makeText(activity, "error\uff1a" + msg, Toast.LENGTH_SHORT).show();
                SDKLog.d(TAG, " \u83b7\u53d6\u5ba2\u670d onFailure\uff1a" + msg);
            }
        });
    }

    /**
     * Waits 10 seconds on a new background thread, then asks /dot/eventGet which analytics events
     * to log for this open_id. Each event whose report_channel is "firebase" goes to firebaseLog,
     * with parameters when event_content is a non-empty array and without them otherwise. A
     * failure on one event is logged and the loop moves on to the next.
     */
    public void get_event(Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                // open_id and the sign are read after the delay, so values set during those 10
                // seconds are the ones sent.
                Thread.sleep(10000);
                HashMap<String, Object> params = new HashMap<>();
                params.put("open_id", UserDataModel.getInstance().open_id);
                params.put("sign", UserDataModel.getMD5Sing1(params));
                    String url = CommonModel.hashMapTOgetParams(params, UserDataModel.getInstance().base_data_url + "/dot/eventGet");
                    SDKLog.d(TAG, " : SDK\u6253\u70b9\u4e8b\u4ef6\u83b7\u53d6\u63a5\u53e3 url--" + url);
                OkHttp.post(UserDataModel.getInstance().base_data_url + "/dot/eventGet", params, new OkCallback() {
                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG, "SDK\u6253\u70b9\u4e8b\u4ef6\u83b7\u53d6\u63a5\u53e3 response: " + response);
                        if (response != null && response.length() > 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.optString("code");
                                if (code.equals("1")) {
                                    JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                                    if (dataJsonObject != null) {
                                        JSONArray event_list = dataJsonObject.optJSONArray("event_list");
                                        if (event_list != null) {
                                            for (int i = 0; i < event_list.length(); i++) {
                                                try {
                                                    JSONObject eventObject = event_list.optJSONObject(i);
                                                    if (eventObject != null && eventObject.optString("report_channel").equals("firebase")) {
                                                        String event_code = eventObject.optString("event_code");
                                                        JSONArray event_content = eventObject.optJSONArray("event_content");
                                                        if (event_content != null && event_content.length() > 0) {
                                                            // context must be an Activity, because both
                                                            // firebaseLog overloads cast it to post work onto
                                                            // the UI thread.
                                                            CommonModel.this.firebaseLog(context, event_code, event_content);
                                                        } else {
                                                            SDKLog.d(TAG, "get_event event_content\u4e3a\u7a7a:");
                                                            CommonModel.this.firebaseLog(context, event_code);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    SDKLog.e(TAG, "Error in processing eventObject: " + e.getMessage());
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                SDKLog.e(TAG, "Error in processing response JSON: " + e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        SDKLog.d(TAG, "SDK\u6253\u70b9\u4e8b\u4ef6\u83b7\u53d6\u63a5\u53e3\uff1a" + msg);
                    }
                });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    SDKLog.e(TAG, "Thread interrupted: " + e.getMessage());
                } catch (Exception e) {
                    SDKLog.e(TAG, "Unexpected error in get_event: " + e.getMessage());
            }
            }
        }.start();
    }

    /**
     * Reports a game event to /dot/gameClientEvent; the reply may list firebase events to log in
     * return. Events with report_frequency "one" are logged only once, remembered through an
     * SPUtil entry named after the event code and set to "1". Every other frequency is logged on
     * every reply.
     */
    public void game_client_event(Context context, String event_name, String event_content, String event_triggering_time) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("event_name", event_name);
        params.put("event_content", event_content);
        params.put("event_triggering_time", event_triggering_time);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        SDKLog.d(TAG, " : \u6e38\u620f\u5ba2\u6237\u7aef\u6253\u70b9\u63a5\u53e3 url--" + hashMapTOgetParams(params, UserDataModel.getInstance().base_data_url + "/dot/gameClientEvent"));
        OkHttp.post(UserDataModel.getInstance().base_data_url + "/dot/gameClientEvent", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u6e38\u620f\u5ba2\u6237\u7aef\u6253\u70b9\u63a5\u53e3 response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            if (dataJsonObject != null) {
                                JSONArray event_list = dataJsonObject.optJSONArray("event_list");
                                if (event_list != null) {
                                    for (int i = 0; i < event_list.length(); i++) {
                                        JSONObject eventObject = event_list.optJSONObject(i);
                                        if (eventObject != null && eventObject.optString("report_channel").equals("firebase")) {
                                            String report_frequency = eventObject.optString("report_frequency");
                                            String event_code = eventObject.optString("event_code");
                                            if (!report_frequency.equals("one")) {
                                                CommonModel.this.firebaseLog(context, event_code);
                                            } else {
                                                // Report only once per device
                                                String local = (String) SPUtil.get(context, event_code, "");
                                                // The flag is written before the event is logged, so
                                                // a logging attempt that fails is not repeated on
                                                // later replies.
                                                if (local != null && !local.equals("1")) {
                                                    SPUtil.put(context, event_code, "1");
                                                    CommonModel.this.firebaseLog(context, event_code);
                                                } else {
                                                    SDKLog.d(TAG, "\u4e0d\u9700\u8981\u591a\u6b21\u6253\u70b9");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, "\u6e38\u620f\u5ba2\u6237\u7aef\u6253\u70b9\u63a5\u53e3\uff1a" + msg);
            }
        });
    }

    public void set_testUrl(final Activity activity) {
        String str_base_url = UserDataModel.getInstance().base_url;
        // If the prefix matches but the host does not start with "test-", the host is kept and the
        // same address is saved again.
        if (str_base_url.startsWith("https://test")) {
            try {
                URL url = new URL(str_base_url);
                String protocol = url.getProtocol();
                String host = url.getHost();
                String path = url.getPath();

                // Remove 'test-' prefix if hostname starts with it
                if (host.startsWith("test-")) {
                    // substring(5) removes exactly the five characters of "test-".
                    host = host.substring(5);
                }

                // Construct the modified URL
                String modifiedUrl = protocol + "://" + host + path;
                SDKLog.d(TAG, "Modified URL: " + modifiedUrl);
                SPUtil.put(activity, "test_url", modifiedUrl);
                PayManager.getInstance().logout(new LogoutCallBack() {
                    @Override
                    public void logoutCallBack() {
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("\u5207\u6362\u6210\u529f\uff0c\u9700\u8981\u91cd\u65b0\u6253\u5f00");
                builder.setCancelable(false);
                builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming is the only way out of the dialog, because
                        // setCancelable(false) ignores back presses.
                        System.exit(0);
                    }
                });
                builder.show();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            try {
                URL url = new URL(str_base_url);
                String protocol = url.getProtocol();
                String host = url.getHost();
                String path = url.getPath();

                // Add 'test-' prefix
                host = "test-" + host;

                // Construct the modified URL
                String modifiedUrl = protocol + "://" + host + path;

                SDKLog.d(TAG, "Modified URL: " + modifiedUrl);
                SPUtil.put(activity, "test_url", modifiedUrl);
                PayManager.getInstance().logout(new LogoutCallBack() {
                    @Override
                    public void logoutCallBack() {
                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("\u5207\u6362\u6210\u529f\uff0c\u9700\u8981\u91cd\u65b0\u6253\u5f00");
                builder.setCancelable(false);
                builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                });
                builder.show();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Asks /customerServiceForms/checkQuestionnaire whether a questionnaire is available for the
     * current role. Code 1 answers "1" with is_questionnaire; other codes answer "0" with "".
     * Parse errors and failures only show a toast and skip the callback.
     */
    public void isSurveyVisible(final Context activity, final CommonCallBack commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("role_info", UserDataModel.getInstance().roleDataJsonString);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        SDKLog.d(TAG, " : \u662f\u5426\u5c55\u793a\u95ee\u5377\u8c03\u67e5 url--" + hashMapTOgetParams(params, UserDataModel.getInstance().base_url + "/customerServiceForms/checkQuestionnaire"));
        OkHttp.post(UserDataModel.getInstance().base_url + "/customerServiceForms/checkQuestionnaire", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u662f\u5426\u5c55\u793a\u95ee\u5377\u8c03\u67e5 response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            String is_questionnaire = dataJsonObject.optString("is_questionnaire");
                            commonCallBack.callback("1", is_questionnaire);
                        } else {
                            commonCallBack.callback("0", "");
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "error\uff1a" + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(activity, "error\uff1a" + msg, Toast.LENGTH_SHORT).show();
                SDKLog.d(TAG, " \u662f\u5426\u5c55\u793a\u95ee\u5377\u8c03\u67e5 onFailure\uff1a" + msg);
            }
        });
    }

    /**
     * Returns the value under bindType in tp_user_info, or "" when the info is empty or the key
     * is missing. Invalid JSON gives text starting with " error:" instead of an exception.
     */
    public static String get_bindResults(String bindType) {
        SDKLog.d(TAG, " get_bindResults\uff1a" + UserDataModel.getInstance().tp_user_info);
        String strVaule = "";
        if (Phoneuitl.not_empty(UserDataModel.getInstance().tp_user_info)) {
            try {
                JSONObject jsonObject = new JSONObject(UserDataModel.getInstance().tp_user_info);
                strVaule = jsonObject.optString(bindType);
                Log.d(TAG, "key:" + bindType + "   strVaule :" + strVaule);
            } catch (Exception e) {
                strVaule = " error:" + e.toString();
            }
        } else {
            SDKLog.d(TAG, " get_bindResults empty");
        }
        return strVaule;
    }

    /**
     * Loads the share text and link for the "facebook" platform through getShareListInfo. On
     * success it passes UserDataModel.share_url to PayManager.fb_share on the UI thread; failures
     * are silent.
     */
    public void platform_fb_share(final Activity activity) {
        String share_platform = "facebook";
        CommonModel.getInstance().getShareListInfo(activity, share_platform, new CommonCallBack() {
            @Override
            public void callback(String isSuccess, String msg) {
                if (isSuccess.equals("1")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PayManager.getInstance().fb_share(AccountType.Share_facebook_link, UserDataModel.getInstance().share_url, "");
                        }
                    });
                }
            }
        });
    }

    /**
     * Same lookup for any platform, then shows LinkShareDialog with share_content followed
     * directly by share_url, with nothing between them; "Join me!" and "u" give "Join me!u".
     */
    public void platform_share(final Activity activity, final String platform) {

        CommonModel.getInstance().getShareListInfo(activity, platform, new CommonCallBack() {
            @Override
            public void callback(String isSuccess, String msg) {
                if (isSuccess.equals("1")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String text = UserDataModel.getInstance().share_content + UserDataModel.getInstance().share_url;
                            LinkShareDialog linkShareDialog = new LinkShareDialog(activity, text, platform);
                            linkShareDialog.show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the list of share platforms. Code 1 answers "1" with the share_platforms string,
     * while a non-success code or a failure answers "0" with "facebook" as the default. A parse
     * error only shows a toast.
     */
    public void getShareList(final Context activity, final CommonCallBack commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_url + "/shares/getPlatformList", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u5e73\u53f0\u5206\u4eab response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            String share_platforms = dataJsonObject.optString("share_platforms");
                            commonCallBack.callback("1", share_platforms);
                        } else {
                            commonCallBack.callback("0", "facebook");
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "error\uff1a" + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                commonCallBack.callback("0", "facebook");
                SDKLog.d(TAG, " \u5e73\u53f0\u5206\u4eab onFailure\uff1a" + msg);
            }
        });
    }

    /**
     * Loads the share link and text for one platform into UserDataModel.share_url and
     * share_content, then answers "1". Every other outcome answers "0", except a null or
     * single-character reply, which reaches no callback.
     */
    public void getShareListInfo(final Activity activity, String share_platform, final CommonCallBack commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("share_platform", share_platform);
        try {
            final String server_id = "" + UserDataModel.getInstance().roleDataParams.get("server_id");
            final String role_id = "" + UserDataModel.getInstance().roleDataParams.get("role_id");
            Log.i(TAG, "getDataToH5 role_id:" + role_id);
            // Both ids are added only when both have text. A missing map entry becomes the text
            // "null", which passes this test and is sent as is.
            if (server_id.length() > 0 && role_id.length() > 0) {
                params.put("server_id", server_id);
                params.put("role_id", role_id);
            }
        } catch (Exception e) {
        }
        params.put("sign", UserDataModel.getMD5Sing1(params));
        showLoading(activity);
        OkHttp.post(UserDataModel.getInstance().base_url + "/shares/getInfo", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                CommonModel.this.closeLoading(activity);
                SDKLog.d(TAG, "\u5e73\u53f0\u5206\u4eab response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            UserDataModel.getInstance().share_url = dataJsonObject.optString("share_url");
                            UserDataModel.getInstance().share_content = dataJsonObject.optString("content");

                            Log.i(TAG, "getShareListInfo share_url:" + UserDataModel.getInstance().share_url);
                            Log.i(TAG, "getShareListInfo share_content:" + UserDataModel.getInstance().share_content);

                            commonCallBack.callback("1", "");
                        } else {
                            commonCallBack.callback("0", "");
                        }
                    } catch (Exception e) {
                        commonCallBack.callback("0", "");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonModel.this.closeLoading(activity);
                SDKLog.d(TAG, " \u5e73\u53f0\u5206\u4eab onFailure\uff1a" + msg);
                commonCallBack.callback("0", "");
            }
        });
    }

    /**
     * Tells the server that a share to share_platform happened, with the same optional server and
     * role ids as getShareListInfo. The reply is only logged.
     */
    public void share_send(String share_platform) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("share_platform", share_platform);
        try {
            final String server_id = "" + UserDataModel.getInstance().roleDataParams.get("server_id");
            final String role_id = "" + UserDataModel.getInstance().roleDataParams.get("role_id");
            if (server_id.length() > 0 && role_id.length() > 0) {
                params.put("server_id", server_id);
                params.put("role_id", role_id);
            }
        } catch (Exception e) {
        }
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_url + "/shares/send", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "\u5e73\u53f0\u5206\u4eab\u540c\u6b65 response: " + response);
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, " \u5e73\u53f0\u5206\u4eab\u540c\u6b65 onFailure\uff1a" + msg);
            }
        });
    }

    /**
     * Posts the current oauth_code to APIConstants.LOGOUT_URL with the loading dialog shown. Code
     * 1 answers "1", other codes show the server message, and failures show the error. No stored
     * login is cleared here; logout_account_to_autoLogin does that.
     */
    public void logout(final Activity activity, final CommonCallBack commonCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("oauth_code", UserDataModel.getInstance().oauth_code);
        map.put("sign", UserDataModel.getMD5Sing1(map));
        showLoading(activity);
        OkHttp.post(APIConstants.LOGOUT_URL, map, new OkCallback() {
            @Override
            public void onResponse(String response) {
                CommonModel.this.closeLoading(activity);
                UserDataModel.getInstance().survey_open = false;
                SDKLog.d(TAG, "\u5ba2\u6237\u7aef\u6ce8\u9500 response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            commonCallBack.callback("1", "");
                        } else {
                            String msg = jsonObject.optString("msg");
                            CommonModel.getInstance().showMsg(activity, msg);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonModel.this.closeLoading(activity);
                SDKLog.d(TAG, "\u5ba2\u6237\u7aef\u6ce8\u9500 onFailure: " + msg);
                Toast.makeText(activity, "error\uff1a" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens LinkGDPR_small_Activity on the UI thread with show_type "1" and the given content as
     * extras.
     */
    public void showCustomerService(final Activity activity, final String content, final CommonCallBack back) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent in = new Intent(activity, LinkGDPR_small_Activity.class);
                in.putExtra("show_type", "1");
                in.putExtra("content", content);
                activity.startActivity(in);
            }
        });
    }

    /**
     * Works like get_survey but, on code 1, answers with the questionnaire_list array as JSON
     * text. Unlike get_survey, it leaves survey_open untouched.
     */
    public void getQuestionnaireList(final Activity activity, final CommonCallBack commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("role_info", UserDataModel.getInstance().roleDataJsonString);
        SDKLog.d(TAG, " : \u83b7\u53d6\u95ee\u5377\u8c03\u67e5\u5217\u8868 role_info--" + UserDataModel.getInstance().roleDataJsonString);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        String host = UserDataModel.getInstance().base_url + "/customerServiceForms/getQuestionnaireList";
        SDKLog.d(TAG, " : \u83b7\u53d6\u95ee\u5377\u8c03\u67e5\u5217\u8868 url--" + hashMapTOgetParams(params, host));
        showLoading(activity);
        OkHttp.post(host, params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                CommonModel.this.closeLoading(activity);
                SDKLog.d(TAG, "\u83b7\u53d6\u95ee\u5377\u8c03\u67e5\u5217\u8868 response: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            JSONArray questionnaire_list = dataJsonObject.optJSONArray("questionnaire_list");
                            commonCallBack.callback("1", questionnaire_list.toString());
                        } else {
                            String msg = jsonObject.optString("msg");
                            Toast.makeText(activity, "error\uff1a" + msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "error\uff1a" + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonModel.this.closeLoading(activity);
                Toast.makeText(activity, "error\uff1a" + msg, Toast.LENGTH_SHORT).show();
                SDKLog.d(TAG, " \u83b7\u53d6\u95ee\u5377\u8c03\u67e5\u5217\u8868 onFailure\uff1a" + msg);
            }
        });
    }

    /**
     * Logs an ad step, with its callback message, placement and failure reason, to
     * /logs/ironsourcesDot. The reply is only logged.
     */
    public void ironsources_event(final String step_id, String callback_msg, String placement, String fail_reason) {
        SDKLog.d(TAG, "\u5e7f\u544a\u6253\u70b9" + step_id);
        HashMap<String, Object> params = new HashMap<>();
        params.put("step_id", step_id);
        params.put("callback_msg", callback_msg);
        params.put("placement", placement);
        params.put("fail_reason", fail_reason);
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_log_url + "/logs/ironsourcesDot", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "ironsources_event step_id: " + step_id + "  onResponse\uff1a" + response);
            }

            @Override
            public void onFailure(String msg) {
                SDKLog.d(TAG, "ironsources_event error\uff1a" + msg);
            }
        });
    }

    /**
     * Fetches the question types for use_position_id "2" and repacks them through
     * combineToJsonString as {"question_types":[{name, question_type_id}, ...]}. On code 1, an
     * empty or missing list reaches no callback. Other codes, parse errors and failures answer "0"
     * with "".
     */
    public void getFeedbackType(final CommonCallBack commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("use_position_id", "2");
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_url + "/customerServices/getPositionQuestionTypes", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, " getFeedbackType  response\uff1a" + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            if (dataJsonObject != null) {
                                JSONArray question_types = dataJsonObject.optJSONArray("question_types");
                                if (question_types != null && question_types.length() > 0) {
                                    String[] arrayNames = new String[question_types.length()];
                                    int[] arrayTypeIds = new int[question_types.length()];
                                    for (int i = 0; i < question_types.length(); i++) {
                                        JSONObject question_type = question_types.optJSONObject(i);
                                        // A non-object item leaves a null name and id 0 at its
                                        // index. org.json's put with a null value removes the key,
                                        // so that entry is written with only question_type_id 0.
                                        if (question_type != null) {
                                            arrayNames[i] = question_type.optString("name");
                                            arrayTypeIds[i] = question_type.optInt("question_type_id");
                                        }
                                    }
                                    commonCallBack.callback("1", combineToJsonString(arrayNames, arrayTypeIds));
                                }
                            }
                        } else {
                            commonCallBack.callback("0", "");
                        }
                    } catch (Exception e) {
                        commonCallBack.callback("0", "");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                commonCallBack.callback("0", "");
                SDKLog.d(TAG, "ironsources_event error\uff1a" + msg);
            }
        });
    }


    /**
     * Pairs names and ids by index into one JSON object. Null arrays, or arrays of different
     * lengths, throw IllegalArgumentException; a JSONException returns null.
     */
    private static String combineToJsonString(String[] arrayNames, int[] arrayTypeIds) {
        if (arrayNames == null || arrayTypeIds == null || arrayNames.length != arrayTypeIds.length) {
            throw new IllegalArgumentException("Arrays must be non-null and of the same length");
        }

        try {
            JSONArray questionTypesArray = new JSONArray();
            for (int i = 0; i < arrayNames.length; i++) {
                JSONObject questionTypeObject = new JSONObject();
                questionTypeObject.put("name", arrayNames[i]);
                questionTypeObject.put("question_type_id", arrayTypeIds[i]);
                questionTypesArray.put(questionTypeObject);
            }
            JSONObject root = new JSONObject();
            root.put("question_types", questionTypesArray);
            return root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Shows a rating dialog inflated from link_custom_alert_dialog and reports its display as
     * rating event "1". It is built and shown on the caller's thread, not posted to the UI thread.
     * The three buttons answer "1", "2" and "3" and dismiss the dialog; the neutral and negative
     * buttons also report events "4" and "8", and the positive one reports nothing here.
     */
    public void showRatingGuide(final Context context, final CommonCallBack commonCallBack) {


        View dialogLayout = LayoutInflater.from(context).inflate(ResourceUtils.getLayout(context,"link_custom_alert_dialog"), null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);

        final AlertDialog alertDialog = builder.create();

        Button positiveButton = dialogLayout.findViewById(ResourceUtils.getId(context,"positive_button"));
        Button neutralButton = dialogLayout.findViewById(ResourceUtils.getId(context,"neutral_button"));
        Button negativeButton = dialogLayout.findViewById(ResourceUtils.getId(context,"negative_button"));

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonCallBack.callback("1","");
                alertDialog.dismiss();
            }
        });
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportModel.getInstance().rating_event("4", "");
               commonCallBack.callback("2","");
                alertDialog.dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportModel.getInstance().rating_event("8", "");
                commonCallBack.callback("3","");
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

        // The display event is sent right after show() returns, before any button is pressed.
        EventReportModel.getInstance().rating_event("1", "");
    }


    /**
     * Sends the feedback text with its question type, a fixed source_id "2", the open_id, and
     * server and role ids from roleDataParams to /customerServices/artificialChat. Unlike
     * share_send, the ids are sent even when empty or "null". Code 1 answers "1"; other outcomes
     * answer "0" with the server msg, exception text or failure text, except a null or
     * single-character reply, which reaches no callback.
     */
    public void uploadFeedback(final Activity activity,String content,String questionTypeId,final CommonCallBack commonCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("source_id", "2");
        params.put("question_type_id", questionTypeId);
        params.put("open_id", UserDataModel.getInstance().open_id);
        try {
            final String server_id = "" + UserDataModel.getInstance().roleDataParams.get("server_id");
            final String role_id = "" + UserDataModel.getInstance().roleDataParams.get("role_id");
            params.put("server_id", server_id);
            params.put("role_id", role_id);

        } catch (Exception e) {
        }
        params.put("sign", UserDataModel.getMD5Sing1(params));
        SDKLog.d(TAG, "uploadFeedback params\uff1a" + params);
        OkHttp.post(UserDataModel.getInstance().base_url + "/customerServices/artificialChat", params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                SDKLog.d(TAG, "uploadFeedback: " + response);
                if (response != null && response.length() > 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        if (code.equals("1")) {
                            commonCallBack.callback("1","");
                        } else {
                            commonCallBack.callback("0",jsonObject.optString("msg"));
                        }
                    } catch (Exception e) {
                        commonCallBack.callback("0",e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                commonCallBack.callback("0",msg);
                SDKLog.d(TAG, "uploadFeedback error\uff1a" + msg);
            }
        });
    }


    /**
     * Convert HashMap to JSON string
     * @param hashMap The HashMap to convert
     * @return JSON string
     */
    public String hashMapToJsonString(HashMap<String, Object> hashMap) {
        // Null or empty input gives "" rather than "{}".
        if (hashMap == null || hashMap.isEmpty()) {
            return "";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                Object value = entry.getValue();
                // Nested HashMaps are converted recursively into JSON objects, while other maps
                // and values go to put unchanged. An empty nested map returns "", which the
                // JSONObject constructor rejects, so the whole result becomes "" through the
                // catch.
                if (value instanceof HashMap) {
                    // Recursively convert nested HashMap to JSON string
                    String nestedJsonString = hashMapToJsonString((HashMap<String, Object>) value);
                    JSONObject nestedJsonObject = new JSONObject(nestedJsonString);
                    jsonObject.put(entry.getKey(), nestedJsonObject);
                } else {
                    jsonObject.put(entry.getKey(), value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return jsonObject.toString();
    }

}
