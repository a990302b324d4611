package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.android.splus.sdk.apiinterface.privacyagreement.LinkGDPRActivity;
import com.android.splus.sdk.apiinterface.privacyagreement.SPUtil;
import com.android.splus.sdk.apiinterface.privacyagreement.TermsActivity;
import com.android.splus.sdk.apiinterface.tp_account.LinkUserDataModel;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * The SDK's shared state: config from linkconfig.xml, device values, service hosts, the init
 * reply, the logged-in account, role data and the callbacks kept for later screens. Every String
 * field starts as "", so readers may dereference it before it is set.
 */
public class UserDataModel {
    private static UserDataModel mUserDataModel;

    public static UserDataModel getInstance() {
        if (mUserDataModel == null) {
            synchronized (UserDataModel.class) {
                if (mUserDataModel == null) {
                    mUserDataModel = new UserDataModel();
                }
            }
        }
        return mUserDataModel;
    }

    // linkconfig.xml (PayManager.getBaseData)
    public String _partner = "";
    public String cate_id = "";
    public String game_id = "";
    public String package_id = "";
    public String channel_id = "";
    public String base_url = "";
    public String google_token = "";
    public String adjust_token = "";
    public String adjust_first_event_token = "";
    public String adjust_tracker = "";
    public String ad_signv2 = "";
    public String is_segment = "";
    public String is_sdk_appkey = "";
    public String not_splash = "";
    public String show_vn = "";
    public String adjust_secret_id = "";
    public String adjust_secret_info1 = "";
    public String adjust_secret_info2 = "";
    public String adjust_secret_info3 = "";
    public String adjust_secret_info4 = "";
    public String splash_action = "";

    // app and device
    public Application application;
    public String package_name = "";
    public String version_name = "";
    public String version_code = "";
    public String country_code = "";
    public String udid = "";
    public String start_up_session_id = "";
    public String model_name = "";
    public String device_name = "";
    public String system_version = "";
    public String brand = "";
    public String adid = "";
    public String gps_adid = "";
    public String oaid = "";
    public String push_token = "";

    // service hosts (PayManager.setUrl)
    public String is_test = "";
    public String base_data_url = "";
    public String base_log_url = "";
    public String base_token_url = "";
    public String base_ad_url = "";
    public String base_news_url = "";

    // init reply (InitBean.initSplus) and what follows it
    public boolean initSuccess = false;
    public String have_initSDK = "";
    public String show_payMsg_id = "";
    public List<String> positionList;
    public String faq_url = "";
    public String announcement_show = "";
    public String is_device_account_exists = "";
    public String hw_currency = "";
    public String default_currency_type = "";
    public String task_id = "";
    public String update_mode = "";
    public String update_url = "";
    public String update_title = "";
    public String update_content = "";

    // privacy, terms and permission guide
    public String url_privacy = "";
    public String url_service = "";
    public String is_display = "";
    public String termsActivity_url = "";
    public String authorize_title = "";
    public String authorize_content = "";
    public String authorize_content2 = "";
    public String authorize_content3 = "";
    public String forcibly_authorized = "";
    public String _verson_code = "";
    public CommonCallBack gdpr_commonCallBack;

    // account
    public String oauth_code = "";
    public String open_id = "";
    public String binding_gg = "";
    public String binding_fb = "";
    public String fb_email = "";
    public String tp_user_info = "";
    public String bang_account_oauth_code = "";
    public String check_order_oauth_code = "";
    public UserAccount userAccount;

    // role
    public HashMap<String, Object> roleDataParams;
    public String roleDataJsonString = "";
    public String role_level = "";

    // payment
    public String payment_currency = "";
    public String payment_currency_price = "";
    public String order_id = "";
    public String game_order_id = "";
    public String product_id = "";
    public String goods_name = "";
    public RechargeBean sub_rechargeBean;
    public String order_json = "";
    public String rec_cut_type = "";
    public String cut_url = "";
    public String rec_show = "";
    public String rec_tips = "";

    // customer service and survey
    public String customer_service_url = "";
    public String survey_url = "";
    public boolean survey_open = false;

    // announcement
    public String is_intercept = "";
    public String announcement_title = "";
    public String announcement_content = "";
    public String is_redirect = "";
    public String redirect_url = "";
    public String url_access_type = "";

