package com.android.splus.sdk._linksdk;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.android.splus.sdk.apiinterface.CommonCallBack;
import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.loading.LoadingDialog;
import com.android.splus.sdk.apiinterface.privacyagreement.SPUtil;
import com.android.splus.sdk.apiinterface.privacyagreement.TermsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * SDK功能模块：应用更新、推送token等
 */      

public class FunctionalModel {

    private static FunctionalModel mFunctionalModel;
    private static int MY_REQUEST_CODE = 10086;
    private static final String TAG = "FunctionalModel";
    public static FunctionalModel getInstance() {
        if (mFunctionalModel == null) {
            synchronized (FunctionalModel.class) {
                if (mFunctionalModel == null) {
                    mFunctionalModel = new FunctionalModel();
                }
            }
        }
        return mFunctionalModel;
    }
    protected LoadingDialog loadingView;

    private CommonCallBack f_commonCallBack = null;//内部用到的回调
    private String is_start_send = "";
    private String is_dowbload_send = "";
    public void init_application(Application app) {
        //应用场景：adjust, appsflyer
        PayManager.getInstance().init_adjust_appsflyer(app);

    }
    /**
     * 打开更新页面：有更新地址时在内置网页中打开，否则跳转到google play应用详情页
     *
     * */

    public static void rateNow(final Context context) {
        // A URL of one character or less counts as absent, and the store page is opened instead.
        if(UserDataModel.getInstance().update_url.length() > 1){
            Intent termsIntent = new Intent(context, TermsActivity.class);
            termsIntent.putExtra("url_str", UserDataModel.getInstance().update_url);
            context.startActivity(termsIntent);
        } else {
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id="
                        + Phoneuitl.getAppProcessName(context)));
                marketIntent.setPackage("com.android.vending");
                // The Play Store app is tried first and the browser page second. If neither can
                // handle the intent, a tip is shown instead of throwing.
                if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(marketIntent);
                } else {
                    Intent web = new Intent(Intent.ACTION_VIEW);
                    web.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                            + Phoneuitl.getAppProcessName(context)));
                    if (web.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(web);
                    } else {
                        Toast.makeText(context, ResourceUtils.getString(context, "update_faild_tip"), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "GoogleMarket Intent not found");
                Toast.makeText(context, ResourceUtils.getString(context, "update_faild_tip1"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /********************功能实现：APP更新模块**************************/

    public void perform_app_update_check( final Activity activity, JSONObject object,final CommonCallBack commonCallBack) {
        // With no update info, the caller is told to continue at once and nothing is sent.
        if(object == null){
            if(commonCallBack != null){
                commonCallBack.callback("1","continue_activity");
            }
            return;
        }

        // This must run first because update_mode and task_id are read from UserDataModel right
        // after, and send_reopen sends task_id too.
        getInstance().getUpdateData(object);      //解析更新数据
        //发送reopen包
        getInstance().send_reopen(activity);

        //强制更新
        if(UserDataModel.getInstance().update_mode.equals("1")){

            //发送包
            CommonModel.getInstance().upDate_inApp("1",UserDataModel.getInstance().task_id,"",activity);

            // Forced mode never calls commonCallBack, so the caller is only released by leaving
            // through rateNow.
            getInstance().show_update_enforce(activity);

        } else if(UserDataModel.getInstance().update_mode.equals("3")){
            //发送包
            CommonModel.getInstance().upDate_inApp("1",UserDataModel.getInstance().task_id,"",activity);

            //新增提示框联动
            getInstance().show_update_noenforce(activity, new CommonCallBack() {
                @Override
                public void callback(String code, String data) {
                    if(commonCallBack != null){
                        commonCallBack.callback("1","continue_activity");
                    }
                }
            });
        } else if(UserDataModel.getInstance().update_mode.equals("2")){//每天一次
            //当前日期
            String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(System.currentTimeMillis());
            //上次提示的日期
            String lastPromptDay = (String) SPUtil.get(activity, "local_day", "");
            if(lastPromptDay.length() < 1 || !lastPromptDay.equals(today)){
                //发送包
                CommonModel.getInstance().upDate_inApp("1",UserDataModel.getInstance().task_id,"",activity);

                //不是同一天，保存当前时间
                SPUtil.put(activity,"local_day",today);

                //新增提示框联动
                getInstance().show_update_noenforce(activity, new CommonCallBack() {
                    @Override
                    public void callback(String code, String data) {
                        if(commonCallBack != null){
                            commonCallBack.callback("1","continue_activity");
                        }
                    }
                });

            } else {
                if(commonCallBack != null){
                    commonCallBack.callback("1","continue_activity");
                }
            }

        } else {
            if(commonCallBack != null){
                commonCallBack.callback("1","continue_activity");
            }
        }
    }


    //强制更新提醒框
    public void show_update_enforce(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserDataModel.getInstance().setOnItemClickListener(new UserDataModel.OnItemClickListener() {
                    @Override
                    public void onItemClick(String state) {
                        // The forced dialog reports "2" for update now, while the optional dialog
                        // uses "1".
                        if(state.equals("2")){//立即更新
                            try{
                                SDKLog.d(TAG,"应用内启动更新");
                                rateNow(activity);
                            }catch (Exception e){
                                SDKLog.d(TAG,"应用内更新返回失败："+e.toString());
                                Toast.makeText(activity,"returned failed："+e,Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                UserDataModel.getInstance().show_update_enforce(activity);
            }
        });
    }

    //非强制更新提醒框
    public void show_update_noenforce(final Activity activity,final CommonCallBack commonCallBack){
        // Kept so onStart can release the caller when the SDK has not finished initialising.
        f_commonCallBack = commonCallBack;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //回调是立即更新还是暂不更新
                UserDataModel.getInstance().setOnItem_Noenforce_Listener(new UserDataModel.OnItem_Noenforce_Listener() {
                    @Override
                    public void onItemClick(String state) {
                        // Update now does not call commonCallBack, so the caller is only continued
                        // when the user declines.
                        if(state.equals("1")){//立即更新
                            rateNow(activity);
                        } else {//暂不更新
                            if(commonCallBack != null){
                                commonCallBack.callback("1","continue_activity");
                            }
                        }
                    }
                });

                UserDataModel.getInstance().show_update_no_enforce(activity);
            }
        });
    }

    public void getUpdateData(JSONObject object) {
        if (object != null) {
            SDKLog.d(TAG, "version_update_info:" + object);
            try {
                UserDataModel.getInstance().task_id = object.optString("task_id");
                // optString gives "" for a missing key, so these fields are never null, and an
                // unknown or empty mode falls through to continue.
                UserDataModel.getInstance().update_mode = object.optString("update_mode");
                UserDataModel.getInstance().update_url = object.optString("update_url");
                UserDataModel.getInstance().update_title = object.optString("update_title");
                UserDataModel.getInstance().update_content = object.optString("update_content");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //发送reopen包
    public void send_reopen(Activity activity) {


        //是否需要发送reopen包
        String is_reopen = (String) SPUtil.get(activity, "have_reopen", "");
        // The reopen packet goes out only when the stored flag is exactly "1".
        if (is_reopen != null && is_reopen.equals("1")) {
            CommonModel.getInstance().upDate_inApp("4",UserDataModel.getInstance().task_id, "have_reopen", activity);
        }
    }

    /********************** END ****************************/

    public void onStart(final Activity activity) {
        SDKLog.d(TAG,"onStart");

        //强制更新
        if(UserDataModel.getInstance().update_mode.equals("1")){
            // The forced dialog is shown again on every onStart, so it comes back after the app
            // returns to the foreground.
            getInstance().show_update_enforce(activity);
        } else if(UserDataModel.getInstance().update_mode.equals("2")  ||
                UserDataModel.getInstance().update_mode.equals("3") ){//非强制更新

            //SDK没初始化
            if(!UserDataModel.getInstance().have_initSDK.equals("1")){
                if(f_commonCallBack != null){
                    f_commonCallBack.callback("1","continue_activity");
                }
            }
        }
    }

    public void getAdjustToken(final Activity activity){
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure nothing is stored, uploaded or passed to Adjust.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        if(token != null){
                            UserDataModel.getInstance().push_token = token;
                            //上传token到服务器
                            upload_push_token(activity,token);

                            // Adjust gets the token read back from UserDataModel, which was set
                            // just above to this same value.
                            Adjust.setPushToken(UserDataModel.getInstance().push_token, activity);
                            Log.d(TAG,"adjust setPushToken token："+token);
                        }
                        Log.d(TAG,"adjust'token："+token);
                    }
                });

        // getToken is asynchronous, so this runs right away, whether or not the token request
        // later succeeds.
        FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true);
    }

    private void upload_push_token(Context activity,String new_token){
        /*************判断push token是否变化******/
        String push_token = (String) SPUtil.get(activity, "fcm_token", "");
        // The token is only uploaded when it differs from the saved one, and it is saved before
        // the upload.
        if(push_token.length() < 1 || !push_token.equals(new_token)){
            //token有变化
            SPUtil.put(activity,"fcm_token",new_token);

            CommonModel.getInstance().upload_push_token(new_token);
        } else {
            Log.d(TAG,"不用上传token:"+push_token);
        }
        /****************************************/
    }

    /**
     * Returns null when params is null or empty or url is empty. Keys are appended as they are,
     * and values go through String.valueOf and are then URL-encoded as UTF-8, so a null value
     * becomes "null". Pairs come out in HashMap order, not insertion order. For example, url "a"
     * with {k=1} gives "a?k=1".
     */
    public static synchronized String hashMapTOgetParams(HashMap<String, Object> params, String url) {
        //判断参数是否为空
        if (null == params || params.size() <= 0 || TextUtils.isEmpty(url)) {
            return null;
        }
        //URL+参数sb
        StringBuilder sb = new StringBuilder(url);
        sb.append("?");
        //把hashMap数据换成紧凑的key=value字符串sb
        for (String key : params.keySet()) {
            try {
                sb.append(key);
                sb.append("=");
                sb.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
                sb.append("&");
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
        // Every pair ends with "&", so the last character is a trailing "&" and dropping it leaves
        // a clean query.
        return sb.deleteCharAt(sb.length() - 1).toString();
    }
}
