/*
 * Holds one shared facade that game code calls for a partner-specific pay and login layer, Adjust
 * attribution, store ratings, customer service pages and account helpers. Application-level setup
 * (init_application or init_adjust_appsflyer) parses linkconfig.xml from assets into the
 * UserDataModel singleton, picks endpoint URLs and starts Adjust. onCreate then reads the parsed
 * partner value and loads an IPayManager implementation by reflection. Most calls are forwarded to
 * that delegate, usually skipped when it is null. The rest go to CommonModel, LinkTpHttpModel or
 * RequestAccessModel. State is shared through UserDataModel fields and SPUtil preference keys, so
 * the Application-level setup is expected to run before onCreate.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.adjust.sdk.oaid.AdjustOaid;
import com.android.splus.sdk.apiinterface.privacyagreement.CustomerServiceActivity;
import com.android.splus.sdk.apiinterface.privacyagreement.LinkCommonActivity;
import com.android.splus.sdk.apiinterface.privacyagreement.SPUtil;
import com.android.splus.sdk.apiinterface.privacyagreement.TermsActivity;
import com.android.splus.sdk.apiinterface.tp_account.LinkTpHttpCallBack;
import com.android.splus.sdk.apiinterface.tp_account.LinkTpHttpModel;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class PayManager {
    /**
     * Lazily created by getInstance and kept for the life of the process, so every caller shares
     * the fields below.
     */
    static private PayManager mPayManager = null;
    private static final String TAG = "PayManager";
    // 30天(秒)
    public static final long mIntervalsTime = 2592000L;
    /**
     * Set only by sdkInitConniut and null until then. It stays null if reflection or the partner
     * lookup fails, which is why most forwarding methods test it before calling.
     */
    private IPayManager mIPayManager = null;
    /**
     * Set by both Application-level init methods. adjust_frist_Event reads preferences through it,
     * so that method must not run before one of them.
     */
    private Application mApplication = null;
    /**
     * The last Activity given to onCreate. Methods that open pages or show messages (terms,
     * customer service, share) start activities from it rather than from their own argument.
     */
    public Activity mActivity;
    private InitSdkCallBack mInitSdkCallBack;
    private InitBean mInitBean = null;
    private Class<?> mIPayManagerClass = null;

    private boolean mLogDbug = false;
    CommonCallBack mAccessCallBack;
    /**
     * Stays "0" until getBaseData copies the config's is_channel value here. isChannel returns it
     * unchanged.
     */
    private String is_channel="0";
    /**
     * Config parsed lazily from linkconfig.xml by sdkInitConniut or getAssetsValue and then
     * reused. getBaseData and getPropertyByKey parse their own local copies and never fill this
     * field.
     */
    Properties prop =null;

    private boolean creatIsFirst = false;
    private int REQUEST_READ_PHONE_STATE = 101;


    private PayManager() {
    }

    /**
     * The outer null test avoids taking the lock once the instance exists. The inner test stops a
     * second thread that waited on the lock from creating another instance.
     */
    public static PayManager getInstance() {

        if (mPayManager == null) {
            synchronized (PayManager.class) {
                if (mPayManager == null) {
                    mPayManager = new PayManager();
                }
            }
        }
        return mPayManager;
    }


    /**
     * Both fields are stored before sdkInitConniut runs because that method reads them to build
     * and start the delegate.
     */
    public void onCreate(Activity activity, InitSdkCallBack initSdkCallBack) {
        mActivity = activity;
        mInitSdkCallBack = initSdkCallBack;
        sdkInitConniut();
    }

    private void sdkInitConniut() {
        try {
            SDKLog.d(TAG, "sdkInitConniut--1");
            // Once config, class and delegate are all set, later onCreate calls return here. The
            // delegate is then neither rebuilt nor given a second onCreate, although mActivity has
            // already been replaced by the new Activity.
            if (prop != null && mIPayManagerClass != null && mIPayManager != null) {
                return;
            }
            Method getInstanceMethod = null;
            // A parse failure is swallowed and prop stays null, so InitBean.inflactBean below
            // receives null in that case.
            if (prop == null) {
                try {
                    prop = readXMLToPropertites(mActivity, "linkconfig.xml");
                } catch (Exception e) {
                }
                
            }
            SDKLog.d(TAG, "sdkInitConniut--2");
            // The partner string from getBaseData is parsed as an int and mapped by ClassConstants
            // to a class name, e.g. "251" becomes getClassPackName(251). A null or non-numeric
            // partner throws here, and the outer catch then leaves mIPayManager null.
            mIPayManagerClass = Class.forName(ClassConstants.getClassPackName(Integer.parseInt(UserDataModel.getInstance()._partner)));
            SDKLog.d(TAG, "mIPayManagerClass--:" + mIPayManagerClass);
            // Starts a background lookup and does not wait for it; the gps_adid it finds lands in
            // UserDataModel later.
            getAndSave_gpsAdid();
            UserDataModel.getInstance().adid = UserDataModel.getAdid(mActivity);
            try {
                // The delegate class is expected to expose a public static no-argument
                // getInstance. For a static method, Method.invoke ignores the receiver argument,
                // so passing the Class object below is harmless.
                getInstanceMethod = mIPayManagerClass.getMethod("getInstance");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            mIPayManager = (IPayManager)getInstanceMethod.invoke(mIPayManagerClass);

            // setInitBean runs before the delegate's onCreate so the configuration is already in
            // place when the delegate initialises.
            mInitBean = InitBean.inflactBean(mActivity, prop);
            mIPayManager.setInitBean(mInitBean);
            mIPayManager.onCreate(mActivity, mInitSdkCallBack);
            SDKLog.d(TAG, "执行了onCreat");
        } catch (Exception e) {
            // Every failure in the chain ends here as a log line only. mInitSdkCallBack is not
            // called from this path, so the caller gets no result when loading fails.
            SDKLog.d(TAG, "init失败:" + e.toString());
        }
    }

    public void login(final Activity _activity, final String loginType, final LoginCallBack loginCallBack) {
        SDKLog.d(TAG, "进入SDK登录  loginType1 :" + loginType);
        // While UserDataModel.initSuccess is false, the user sees a toast and loginCallBack is
        // never called.
        if (!UserDataModel.getInstance().initSuccess) {
            Toast.makeText(_activity,"初始化未成功之前暂时不能登陆",Toast.LENGTH_SHORT).show();
            return ;
        }
        if(mIPayManager!=null){
            SDKLog.d(TAG, "进入SDK登录  loginType2 :" + loginType);
            // The delegate's login always runs on the UI thread even when this method is called
            // from a worker. With no delegate, nothing happens and no callback fires.
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIPayManager.login(_activity, loginType, loginCallBack);
                }
            });
        }
    }

    public void setAccountCallBack(AccountCallBack accountCallBack) {
        // No null check: the delegate must already be loaded by onCreate. The same holds for the
        // other forwarders below that call mIPayManager directly.
        mIPayManager.setAccountCallBack(accountCallBack);
    }

    public void login(final Activity activity) {
        SDKLog.d(TAG, "进入UI登录");
        if (mIPayManager != null) {
            // Same UI-thread hand-off as the typed login above, for the variant that takes only an
            // Activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIPayManager.login(activity);
                }
            });
        }
    }

    /**
     * 显示隐私协议/服务协议
     */
    public void showHtmlMsg(Activity activity, final String showType) {
        // Runs on mActivity's UI thread. "1" selects the privacy URL and "3" the service URL, both
        // stored in termsActivity_url. Any other value shows a message through the passed activity
        // and opens nothing. e.g. showType "2" ends at the "no such display type" message.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(showType.equals("1")){
                    UserDataModel.getInstance().termsActivity_url = UserDataModel.getInstance().url_privacy;
                }else if(showType.equals("3")){
                    UserDataModel.getInstance().termsActivity_url = UserDataModel.getInstance().url_service;
                }else {
                    CommonModel.getInstance().showMsg(activity,"no such display type");
                    return;
                }
                if(UserDataModel.getInstance()._partner.equals("251")){//该渠道使用系统浏览器打开
                    CommonModel.getInstance().to_sys_browser(activity,UserDataModel.getInstance().termsActivity_url);
                }else {
                    // Outside partner 251, TermsActivity is started from mActivity and reads the
                    // page address from the "url_str" extra.
                    Intent intent = new Intent(mActivity,TermsActivity.class);
                    intent.putExtra("url_str",UserDataModel.getInstance().termsActivity_url);
                    mActivity.startActivity(intent);
                }
            }
        });
    }


    public void bandAccount(Activity activity, String acountType, BandAccuntCallBack bandAccuntCallBack) {
        SDKLog.d(TAG, "bandAccount  acountType :" + acountType);
        // The delegate takes the callback before the account type, while unbandAccount below
        // passes the type before the callback.
        mIPayManager.bandAccount(activity, bandAccuntCallBack, acountType);
    }
    public void unbandAccount(Activity activity, String bandType, UnBandAccuntCallBack unBandAccuntCallBack) {
        SDKLog.d(TAG, "unbandAccount  band_type :" + bandType);
        mIPayManager.unbandAccount(activity, bandType,unBandAccuntCallBack);
    }

    /**
     * The delegate receives the caller's Activity, not the mActivity field.
     */
    public void rechargeByQuota(Activity activity,RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {
        // With no delegate the order is dropped silently and rechargeCallBack is never called;
        // rechargeBySub and logout behave the same way.
        if(mIPayManager != null){
            mIPayManager.rechargeByQuota(activity,rechargeBean,rechargeCallBack);
        }
    }

    public void rechargeBySub(Activity activity,RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {
        if(mIPayManager != null){
            mIPayManager.rechargeBySub(activity,rechargeBean,rechargeCallBack);
        }
    }

    public void logout(LogoutCallBack logoutCallBack) {
        if(mIPayManager != null){
            mIPayManager.logout(logoutCallBack);
        }
    }


    /**
     * RequestAccessModel is told about the resume even when no delegate exists.
     */
    public void onResume(Activity activity) {
        SDKLog.d(TAG, "onResume");
        if (mIPayManager != null) {
            mIPayManager.onResume(activity);
        }
        RequestAccessModel.getInstance().onResume(activity);
    }

    /**
     * This and the lifecycle hooks that follow forward only when a delegate exists, so calling
     * them before onCreate finishes has no effect.
     */
    public void onPause(Activity activity) {
        if (mIPayManager != null) {
            mIPayManager.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if (mIPayManager != null) {
            mIPayManager.onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        if (mIPayManager != null) {
            mIPayManager.onDestroy(activity);
        }
    }
    public void onStart(Activity activity) {
        if (mIPayManager != null) {
            mIPayManager.onStart(activity);
        }
    }
    public void onRestart(Activity activity) {
        if (mIPayManager != null) {
            mIPayManager.onRestart(activity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mIPayManager != null) {
            mIPayManager.onActivityResult(requestCode,resultCode,data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (mIPayManager != null) {
            mIPayManager.onNewIntent(intent);
        }
    }

    /**
     * Request code exposed for callers; the value 101 in REQUEST_READ_PHONE_STATE is kept separate
     * from it.
     */
    public static int REQUEST_NOTIFICATION =102;
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // RequestAccessModel gets mActivity, not an Activity from the caller, and handles the
        // result before the delegate sees it.
        RequestAccessModel.getInstance().onRequestPermissionsResult(mActivity,requestCode, permissions, grantResults);
        if (mIPayManager != null) {
            mIPayManager.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
    public void onBackPressed() {
        if (mIPayManager != null) {
            mIPayManager.onBackPressed();
        }
    }


    /**
     * Loads a plain key=value properties file from assets. try-with-resources closes the stream,
     * and a missing or unreadable file returns null instead of throwing.
     */
    public Properties readPropertites(Context aty,String proFileName) {

        try (InputStream is = aty.getResources().getAssets().open(proFileName)) {
            Properties p = new Properties();
            p.load(is);
            return p;
        } catch (IOException e) {

            return null;
        }
    }

    /**
     * Same asset lookup as readPropertites but parsed as XML by SAXParserUtil. Only IOException is
     * turned into null; any other exception from the parser leaves this method, so callers wrap it
     * in their own try.
     */
    public Properties readXMLToPropertites(Context aty,String proFileName) {

        try (InputStream is = aty.getResources().getAssets().open(proFileName)) {
           SAXParserUtil saxParserUtil = new SAXParserUtil();
           return saxParserUtil.pareSAXXml(is);
        } catch (IOException e) {

            return null;
        }
    }


    /**
     * Returns the trimmed value, or "" when the file can't be read or the key is absent, because
     * getProperty then yields null and trim throws into the empty catch. e.g. an unknown key gives
     * "".
     */
    public String getAssetsValue(Activity the_activity,String key_word){
        String value="";

        try {
            if(prop==null){
                prop = readXMLToPropertites(the_activity, "linkconfig.xml");
            }
            value=prop.getProperty(key_word).trim();
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Encodes to UTF-8 bytes and decodes them with the same charset, so valid text comes back
     * equal. Java guarantees UTF-8 support, so the catch branch does not run in practice. A null
     * input throws NullPointerException, which is not caught.
     */
    public static String toUtf8(String input) {
        String out = null;
        try {
            out = new String(input.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return out;
    }

    public String getPayment_currency() {
        return mIPayManager.getPayment_currency();
    }
    /**
     * Alias of getPayment_currency; both read the delegate without a null check.
     */
    public String currency_type() {
        return mIPayManager.getPayment_currency();
    }

    public String getPayment_currency_price() {
        return mIPayManager.getPayment_currency_price();
    }
    /**
     * Alias of getPayment_currency_price, with the same delegate requirement.
     */
    public String currency_symbol() {
        return mIPayManager.getPayment_currency_price();
    }

    public String isAutoLogin() {
        // The result from CommonModel is also reported as startup event 2071 before it is
        // returned.
        String isAutoLogin = CommonModel.getInstance().isAutoLogin(mActivity);
        StartLogModel.getInstance().start_up2071("2071","是否返回自动登录",isAutoLogin);
        return isAutoLogin;
    }

    /**
     * Needs mActivity, so it only works after onCreate. The lookup runs on its own thread and any
     * exception is discarded.
     */
    private void getAndSave_gpsAdid(){

        new Thread(){
            @Override
            public void run() {
                try {
                    String gps_adid = LinkGetGoogleAdid.getGoogleAdId(mActivity.getApplicationContext());
                    // The length above 1 test rejects null, empty and one-character ids. The
                    // preference is written only when the new id differs from the stored one,
                    // which avoids needless writes on each start.
                    if(gps_adid!=null && gps_adid.length()>1){
                        UserDataModel.getInstance().gps_adid = gps_adid;
                        if(!((String) SPUtil.get(mActivity,"gps_adid","")).equals(gps_adid)){
                            SPUtil.put(mActivity,"gps_adid",gps_adid);
                            Log.d("PayManager","存储了gps_adid:"+gps_adid);
                        }
                    }

                }catch (Exception e){ }
            }
        }.start();
    }

    /**
     * Does the same steps as init_application except the Adjust signature library check and its
     * toast.
     */
    public void init_adjust_appsflyer(Application application) {
        Log.d("PayManager","init_adjust_appsflyer---");
        mApplication = application;
        // getBaseData must come first: initAdjust reads adjust_token and the secrets, and the udid
        // logged below is set there too.
        getBaseData(mApplication);
        initAdjust(mApplication);
        getGps_adid(mApplication);
        get_oaid(application);
        Log.d("PayManager","udid---"+UserDataModel.getInstance().udid);
        StartLogModel.getInstance().start_up2010("2010","初始化Application","成功");
        // The Application is published to UserDataModel only after the setup steps above have run.
        UserDataModel.getInstance().application = application;
    }

    /**
     * 初始化 ...
     *
     * @param application
     */
    public void init_application(Application application) {
        Log.d("PayManager","init_application---");
        mApplication = application;
        getBaseData(mApplication);
        initAdjust(mApplication);
        getGps_adid(mApplication);
        get_oaid(application);
        Log.d("PayManager","udid---"+UserDataModel.getInstance().udid);
        StartLogModel.getInstance().start_up2010("2010","初始化Application","成功");
        UserDataModel.getInstance().application = application;
        // check_adjust_v3 fails only for package_id 91 or 84 when the signer class is missing; all
        // other packages pass.
        if(!check_adjust_v3(mApplication)){
            Toast.makeText(mApplication,"libs缺少签名插件adjust-android-signature-3.13.1.aar",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a production Adjust config from the tokens getBaseData stored, attaches the
     * listeners, starts Adjust, then sends the first-start event and the consent settings.
     */
    public void initAdjust(final Application application) {

        String appToken = UserDataModel.getInstance().adjust_token;
        final String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(application,appToken,environment);

        // The app secret is set only when ad_secret_info1 is non-empty. All five values must then
        // be numeric text, since a non-numeric one throws NumberFormatException out of this
        // method.
        if (Phoneuitl.not_empty(UserDataModel.getInstance().adjust_secret_info1)) {
            config.setAppSecret(Long.parseLong(UserDataModel.getInstance().adjust_secret_id), Long.parseLong(UserDataModel.getInstance().adjust_secret_info1), Long.parseLong(UserDataModel.getInstance().adjust_secret_info2),
                    Long.parseLong(UserDataModel.getInstance().adjust_secret_info3), Long.parseLong(UserDataModel.getInstance().adjust_secret_info4));

        }
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                SDKLog.d("PayManager","adjust_callback1 onAttributionChanged 返回数据："+attribution.toString());
                // A null adid is replaced by "" so the comparison and preference writes below
                // can't hit null.
                String adid= attribution.adid;
                if (adid==null){
                    adid="";
                }
                UserDataModel.getInstance().adid=adid;
                StartLogModel.getInstance().start_up2000("2000","获取adid",adid);
                // Work is done only when the adid changes. It persists the new id, sets
                // have_sent_adid to "1" and uploads a 1001 event. e.g. stored "" and new "" match,
                // so nothing is sent.
                if (!adid.equals((String) SPUtil.get(application,"adjust_adid",""))){
                    SPUtil.put(application,"adjust_adid",adid);

                    SPUtil.put(application,"have_sent_adid","1");
                    CommonModel.getInstance().adjust_uploadEvent("1001","onAttributionChanged",adid,"have_sent_adid",application);

                }
            }
        });
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
                Log.d("PayManager","adjust_callback2 adjust 返回监听  Event success data: "+adjustEventSuccess.toString()+"   :"+adjustEventSuccess.eventToken);
                // Success for the first-start token sets ad_first_send_have to "1", which is the
                // flag adjust_frist_Event checks to stop re-sending on later launches.
                if(adjustEventSuccess.eventToken.equals(UserDataModel.getInstance().adjust_first_event_token)){
                    SPUtil.put(application, "ad_first_send_have", "1");
                }
                CommonModel.getInstance().adjust_uploadEvent("1001","onFinishedEventTrackingSucceeded",adjustEventSuccess.toString(),"",application);
            }
        });

        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {

            }
        });
        // Each successful session report is copied to the SDK's own 1001 upload, and failures are
        // copied the same way below.
        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
                Log.d("PayManager","adjust_callback4 adjust 返回监听  Session success data: "+adjustSessionSuccess.toString());
                CommonModel.getInstance().adjust_uploadEvent("1001","onFinishedSessionTrackingSucceeded",adjustSessionSuccess.toString(),"",application);

            }
        });
        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
                Log.d("PayManager","adjust session failure : "+adjustSessionFailure.toString());
                CommonModel.getInstance().adjust_uploadEvent("1001","onFinishedSessionTrackingFailed",adjustSessionFailure.toString(),"",application);
            }
        });
        // Events may be sent while the app is in the background, and Adjust's own logging shows
        // warnings and above.
        config.setSendInBackground(true);
        config.setLogLevel(LogLevel.WARN);
        // OAID reading is switched on before Adjust.onCreate so the started SDK can use it.
        AdjustOaid.readOaid(application);
        Adjust.onCreate(config);
        if (Phoneuitl.not_empty(UserDataModel.getInstance().adjust_tracker)) {
            SDKLog.d(TAG,"setDefaultTracker tracker:"+UserDataModel.getInstance().adjust_tracker);
            config.setDefaultTracker(UserDataModel.getInstance().adjust_tracker);

        }
        //发送第一次事件
        adjust_frist_Event();

        // Passing null leaves third-party sharing on or off as it was. The three google_dma
        // granular options are all sent as "1" on every call to initAdjust.
        AdjustThirdPartySharing adjustThirdPartySharing = new AdjustThirdPartySharing(null);
        String optionValue = "1";
        adjustThirdPartySharing.addGranularOption("google_dma", "eea", optionValue);
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", optionValue);
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", optionValue);
        Adjust.trackThirdPartySharing(adjustThirdPartySharing);


    }

    public  void adjust_frist_Event(){
        // Skips when the success listener has already stored "1". Because the flag is written only
        // on tracking success, a launch whose event was not confirmed sends it again next time.
        if(!((String) SPUtil.get(mApplication,"ad_first_send_have","")).equals("1")){
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        // Waits 3000 ms on a worker thread before tracking, giving Adjust.onCreate
                        // time to finish. An interrupt during the wait skips the event for this
                        // launch.
                        Thread.sleep(3000);
                        SDKLog.d(TAG,"发送adjust第一次安装事件first");
                        AdjustEvent event = new AdjustEvent(UserDataModel.getInstance().adjust_first_event_token);
                        // The event carries first_start=1 and the current udid as callback
                        // parameters.
                        event.addCallbackParameter("first_start","1");
                        event.addCallbackParameter("udid",UserDataModel.getInstance().udid);
                        Adjust.trackEvent(event);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }else{
            SDKLog.d(TAG,"已经发送过了adjust第一次安装事件first");
        }
    }
    private void getGps_adid(final Context context) {

        // A cached id longer than one character is used as is and no lookup runs. Unlike
        // getAndSave_gpsAdid, a cached value is never refreshed here.
        String gps_adid = (String) SPUtil.get(context, "gps_adid", "");
        if(gps_adid!=null && gps_adid.length()>1){
            UserDataModel.getInstance().gps_adid = gps_adid;
        }else{
            // Fetches the id on a worker thread and caches it only when it is longer than one
            // character; errors are logged.
            new Thread(){
                @Override
                public void run() {
                    try {
                        String gps_adid = LinkGetGoogleAdid.getGoogleAdId(context);
                        SDKLog.d(TAG,"LinkApplication获取gps_adid："+gps_adid);
                        if(gps_adid!=null && gps_adid.length()>1){
                            UserDataModel.getInstance().gps_adid = gps_adid;
                            SPUtil.put(context,"gps_adid",gps_adid);
                        }

                    }catch (Exception e){
                        SDKLog.d(TAG,"LinkApplication获取gps_adid发生错误："+e);
                    };

                }
            }.start();
        }
    }

    /**
     * Copies config values into UserDataModel, then device and app details, then builds a session
     * id. partner, cate_id, game_id, package_id, channel_id, base_url and gg_token have no
     * default. If one is missing, trim throws, the toast below shows, and every later field stays
     * unset.
     */
    private void getBaseData(final Context context) {
        try {
            Properties prop = readXMLToPropertites(mApplication, "linkconfig.xml");
            UserDataModel.getInstance()._partner = prop.getProperty("partner").trim();


            UserDataModel.getInstance().cate_id = prop.getProperty("cate_id").trim();
            UserDataModel.getInstance().game_id = prop.getProperty("game_id").trim();
            UserDataModel.getInstance().package_id = prop.getProperty("package_id").trim();
            UserDataModel.getInstance().channel_id = prop.getProperty("channel_id").trim();
            UserDataModel.getInstance().base_url = prop.getProperty("base_url").trim();

            // Called right after base_url is stored, so every endpoint URL is derived before the
            // optional keys are read.
            setUrl(UserDataModel.getInstance().base_url);
            UserDataModel.getInstance().google_token = prop.getProperty("gg_token").trim();
            // Optional keys default to "", so a missing one leaves an empty string rather than
            // stopping the method.
            UserDataModel.getInstance().adjust_token = prop.getProperty("ad_token","").trim();
            UserDataModel.getInstance().adjust_first_event_token = prop.getProperty("ad_first_event_token","").trim();
            UserDataModel.getInstance().adjust_tracker = prop.getProperty("ad_tracker","").trim();
            UserDataModel.getInstance().ad_signv2 = prop.getProperty("ad_signv2","").trim();
            UserDataModel.getInstance().is_segment = prop.getProperty("is_segment","").trim();
            UserDataModel.getInstance().is_sdk_appkey = prop.getProperty("is_sdk_appkey","").trim();
            UserDataModel.getInstance().not_splash = prop.getProperty("no_splash","").trim();
            UserDataModel.getInstance().show_vn = prop.getProperty("show_vn","").trim();
            UserDataModel.getInstance().adjust_secret_id = prop.getProperty("ad_secret_id","").trim();
            UserDataModel.getInstance().adjust_secret_info1 = prop.getProperty("ad_secret_info1","").trim();
            UserDataModel.getInstance().adjust_secret_info2 = prop.getProperty("ad_secret_info2","").trim();
            UserDataModel.getInstance().adjust_secret_info3 = prop.getProperty("ad_secret_info3","").trim();
            UserDataModel.getInstance().adjust_secret_info4 = prop.getProperty("ad_secret_info4","").trim();
            is_channel =prop.getProperty("is_channel", "0").trim();

            UserDataModel.getInstance().package_name = mApplication.getPackageName();
            UserDataModel.getInstance().version_name = Phoneuitl.getVersionName(context);
            UserDataModel.getInstance().version_code = Phoneuitl.getVersionCode(context);

            UserDataModel.getInstance().country_code = Phoneuitl.getCountryZipCode(context);
            UserDataModel.getInstance().udid = CommonModel.getInstance().getUDID3K(context);

            // After the udid, the next statement builds start_up_session_id as the millisecond
            // clock followed by six random digits. e.g. 13 clock digits plus 6 gives a
            // 19-character id.
            SDKLog.d(TAG,"udid："+UserDataModel.getInstance().udid+"  len:"+UserDataModel.getInstance().udid.length());

            // 当前毫秒时间加6位随机数
            UserDataModel.getInstance().start_up_session_id = String.valueOf(System.currentTimeMillis())+ UserDataModel.genRandomNum(6);
            UserDataModel.getInstance().model_name = Phoneuitl.getModelName();
            UserDataModel.getInstance().device_name = Phoneuitl.getDeviceName();
            UserDataModel.getInstance().system_version = Phoneuitl.getSystemVersion();
            UserDataModel.getInstance().brand = Phoneuitl.getBrand();

        } catch (Exception e) {
            // A config error is shown to the user as a toast that includes the exception text;
            // nothing is rethrown.
            Toast.makeText(context, "请正确配置assets参数:"+e, Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Only reads the cached link_oaid preference and never fetches a new one; when nothing is
     * cached, oaid becomes "".
     */
    private void get_oaid(final Context context) {
        String oaid = (String) SPUtil.get(context, "link_oaid", "");
        Log.d("PayManager","oaid-0--："+oaid);
        if(Phoneuitl.not_empty(oaid)){
            UserDataModel.getInstance().oaid = oaid;
            Log.d("PayManager","UserDataModel.getInstance().oaid--："+UserDataModel.getInstance().oaid);
        }else{
            UserDataModel.getInstance().oaid ="";
        }
    }

    private void setUrl(String base_url) {

        // Any base_url containing "test" selects the test endpoints. e.g. a host named "api-test"
        // gives is_test "1", and one without that substring gives "0".
        UserDataModel.getInstance().is_test = base_url.contains("test") ? "1": "0";

        Log.d("PayManager","UserDataModel.getInstance().is_test------------："+UserDataModel.getInstance().is_test);
        if ( UserDataModel.getInstance().is_test.equals("1")){
            UserDataModel.getInstance().base_data_url = APIConstants.DATA_TESTDATA_URL;
            UserDataModel.getInstance().base_log_url = APIConstants.DATA_TESTLOG_URL;
            UserDataModel.getInstance().base_token_url = APIConstants.DATA_TESTTOKEN_URL;
            UserDataModel.getInstance().base_ad_url = APIConstants.DATA_TEST_AD_URL;
            UserDataModel.getInstance().base_news_url = APIConstants.DATA_TEST_NEWS_URL;
        }else {
            UserDataModel.getInstance().base_data_url = APIConstants.DATA_DATA_URL;
            UserDataModel.getInstance().base_log_url = APIConstants.DATA_LOG_URL;
            UserDataModel.getInstance().base_token_url = APIConstants.DATA_TOKEN_URL;
            UserDataModel.getInstance().base_ad_url = APIConstants.DATA_AD_URL;
            UserDataModel.getInstance().base_news_url =  APIConstants.DATA_NEWS_URL;
        }
        // System property splus.host (e.g. http://127.0.0.1:18090), when set, replaces the fixed hosts above.
        String host = System.getProperty("splus.host");
        // A non-empty splus.host property runs after the choice above, so it overrides test and
        // production alike. The token endpoint gets the "/api/tokens/store" path appended, and the
        // shared APIConstants.AIHELP_SHOW_URL is rewritten too.
        if (host != null && host.length() > 0) {
            UserDataModel.getInstance().base_data_url = host;
            UserDataModel.getInstance().base_log_url = host;
            UserDataModel.getInstance().base_token_url = host + "/api/tokens/store";
            UserDataModel.getInstance().base_ad_url = host;
            UserDataModel.getInstance().base_news_url = host;
            APIConstants.AIHELP_SHOW_URL = host + "/aihelps";
        }
    }

    /**
     * Parses the asset file again on every call and returns "" when the key or the file is
     * missing.
     */
    private String getPropertyByKey(String key){
        String value="";
        try {
            Properties prop = readXMLToPropertites(mApplication, "linkconfig.xml");
            value = prop.getProperty(key).trim();
        } catch (Exception e) {
        }
        return value;
    }
    /*
     * 客服中心
     * type_str = 1 客服中心
     * type_str = 2 服务调查
     * type_str = 3 常见问题
     * type_str = 4 问卷调查
     * */
    public void show_customerServiceOrFAQ_toAihelp(String type_index, final AihelpCallBack mAihelpCallBack){
        // The callback is stored globally so CustomerServiceActivity can reach it. type_index is
        // not read in this method.
        UserDataModel.getInstance().mAihelpCallBack = mAihelpCallBack;
        String data = UserDataModel.getInstance().customer_service_url;
        // With no customer service URL, a survey URL is fetched and page type "2" opens only if
        // the fetch returns code "1". With a URL, page type "1" opens at once.
        if(data == null || data.isEmpty()||data.trim().length()<=0){
            CommonModel.getInstance().get_survey(mActivity, new CommonCallBack() {
                @Override
                public void callback(String code, String msg) {
                    if(code.equals("1")){
                        UserDataModel.getInstance().survey_url = msg;
                        Intent mIntent = new Intent(mActivity, CustomerServiceActivity.class);
                        mIntent.putExtra("type_str","2");
                        mActivity.startActivity(mIntent);
                    }
                }
            });
        }else {
                Intent mIntent = new Intent(mActivity, CustomerServiceActivity.class);
                mIntent.putExtra("type_str","1");
                mActivity.startActivity(mIntent);
        }
    }
    /*
    * type_index = 1 客服中心
    * type_index = 2 服务调查
    * 其他 常见问题
    * */

    public void aihelp_cs_faq(String type_index, String position, final AihelpCallBack mAihelpCallBack){
        // Dispatches on type_index: "1" fetches a customer service URL for the given position, "2"
        // fetches a survey, and anything else opens the cached FAQ URL.
        Log.d("PayManager","aihelp_cs_faq-showtype-："+type_index+"   position:"+position);

        UserDataModel.getInstance().mAihelpCallBack = mAihelpCallBack;
        if(type_index.equals("1")){
            CommonModel.getInstance().get_cs(mActivity, position, new CommonCallBack() {
                @Override
                public void callback(String code, final String msg) {
                    if(code.equals("1")){
                        // The fetch callback may arrive off the main thread, so the URL is stored
                        // and the page started on mActivity's UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserDataModel.getInstance().customer_service_url = msg;
                                Log.d("PayManager","customer_service_url-showtype-："+ UserDataModel.getInstance().customer_service_url);
                                Intent mIntent = new Intent(mActivity, CustomerServiceActivity.class);
                                mIntent.putExtra("type_str","1");
                                mActivity.startActivity(mIntent);
                            }
                        });
                    }
                }
            });

        }else if(type_index.equals("2")){

            // survey_open blocks a second survey fetch. This method only ever sets it to true;
            // while it is true, later "2" requests show "please wait".
            if(!UserDataModel.getInstance().survey_open){
                UserDataModel.getInstance().survey_open = true;
                CommonModel.getInstance().get_survey(mActivity, new CommonCallBack() {
                    @Override
                    public void callback(String code, final String msg) {
                        if(code.equals("1")){
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UserDataModel.getInstance().survey_url = msg;
                                    Intent mIntent = new Intent(mActivity, CustomerServiceActivity.class);
                                    mIntent.putExtra("type_str","2");
                                    mActivity.startActivity(mIntent);
                                }
                            });
                        }
                    }
                });
            }else {
                CommonModel.getInstance().showMsg(mActivity,"please wait");
            }

        }else{
            String  data = UserDataModel.getInstance().faq_url;
            // A null, empty or blank faq_url shows a message instead of opening page type "3".
            if(data == null || data.isEmpty()||data.trim().length()<=0){
                CommonModel.getInstance().showMsg(mActivity,"the url is null");

            }else {
                Intent mIntent = new Intent(mActivity, CustomerServiceActivity.class);
                mIntent.putExtra("type_str","3");
                mActivity.startActivity(mIntent);
            }
        }
    }

    //问卷直接显示
    public void showQuestionnaire(final String url, final AihelpCallBack mAihelpCallBack){
        // Opens page type "4" with the given URL directly, with no fetch, on mActivity's UI
        // thread.
        Log.d("PayManager","showQuestionnaire-："+url);
        UserDataModel.getInstance().mAihelpCallBack = mAihelpCallBack;
        mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(mActivity, CustomerServiceActivity.class);
                    mIntent.putExtra("type_str","4");
                    mIntent.putExtra("questionnaire_url",url);
                    mActivity.startActivity(mIntent);
                }
        });
    }
    public void setIronsourceCallBack(CommonCallBack ironsourceCallBack) {
        mIPayManager.setIronsourceCallBack(ironsourceCallBack);
    }
    //获取推送的通知
    public void getPushNotifications(PushNotificationsCallBack pushNotificationsCallBack){
        // Only stores the callback in UserDataModel; nothing else is registered here.
        UserDataModel.getInstance().pushNotificationsCallBack = pushNotificationsCallBack;
        Log.d("NotifyService","注册通知");

    }
    //上传角色数据接口
    public void upload_user_data(HashMap<String,Object> map){

        // The map goes to CommonModel first and is then kept as roleDataParams for later use.
        CommonModel.getInstance().upload_user_data(mActivity,map);
        UserDataModel.getInstance().roleDataParams = map;
        Log.d("PayManager","roleDataParams："+ UserDataModel.getInstance().roleDataParams);
        try {
            // A value that isn't a String makes the cast throw, and the empty catch skips only
            // this logging block.
            String server_id =(String) UserDataModel.getInstance().roleDataParams.get("server_id");
            String role_id =(String) UserDataModel.getInstance().roleDataParams.get("role_id");

            // The JSON object is built and logged only when both server_id and role_id are
            // non-empty.
            if(server_id!=null && server_id.length()>0){
                if(role_id!=null && role_id.length()>0){
                    JsonObject jObj1 = new JsonObject();
                    jObj1.addProperty("server_id",server_id);
                    jObj1.addProperty("role_id",role_id);
                    Log.d("PayManager","roleDataParams jObj1："+ jObj1);
                }
            }

        } catch (Exception e) {
        }

        // Forwarded to the delegate last, without a null check.
        mIPayManager.upload_user_data(map);
    }

    public void changePassword() {

        mIPayManager.changePassword();

    }


    public void launchAppDetilPage(Context context, String action, String packageName, String url) {

        // The target package receives an appId extra made of "C" plus the url argument. e.g. url
        // "123" becomes "C123".
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        intent.putExtra("appId", "C" + url);
        context.startActivity(intent);

    }

    //订阅详情
    public void subDetails(final Activity activity) {

        // Opens the Play Store subscriptions page on the UI thread; NEW_TASK starts it as its own
        // task.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

            }
        });

    }

    public void showRewardedVideo(HashMap<String,Object> map,String adsParams,CommonCallBack commonCallBack) {

            mIPayManager.showRewardedVideo(map,adsParams,commonCallBack);

    }
    public void getUID(Context context,CommonCallBack commonCallBack){
        // Relays CommonModel's code and message unchanged; commonCallBack must not be null.
        CommonModel.getInstance().get_uid(context, new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {
                commonCallBack.callback(code,msg);
            }
        });
    }

    /**
     * 183 days × 86,400,000 ms per day = 15,811,200,000 ms, the window used by to_store_rating.
     */
    private static final long SIX_MONTHS_IN_MILLIS = 15811200000L; // 15811200000L是半年的毫秒值
    public void store_rating_inapp(final Activity activity,final CommonCallBack commonCallBack){
        // Rating event "0" is reported before the guide is shown.
        EventReportModel.getInstance().rating_event("0","");
        CommonModel.getInstance().showRatingGuide(activity, new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {
                // Guide result "1" goes to the rating flow. "2" opens LinkCommonActivity on the
                // main thread with the callback stored for it. Any other code answers "0" at once.
                if(code.equals("1")){
                   to_store_rating(activity,commonCallBack);
                }else if(code.equals("2")){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            UserDataModel.getInstance().ratingGuide_callback = commonCallBack;
                            Intent intent = new Intent(activity, LinkCommonActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                }else {
                    if(commonCallBack!=null){
                        commonCallBack.callback("0","");
                    }
                }
            }
        });
    }

    private void to_store_rating(Activity activity,CommonCallBack commonCallBack) {
        // A missing ratingtime leaves storedTimestamp 0, so for a matching udid the difference is
        // the full clock value and is always past the 183-day window.
        String storedUDID = (String) SPUtil.get(activity,"ratingudid","");
        Log.d("PayManager","storedUdid:"+storedUDID);
        String ratingtime = (String) SPUtil.get(activity,"ratingtime","");
        long storedTimestamp=0;
        if(Phoneuitl.not_empty(ratingtime)){
            storedTimestamp = Long.parseLong(ratingtime);
        }
        long currentTimeMillis = System.currentTimeMillis();
        Log.d("PayManager","storedTimestamp:"+storedTimestamp+"  currentTime："+currentTimeMillis);
        // Same udid and older than 183 days: save the new time, report "2" and run the in-app
        // review. Same udid within the window: report "3", open the store page and answer "1". A
        // different or missing udid is handled like the first case.
        if (storedUDID != null && storedUDID.equals(UserDataModel.getInstance().udid)) {
            long timeDiff = currentTimeMillis - storedTimestamp;
            if (timeDiff > SIX_MONTHS_IN_MILLIS) {
                Log.d("PayManager", "超过半年，进行存储操作,可以直接调用ReviewHelper");
                triggerStoreRating(activity, UserDataModel.getInstance().udid, currentTimeMillis);
                EventReportModel.getInstance().rating_event("2","");
                new ReviewHelper(activity).requestReviewFlow(commonCallBack);
            } else {
                Log.d("PayManager", "距离上次存储时间未超过半年，跳转商店");
                EventReportModel.getInstance().rating_event("3","");
                store_rating(activity);
                if(commonCallBack!=null){
                    commonCallBack.callback("1","");
                }
            }
        } else {
            Log.d("PayManager", "UDID 不匹配或不存在，进行存储操作,可以直接调用ReviewHelper");
            triggerStoreRating(activity, UserDataModel.getInstance().udid, currentTimeMillis);
            EventReportModel.getInstance().rating_event("2","");
            new ReviewHelper(activity).requestReviewFlow(commonCallBack);

        }
    }
    /**
     * The time is stored as a decimal string because to_store_rating parses it back with
     * Long.parseLong.
     */
    private static void triggerStoreRating(Context context, String udid, long timestamp) {
        Log.d("PayManager", "进行存储操作，UDID: " + udid + " 时间: " + timestamp);
        SPUtil.put(context,"ratingudid",udid);
        SPUtil.put(context,"ratingtime",String.valueOf(timestamp));
    }

    /**
     * Tries the Play Store app first through the market scheme. If starting it throws, for example
     * when no activity handles the intent, it falls back to the web store page. A null package
     * name skips both.
     */
    public  void store_rating(Activity activity) {
        try {
            if(activity.getPackageName()!=null){
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Static twin of store_rating for any Context. FLAG_ACTIVITY_NEW_TASK is required when the
     * context is not an Activity.
     */
    public static void openGooglePlay(Context context) {
        try {
            if(context.getPackageName()!=null){
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void request_for_access(Activity activity,int types ,CommonCallBack commonCallBack) {
        RequestAccessModel.getInstance().request_for_access(activity,types,commonCallBack);
    }

    public void logout_user(Activity activity,CommonCallBack commonCallBack) {
        CommonModel.getInstance().logout_user(activity,commonCallBack);
    }
    public void to_games(Activity activity, HashMap<String, Object> map, CommonCallBack commonCallBack) {
        // The callback is kept in UserDataModel and also passed on, so later results can reach it
        // after this call returns.
        UserDataModel.getInstance().gamesBack = commonCallBack;
        CommonModel.getInstance().to_games(activity,map,commonCallBack);

    }
    public void get_code(Context context, String account, String custom, LinkTpHttpCallBack tpHttpCallBack) {
        // Sends a code to the account through LinkTpHttpModel; check_code, bind_email and
        // reset_password below use the same model.
        LinkTpHttpModel.getInstance().send_code(context,account,custom,tpHttpCallBack);

    }
    public void login_account(Activity activity, String account, String password, LoginCallBack callback) {
        // Account and email login go straight to the delegate, which must already be loaded.
        mIPayManager.login_account(activity,account,password,callback);
    }
    public void login_email(Activity activity, String email, String validateCode, LoginCallBack callback) {
        mIPayManager.login_email(activity,email,validateCode,callback);
    }
    public void  check_code(Context context, String account, String custom,String mailCode, LinkTpHttpCallBack tpHttpCallBack) {
        LinkTpHttpModel.getInstance().check_code(context,account,custom,mailCode,tpHttpCallBack);
    }
    public void  bind_email(Context context, String email, String mailCode, LinkTpHttpCallBack tpHttpCallBack) {
        // Binding always passes the fixed type "3" to LinkTpHttpModel.
        LinkTpHttpModel.getInstance().bind_email(context,email,mailCode,"3",tpHttpCallBack);
    }
    public void  reset_password(Context context, String account, String newPassword,String mailCode,String email, LinkTpHttpCallBack tpHttpCallBack) {
        LinkTpHttpModel.getInstance().change_password(context,account,newPassword,mailCode,email,tpHttpCallBack);
    }
    /**
     * A non-empty path goes to the delegate's share, if a delegate exists. Without a path, the
     * platform share runs with mActivity.
     */
    public void  fb_share(String share_type,String path, String text) {
        if(Phoneuitl.not_empty(path)){
            if(mIPayManager!=null){
                mIPayManager.fb_share(share_type,path, text);
            }
        }else {
            CommonModel.getInstance().platform_fb_share(mActivity);
        }
    }
    public void  platform_share(Activity activity, String platform) {
        CommonModel.getInstance().platform_share(activity,platform);
    }
    public void game_event(Context context, String eventName, String eventContent,String triggeringTime) {
        // Sent to the delegate when one exists and always reported through CommonModel as a client
        // event.
        if(mIPayManager!=null){
            mIPayManager.game_event(context,eventName,eventContent,triggeringTime);
        }
        CommonModel.getInstance().game_client_event(context,eventName,eventContent,triggeringTime);
    }

    public void accountCenter(Context context) {
        // Opens the delegate's account center, with no null check.
        mIPayManager.accountCenter(context);
    }

    public void isSurveyVisible(Context context,CommonCallBack back) {
        CommonModel.getInstance().isSurveyVisible(context,back);
    }

    /**
     * Static so callers can use it without an instance; CommonModel turns the given text into the
     * result string.
     */
    public static String get_bindResults(String bindResults) {
        return CommonModel.getInstance().get_bindResults(bindResults);
    }


    public void getShareList(Context context,CommonCallBack back) {
        CommonModel.getInstance().getShareList(context,back);
    }
    public String isChannel() {
        return is_channel;
    }
    public List<String> get_customerService_position() {
        List<String> positionList = UserDataModel.getInstance().positionList;

        // 打印客服入口列表
        Log.d("PayManager","客服入口列表: " + positionList);
        // A null or empty list is replaced by a new list holding only "0". The replacement is
        // returned but not stored in UserDataModel.
        if(positionList == null || positionList.isEmpty()){
            positionList = new ArrayList<>();
            positionList.add("0");
        }


        return positionList;
    }
    public void showCustomerService(Activity activity, String content,CommonCallBack back) {

        CommonModel.getInstance().showCustomerService(activity,content,back);
    }

    public void getQuestionnaireList(Activity activity, CommonCallBack back) {
        CommonModel.getInstance().getQuestionnaireList(activity,back);
    }

    public void setCustomerFeedbackCallBack(CommonCallBack customerFeedbackCallback) {
        // Only stored; CommonModel or the customer service pages read it from UserDataModel.
        UserDataModel.getInstance().customerFeedbackCallback = customerFeedbackCallback;
    }
    /**
     * Only package_id 91 or 84 is checked. For those, true means the signer class is on the
     * classpath; every other package returns true without a check.
     */
    private boolean check_adjust_v3(Context context) {
        String package_id = UserDataModel.getInstance().package_id;
        if(package_id.equals("91") ||package_id.equals("84") ){
            try {
                Class.forName("com.adjust.sdk.sig.Signer");
                return true;
            } catch (ClassNotFoundException e) {
                Log.e("SDKCheck", "Adjust library not found. Please add adjust-android-signature-3.13.1.aar to the libs directory.");
            }
            return false;
        }
        return true;
    }

    /**
     * Always returns "1", whatever the state.
     */
    public String hideAccountSet() {
        return "1";
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {

    }

    public void upload_Language(final String lan_code) {

    }
}