    // share
    public String share_url = "";
    public String share_content = "";

    // account log-off notice
    public String logout_title = "";
    public String logout_content_mark = "";
    public String logout_cooldown_time = "";
    public String logout_content = "";
    public String logout_type = "";

    // push
    public String push_jsonStr = "";
    public boolean send_push = false;

    // callbacks kept for later screens
    public CommonCallBack ancBack;
    public CommonCallBack wayBack;
    public CommonCallBack logout_user_callback;
    public CommonCallBack gamesBack;
    public CommonCallBack ratingGuide_callback;
    public CommonCallBack customerFeedbackCallback;
    public AihelpCallBack mAihelpCallBack;
    public PushNotificationsCallBack pushNotificationsCallBack;

    private OnItemClickListener onItemClickListener;
    private OnItem_Noenforce_Listener onItem_Noenforce_Listener;

    /**
     * Request signature over the params put so far: MD5 (lower-case hex) of the key=value pairs
     * sorted by key and joined with "&". A null value counts as "", as OkHttp.post sends it.
     */
    public static String getMD5Sing1(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            Object value = entry.getValue();
            sb.append(entry.getKey()).append('=').append(value == null ? "" : String.valueOf(value));
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Adjust adid: the one stored when attribution arrived, else the one held now.
     */
    public static String getAdid(Context context) {
        String stored = (String) SPUtil.get(context, "adjust_adid", "");
        return Phoneuitl.not_empty(stored) ? stored : getInstance().adid;
    }

    /**
     * A string of len random decimal digits.
     */
    public static String genRandomNum(int len) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * Takes the third-party account state out of the login data: whether an email is bound.
     */
    public void get_tp_id(JSONObject loginData) {
        LinkUserDataModel.getInstance().binding_email = loginData.optString("binding_email");
    }

    /**
     * Opens the full agreement screen (LinkGDPRActivity) for this agreement version. Its agree
     * (or the small box's) stores the version and reports ("1","agree") to the callback.
     */
    public void showPrivacy(Activity activity, String privacyVersion, CommonCallBack commonCallBack) {
        _verson_code = privacyVersion;
        gdpr_commonCallBack = commonCallBack;
        Intent intent = new Intent(activity, LinkGDPRActivity.class);
        activity.startActivity(intent);
    }

    /**
     * After login: when the server asks for the Vietnam (gzone) verification ("1"), opens the
     * verification page that the init reply stored under "verify_url".
     */
    public void show_vertify_vn(Activity activity, String is_gzone_verify) {
        String verify_url = (String) SPUtil.get(activity, "verify_url", "");
        if ("1".equals(is_gzone_verify) && Phoneuitl.not_empty(verify_url)) {
            Intent intent = new Intent(activity, TermsActivity.class);
            intent.putExtra("url_str", verify_url);
            activity.startActivity(intent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItem_Noenforce_Listener(OnItem_Noenforce_Listener listener) {
        onItem_Noenforce_Listener = listener;
    }

    /**
     * Forced update: update_title / update_content with one button that reports "2". The dialog
     * cannot be dismissed, so the game stays behind it.
     */
    public void show_update_enforce(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(update_title)
                .setMessage(update_content)
                .setCancelable(false)
                .setPositiveButton(ResourceUtils.getString(activity, "link_update_now"), null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick("2");
                }
            }
        });
    }

    /**
     * Optional update: "1" for update now, "0" for later.
     */
    public void show_update_no_enforce(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(update_title)
                .setMessage(update_content)
                .setCancelable(false)
                .setPositiveButton(ResourceUtils.getString(activity, "link_update_now"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onItem_Noenforce_Listener != null) {
                            onItem_Noenforce_Listener.onItemClick("1");
                        }
                    }
                })
                .setNegativeButton(ResourceUtils.getString(activity, "link_update_later"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onItem_Noenforce_Listener != null) {
                            onItem_Noenforce_Listener.onItemClick("0");
                        }
                    }
                })
                .show();
    }

    public interface OnItemClickListener {
        void onItemClick(String state);
    }

    public interface OnItem_Noenforce_Listener {
        void onItemClick(String state);
    }
}
