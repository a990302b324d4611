/*
 * Connects the SDK's abstract pay manager to Google sign-in and billing, Facebook login and
 * sharing, Adjust session tracking and rewarded video, as one lazily created singleton. onCreate
 * builds the Google sign-in client, starts payments and Facebook, and registers a login-state
 * listener. It then calls activitySDK, either at once when a cached advertising id exists or after
 * a delayed lookup. activitySDK asks the server to initialise, runs the update check and ends in
 * sdk_success, which fills the shared InitSDKModel and calls the game's init callback. Results
 * from other screens come back through onActivityResult: request code 2000 for login, 3000 for
 * binding and 5000 for the picked share video, with Facebook results passed on to the callback
 * manager. Most operations share gp_activity, the stored callbacks and the isBand_fb flag, which
 * decides whether a Facebook result counts as a login or a binding.
 */
package com.android.splus.sdk._linksdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.android.splus.sdk.apiinterface.AbstractIPayManager;
import com.android.splus.sdk.apiinterface.AccountCallBack;
import com.android.splus.sdk.apiinterface.BandAccuntCallBack;
import com.android.splus.sdk.apiinterface.CheckBandAccuntCallBack;
import com.android.splus.sdk.apiinterface.CommonCallBack;
import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.IPayManager;
import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.InitSDKModel;
import com.android.splus.sdk.apiinterface.InitSdkCallBack;
import com.android.splus.sdk.apiinterface.LinkGetGoogleAdid;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.LogoutCallBack;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.RechargeOriderCallBack;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.StartLogModel;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.http.OkCallback;
import com.android.splus.sdk.apiinterface.http.OkHttp;
import com.android.splus.sdk.apiinterface.privacyagreement.SPUtil;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  谷歌  sdk调用类
 */

public class GoogleSDK extends AbstractIPayManager implements IPayManager{

    private final static String TAG = "GoogleSDK";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Built in onCreate, so onCreate must run before any Google login or binding. Each Google path
     * signs out through this client before it launches its sign-in intent.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private static int MY_REQUEST_CODE = 10086;
    /**
     * Set in onCreate and replaced by each recharge call. Most dialogs, intents and callbacks
     * below run against whichever activity was stored last.
     */
    private Activity gp_activity;
    /**
     * Product id from the server's order response, later handed to the Google purchase or
     * subscription call.
     */
    private String mProduct_id="";
    private  RechargeCallBack mSubCallBack;
    /**
     * Routes the single Facebook login callback. When true, a success, cancel or error goes to
     * mBandAccuntCallBack as a binding, and when false it goes to mLoginCallBack as a login. Each
     * branch that consumes the flag sets it back to false.
     */
    private Boolean isBand_fb=false;
    /**
     * Binding callback from the latest bandAccount or bandGoogle call. Cancelled or failed
     * bindings report status "0" to it.
     */
    private BandAccuntCallBack mBandAccuntCallBack;

    private Timer mTimer=null;
    InitSDKModel mInitSDKModel;
    private InitBean mInitBean;
    /**
     * Server init response, kept so sdk_success can pass it to InitSDKModel. It stays null until
     * an init request succeeds.
     */
    private JSONObject init_jsonObject=null;
    private InitSdkCallBack mInitSdkCallBack;
    /**
     * Set only by email login. The login-state listener uses it to close the email dialog once a
     * login succeeds.
     */
    private Boolean openEmail=false;
    SharedPreferences shareLoginSharedPreferences ;
    private LogoutCallBack mLogoutCallBack;
    /**
     * These two fields hold the latest recharge request. The order-query callback reads them
     * later, so a second recharge call made before that callback fires replaces the bean the first
     * one will use.
     */
    private RechargeCallBack mRechargeCallBack;
    RechargeBean m_rechargeBean=null;
    private HashMap<String, Object> vedioParams;
    private CommonCallBack vedioCallBack;
    private String _sdk_adid="";
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);


    /**
     * Created on the first getInstance call inside a class-level lock, with a second null check,
     * so concurrent first calls end up sharing one instance.
     */
    private static GoogleSDK _mGoogleSDK=null;
    public static  GoogleSDK getInstance() {
        SDKLog.d(TAG,"getInstance---");
        if (_mGoogleSDK==null){
            synchronized (GoogleSDK.class){
                if (_mGoogleSDK==null){
                    _mGoogleSDK=new GoogleSDK();
                }
            }
        }
        return _mGoogleSDK;
    }
    /**
     * Created in initFacebook during onCreate. onActivityResult forwards every result to it, so
     * Facebook login and share callbacks fire only after that forwarding.
     */
    private CallbackManager mCallbackManager;




    @Override
    public void setInitBean(InitBean u_initbean) {
        super.setInitBean(u_initbean);
        // activitySDK calls initSplus on this reference, so setInitBean must run before
        // activitySDK.
        mInitBean=u_initbean;

    }


    @Override
    public void onCreate(Activity activity, InitSdkCallBack u_mInitSdkCallBack) {
        super.onCreate(activity, u_mInitSdkCallBack);
        gp_activity=activity;
        mInitSdkCallBack=u_mInitSdkCallBack;
        mInitSDKModel=new InitSDKModel();
        // Fetches the Adjust token before any login or init request is sent.
        FunctionalModel.getInstance().getAdjustToken( gp_activity);


        // The ID token is requested for the client id held in UserDataModel.google_token. That
        // token is what a successful Google login passes to loginAbstract as login type "2".
        GoogleSignInOptions gso =new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(UserDataModel.getInstance().google_token)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        //初始化谷歌支付
        PaymentModel.getInstance().googlePayInit(gp_activity);
        //初始化Facebook
        initFacebook();

        //登录状态监听回调
        setLogingStateListener(new LogingStateListener() {
            @Override
            public void loginSuccess(String state) {
                // Only state "1" starts post-login work. That work queries purchases,
                // subscriptions and in-app messages, sends the stored Adjust id again if needed,
                // queries product details, delivers a queued push and starts the rewarded-video
                // model.
                if (state.equals("1")) {

                    // Only an email login opened the dialog, so only that path closes it here, and
                    // the flag is cleared first.
                    if(openEmail){
                        openEmail=false;
                        LinkEmailLoginDialog.getInstance().close();

                    }
                    PaymentModel.getInstance().queryPurchases();
                    PaymentModel.getInstance().querySub();
                    PaymentModel.getInstance().sub_inapp_mess(gp_activity);
                    checkHave_send_adid();
                    //查询商品信息
                    PaymentModel.getInstance().query_product_information(UserDataModel.getInstance().show_payMsg_id);
                    send_push_noti();
                    IronSourceModel.getInstance().init_is(gp_activity);

                }
            }
        });

        //初始化广告adid
        if (UserDataModel.getInstance().gps_adid!=null&&UserDataModel.getInstance().gps_adid.length()>1){
            // A cached id longer than one character lets init start at once. Otherwise
            // delay_getGps_adid looks the id up first, and it calls activitySDK whether or not the
            // lookup succeeds.
            SDKLog.d(TAG,"获取本地缓存的gps_adid :"+ UserDataModel.getInstance().gps_adid +" 进行初始化。");
            activitySDK(gp_activity);
        }else{
            //延时获取gps_adid
            delay_getGps_adid();
        }
    }

    //初始化
    @Override
    public void init(Activity activity, Integer product_id, String platform, boolean isZh, Integer game_id) {
        // Only logs; all setup work is in the superclass method.
        SDKLog.d(TAG,"init---");
        super.init(activity, product_id, platform, isZh, game_id);
    }

    /**
     * 补充初始化操作
     * //请求初始化
     * //检查版本更新信息
     * //反馈
     * @param mActivity
     */
    public void activitySDK(final Activity mActivity){
        // Runs on the UI thread because getGps_adid calls this from a worker thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInitBean.initSplus(mActivity, new InitBean.InitBeanSuccess() {
                    @Override
                    public void initBeaned(boolean isSuccess, JSONObject jsonObject) {
                        if (isSuccess){
                            //初始化状态
                            SDKLog.d(TAG,"初始化请求成功:"+jsonObject);
                            try {
                                // Stored before any parsing so sdk_success can hand the full
                                // response to the game.
                                init_jsonObject=jsonObject;
                                //获取商品id
                                UserDataModel.getInstance().show_payMsg_id=jsonObject.optString("product_id");
                                // 初始化返回越南信息验证链接
                                String gzone_verify_url=jsonObject.optString("gzone_verify_url");
                                SDKLog.d(TAG,"初始化返回越南信息验证链接:"+gzone_verify_url);

                                // The URL is saved only when it is longer than one character, so
                                // an empty value from the server leaves any URL saved earlier in
                                // place.
                                if (gzone_verify_url!=null&&gzone_verify_url.length()>1){
                                    SPUtil.put(mActivity,"verify_url",gzone_verify_url);
                                }

                                //显示检查APP版本更新
                                JSONObject obj_version_update_info = jsonObject.optJSONObject("version_update_info");
                                // The callback ignores status and msg, so init goes on to
                                // continue_activity whatever the update check reports, once it
                                // calls back.
                                FunctionalModel.getInstance().perform_app_update_check(gp_activity,obj_version_update_info, new CommonCallBack() {
                                    @Override
                                    public void callback(String status, String msg) {
                                        // Marked as initialised before the success callback runs,
                                        // so code reacting to that callback sees the flag already
                                        // set.
                                        UserDataModel.getInstance().have_initSDK="1";
                                        //反馈 初始化成功
                                        continue_activity(mActivity);


                                    }
                                });
                            } catch (Exception e) {
                                SDKLog.d(TAG,"初始化请求返回数据解析失败");
                                // Failure is reported through the same initSdkSuccess method with
                                // is_success set to "". The game must read is_success to tell
                                // failure from success, which uses "1".
                                InitSDKModel.getInstance().setIs_success("");
                                mInitSdkCallBack.initSdkSuccess(InitSDKModel.getInstance());
                            }
                        }else {
                            //初始化状态
                            InitSDKModel.getInstance().setIs_success("");
                            mInitSdkCallBack.initSdkSuccess(InitSDKModel.getInstance());
                            SDKLog.d(TAG,"初始化请求失败");
                        }
                    }
                });

            }
        });
    }

    /**
     * Queries product details for the id stored during init, then reports success. The login-state
     * listener runs the same query again after each login.
     */
    private void continue_activity(Activity mActivity){
        //枪单
        PaymentModel.getInstance().query_product_information(UserDataModel.getInstance().show_payMsg_id);
        //初始化成功返回
        sdk_success();
    }
    //反馈 初始化成功
    public void sdk_success(){
        // Reads the advertising id again at success time, because the delayed lookup may have
        // stored it after onCreate.
        UserDataModel.getInstance().adid=UserDataModel.getAdid(gp_activity);

        InitSDKModel.getInstance().setUdid(UserDataModel.getInstance().udid);
        InitSDKModel.getInstance().setAdid(UserDataModel.getInstance().adid);
        InitSDKModel.getInstance().setInitDataJson(init_jsonObject);
        // The login type saved by an earlier session is passed on. If nothing is saved, the
        // default "" fails Phoneuitl.not_empty and the game receives "0".
        String loginType= (String) SPUtil.get(gp_activity,"link_login_type","");
        SDKLog.d(TAG,"sdk_success  loginType :"+loginType);
        if (Phoneuitl.not_empty(loginType)){
            SDKLog.d(TAG,"sdk_success  loginType 11");
            InitSDKModel.getInstance().setLoginType(loginType);
        }else {
            SDKLog.d(TAG,"sdk_success  loginType 00");
            InitSDKModel.getInstance().setLoginType("0");
        }

        //成功
        InitSDKModel.getInstance().setIs_success("1");
        // Same callback as the failure paths, now with is_success "1" and udid, adid, init JSON
        // and login type filled in.
        mInitSdkCallBack.initSdkSuccess(InitSDKModel.getInstance());
    }
    /**
     * 功能：登入
     *
     * @params loginType 登入类型
     * 1 游客登入  2 谷歌登入  3 facebook登入  4 邮箱登入  空 自动登入
     * @param_name  loginCallBack
     */
    @Override
    public void login(Activity activity,String loginType,LoginCallBack u_mLoginCallBack ) {
        super.login(activity, loginType, u_mLoginCallBack);
        // Kept in a field because the Google and Facebook results arrive later through
        // onActivityResult.
        mLoginCallBack=u_mLoginCallBack;

        // loginType must not be null. "1" is guest, "2" Google, "3" Facebook, "4" email and ""
        // auto login. Any other value starts nothing and never calls the callback.
        if(loginType.equals("1")){
            SDKLog.d(TAG,"进入SDK游客登录  loginType :"+loginType);
            // Records the start-up step for the chosen login type before the login itself begins.
            StartLogModel.getInstance().start_up2080("2080","游客登录","成功");
            loginAbstract(activity,loginType,"","");

        }else if(loginType.equals("2")){
            //进入SDK谷歌登录
            SDKLog.d(TAG,"进入SDK谷歌登录  loginType :"+loginType);

            //先清除谷歌登录信息
            mGoogleSignInClient.signOut().addOnCompleteListener(gp_activity,
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            //进入谷歌登入
                            StartLogModel.getInstance().start_up2080("2082","谷歌登录","成功");
                            googleLogin();

                        }
                    });
        }else if(loginType.equals("3")){
            //进入SDK facebook登录
            SDKLog.d(TAG,"进入SDK facebook登录  loginType :"+loginType);
            // Cleared so the shared Facebook callback treats the result as a login even if an
            // earlier binding left the flag set.
            isBand_fb=false;
            //进入fb登入
            StartLogModel.getInstance().start_up2080("2083","facebook登录","成功");
            loginWithFacebook(activity);
        }else if(loginType.equals("4")){
            //进入SDK 邮箱登录
            SDKLog.d(TAG,"进入SDK 邮箱登录  loginType :"+loginType);

            //打开邮箱登入
            StartLogModel.getInstance().start_up2080("2084","邮箱登录","成功");
            // The login-state listener reads this flag to close the dialog after a successful
            // login.
            openEmail=true;

            // Email login opens the dialog with true, while email binding opens it with false.
            LinkEmailLoginDialog.getInstance().show(gp_activity, true, new CommonCallBack() {
                @Override
                public void callback(String status, String msg) {
                    //返回
                    Log.d(TAG,"LinkResetPwDialog code:" +status);
                    if (status.equals("1")){
                        JSONObject mJsonObject = null;
                        try {
                            // On status "1", msg must be a JSON object holding "code" and "email".
                            // They reach loginAbstract in the same slots that Facebook uses for
                            // user id and token.
                            mJsonObject = new JSONObject(msg);
                            String code = mJsonObject.getString("code");
                            String email = mJsonObject.getString("email");
                            loginAbstract(activity,"4",email,code);

                        } catch (JSONException e) {

                        }

                    }else{
                        // Any status other than "1" just shows msg and calls no login callback.
                        CommonModel.getInstance().showMsg(gp_activity,msg);
                    }
                }
            });


        }else if(loginType.equals("")){
            //各平台自动登录
            SDKLog.d(TAG,"自动登陆");
            StartLogModel.getInstance().start_up2080("2081","自动登录","成功");
            // Auto login sends the stored oauth_code in the third argument slot.
            loginAbstract(activity,"",UserDataModel.getInstance().oauth_code,"");
        }
    }

    @Override
    public void setAccountCallBack(AccountCallBack accountCallBack) {
        // Used by loginGoogle and login_facebook to report account-centre failures.
        mAccountCallBack=accountCallBack;
    }

    @Override
    public void login_account(Activity activity, String mEmail, String mPassword, LoginCallBack loginCallBack) {
        super.login_account(activity, mEmail, mPassword, loginCallBack);
    }
    @Override
    public void login_email(Activity activity, String email, String validate_code, LoginCallBack loginCallBack) {
        super.login_email(activity, email, validate_code,loginCallBack);
    }





    //发起谷歌登入
    public void googleLogin( ) {
        // Request code 2000 makes onActivityResult pass the result to google_login_callBackResult.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        gp_activity.startActivityForResult(signInIntent, 2000);
    }

    //谷歌登入返回进行处理了
    private void google_login_callBackResult(Task<GoogleSignInAccount> task) {
        //处理返回的结果
        Log.d(TAG,"谷歌登陆  google_login_callBackResult回调："+task);

        Log.d(TAG,"谷歌登陆回调  isCanceled："+task.isCanceled()+"  isComplete："+task.isComplete()+"  isSuccessful："+task.isSuccessful());


        // Three listeners are attached, and the task fires only the one that matches its outcome.
        // Cancellation and failure both report code 0 to mLoginCallBack.
        task.addOnCanceledListener(gp_activity, new OnCanceledListener() {
            @Override
            public void onCanceled() {
                //取消
                Log.d(TAG,"谷歌登陆  addOnCanceledListener");
                mLoginCallBack.loginFaile(0,"login cancel");

            }
        });
        task
                .addOnSuccessListener(gp_activity, new OnSuccessListener<GoogleSignInAccount>() {
                    @Override
                    public void onSuccess(GoogleSignInAccount result) {
                        Log.d(TAG,"谷歌登陆  addOnSuccessListener");

                        //处理登入成功的结果
                        String idToken = result.getIdToken();
                        Log.d(TAG,"谷歌登陆获取的数据  Email: "+result.getEmail());
                        loginAbstract( gp_activity,"2","",idToken);
                    }
                });

        task
                .addOnFailureListener(gp_activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d(TAG,"谷歌登陆  addOnFailureListener toString:"+e.toString());
                        Log.d(TAG,"谷歌登陆  addOnFailureListener getMessage:"+e.getMessage());

                        //登入错误的操作
                        String msg=e.getMessage();
                        if (msg==null){
                            msg="";
                        }
                        mLoginCallBack.loginFaile(0,msg);
                    }
                });
    }


    /**
     * Registers one callback for every Facebook login, whether it came from login type "3" or from
     * a binding. isBand_fb decides which callback gets the result.
     */
    private void initFacebook() {
        //初始化 Facebook
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        try {
                            // Reads the token from the SDK's current-token holder rather than from
                            // loginResult. Both worker threads below use this same token object.
                            AccessToken accessToken=AccessToken.getCurrentAccessToken();

                            Log.d(TAG,"facebookd登陆成功 \n ApplicationId:"+accessToken.getApplicationId()+"\n UserId:"+accessToken.getUserId());

                            // Runs asynchronously and only fills UserDataModel.fb_email; the login
                            // and binding below do not wait for it.
                            get_fb_email();
                            if (isBand_fb){
                                isBand_fb=false;
                                Log.d(TAG,"调用Facebook账号绑定");
                                // The oauth code is read now, before the worker thread starts, and
                                // that value is the one the binding uses.
                                final  String  oauth_code=UserDataModel.getInstance().bang_account_oauth_code;
                                //延时0.5s
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(500);
                                            bandAccount_facebook(gp_activity, oauth_code, "3",
                                                    accessToken.getToken(), accessToken.getUserId(), mBandAccuntCallBack);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }).start();

                            }else{
                                //Facebook普通登陆操作
                                //延时0.5s
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(500);
                                            //成功
                                            loginAbstract( gp_activity,"3",accessToken.getUserId(),accessToken.getToken());

                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }).start();



                            }
                        } catch (Exception e) {

                            CommonModel.getInstance().showMsg(gp_activity,"" + e.toString());
                            Log.d(TAG,"initFacebook error:"+e.toString());
                        }
                    }

                    @Override
                    public void onCancel() {
                        try {
                            if (isBand_fb){
                                isBand_fb=false;
                                //取消
                                if (mBandAccuntCallBack != null) {
                                    mBandAccuntCallBack.bandSuccess("0", "bind cancel");
                                }
                            }else{
                                // Facebook cancel reports code 1001 and Facebook error reports
                                // 1002, which lets the game tell them apart from Google's code 0.
                                mLoginCallBack.loginFaile(1001,"login cancel");

                                Log.d(TAG,"facebook登陆取消");
                            }

                        } catch (Exception e) {
                            // Reached only if a callback itself throws, which includes
                            // mLoginCallBack still being null.
                            Toast.makeText(gp_activity, ResourceUtils.getString(gp_activity,"login_cancel")+": " + e, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // In binding mode a Facebook error clears the flag and fails the binding.
                        if (isBand_fb){
                            isBand_fb=false;
                            if (mBandAccuntCallBack != null) {
                                mBandAccuntCallBack.bandSuccess("0", "" + exception);
                            }
                        }else{
                            mLoginCallBack.loginFaile(1002,"login error");
                            Log.d(TAG,"facebook登陆失败 exception："+exception);

                        }
                    }
                });
    }
    private void get_fb_email() {
        // Asks the Graph API for the current user's email. A response without email leaves any
        // earlier fb_email value unchanged.
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                (object, response) -> {
                    try {
                        if (object != null) {
                            if (object.has("email")) {
                                String email = object.getString("email");
                                Log.d(TAG, "Facebook email: " + email);
                                UserDataModel.getInstance().fb_email = email;
                            } else {
                                Log.d(TAG, "Email field is not available in the Facebook response.");
                            }
                        } else {
                            Log.d(TAG, "The Facebook GraphRequest returned a null object.");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "Failed to parse Facebook response JSON: " + e.getMessage());
                    }
                });

        Bundle parameters = new Bundle();
        // Asks for the email field explicitly, so the response carries email only when the user
        // granted that permission.
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void loginWithFacebook(Activity activity) {
        // Logging out first makes the Facebook login screen appear every time. The token check
        // that follows only feeds the log.
        LoginManager.getInstance().logOut();
        try {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
            Log.d(TAG, "检查Facebook的token有效性 isLoggedIn：" + isLoggedIn + "   accessToken:" + accessToken);

            // The result comes back through onActivityResult, then mCallbackManager, then the
            // callback registered in initFacebook.
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        } catch (Exception e) {

            CommonModel.getInstance().showMsg(gp_activity,"" + e.toString());
            Log.d(TAG,"loginWithFacebook error:"+e.toString());
        }
    }

    /**
     * 所有的绑定账号接口调用 流程
     * 1.调用检查账户单号
     * 2.未绑定账号 调用绑定账号
     * @param mActivity
     * @param bandAccuntCallBack
     * @param acountType
     */

    @Override
    public void bandAccount(Activity mActivity, BandAccuntCallBack bandAccuntCallBack, String acountType) {
        // Stored before the check so the Facebook and Google binding results, which arrive later,
        // can reach it.
        mBandAccuntCallBack=bandAccuntCallBack;
        //1.调用检查账户单号
        check_isBandAccount(gp_activity, mOauth_code, acountType, new CheckBandAccuntCallBack() {
            @Override
            public void isHaveBand(String status, String msg) {
                //返回检查绑定结果
                Log.d(TAG,"检查绑定调用绑定账号返回的code ："+status);
                //状态为1时可以绑定
                if (status.equals("1")){
                    //2.未绑定账号 调用绑定账号
                    // 1.  google  google_bang     3.  facebook  facebook_bang    4.  邮箱login_email

                    if (acountType.equals("1")){
                        //进入SDK谷歌登录
                        //先清除谷歌登录信息
                        mGoogleSignInClient.signOut().addOnCompleteListener(mActivity,
                                new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        //绑定谷歌账号
                                        googleBandAccount();

                                    }
                                });
                    }else if (acountType.equals("3")){
                        //fb绑定
                        isBand_fb=true;
                        loginWithFacebook(mActivity);
                    }else if (acountType.equals("4")){
                        //邮箱绑定
                        isBand_fb=true;
                        //弹出邮箱绑定
                        LinkEmailLoginDialog.getInstance().show(mActivity, false, new CommonCallBack() {
                            @Override
                            public void callback(String status, String msg) {
                                //返回
                                if (status.equals("1")){
                                    //邮箱绑定
                                    JSONObject mJsonObject = null;
                                    try {
                                        mJsonObject = new JSONObject(msg);
                                        String code = mJsonObject.getString("code");
                                        String email = mJsonObject.getString("email");
                                        //邮箱绑定
                                        bandAccount_Email(mActivity, UserDataModel.getInstance().bang_account_oauth_code, email,code,mBandAccuntCallBack);

                                        //关闭登录界面
                                        LinkEmailLoginDialog.getInstance().close();
                                    } catch (JSONException e) {

                                    }

                                }else{
                                    CommonModel.getInstance().showMsg(gp_activity,msg);

                                    //关闭登录界面
                                    LinkEmailLoginDialog.getInstance().close();
                                }

                            }
                        });

                    }
                }else{
                    //账号已绑定错误返回
                    Toast.makeText(mActivity, "" +   msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * 谷歌绑定账号
     * //先清除谷歌登录信息，再发起绑定谷歌账号
     */
    public void bandGoogle(Activity mActivity, BandAccuntCallBack bandAccuntCallBack, String acountType) {
        // Uses request code 3000, the same as googleBandAccount, so the result goes to
        // google_bandAccountResult after a fresh sign-out, and from there to this callback.
        mBandAccuntCallBack=bandAccuntCallBack;
        mGoogleSignInClient.signOut().addOnCompleteListener(mActivity,
            new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    mActivity.startActivityForResult(signInIntent, 3000);
                }
            });
    }


    /**
     * Request code 3000 makes onActivityResult pass the result to google_bandAccountResult.
     * Callers sign out first, as bandAccount does.
     */
    public void googleBandAccount() {

        Log.d(TAG,"调用检查谷歌绑定账号");
        //唤起谷歌登录授权UI
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        gp_activity.startActivityForResult(signInIntent, 3000);
    }
    private void google_bandAccountResult(Task<GoogleSignInAccount> task) {

        try {
            // getResult throws ApiException when sign-in failed or was cancelled. That case is
            // reported to mBandAccuntCallBack as a failed binding ("0").
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // The ID token acts as the binding credential, sent with binding type "1" and the
            // oauth code stored for binding.
            String  google_token= account.getIdToken();
            Log.d(TAG,"获取谷歌绑定token");
            //绑定进行
            String  oauth_code=UserDataModel.getInstance().bang_account_oauth_code;

            bandAccount_google(gp_activity,oauth_code,"1",google_token,mBandAccuntCallBack);

        } catch (ApiException e) {
            Log.d(TAG, "error:", e);
            if (mBandAccuntCallBack != null) {
                mBandAccuntCallBack.bandSuccess("0", e.toString());
            }
        }
    }



    /**
     * 功能：充值
     * @params rechargeBean 充值实体类（RechargeBean对象）
     * @params rechargeCallBack 充值回调
     */
    @Override
    public void rechargeByQuota(Activity activity, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {
        // Stores the callback, bean and activity, because the order-query callback and the
        // ordering that follows read the fields instead of the arguments.
        super.rechargeByQuota(activity, rechargeBean, rechargeCallBack);
        mRechargeCallBack=rechargeCallBack;
        m_rechargeBean=rechargeBean;
        gp_activity=activity;

        //判断是否有值
        PaymentModel.getInstance().order_query(rechargeCallBack, new CommonCallBack() {
            @Override
            public void callback(String status, String msg) {
                //保存游戏订单号;
                UserDataModel.getInstance().game_order_id=m_rechargeBean.getOrderId();
                //支付开始事件  游戏调用SDK下单
                CommonModel.getInstance().pay_uploadEvent("1010","游戏调用SDK下单","",m_rechargeBean.toString(),"成功");
                //融合下单 表示购买的时候 是否为订阅
                get_orderNumber_to_pay(false);

            }
        });
    }

    /**
     * 订阅购买
     * @param activity
     * @param rechargeBean
     * @param rechargeCallBack
     */
    @Override
    public void rechargeBySub(Activity activity, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {
        mRechargeCallBack=rechargeCallBack;
        m_rechargeBean=rechargeBean;
        // The bean is also placed in UserDataModel.sub_rechargeBean, where code outside this class
        // can read it.
        UserDataModel.getInstance().sub_rechargeBean=rechargeBean;
        gp_activity=activity;
        PaymentModel.getInstance().order_query(rechargeCallBack, new CommonCallBack() {
            @Override
            public void callback(String status, String msg) {
                //保存游戏订单号;
                UserDataModel.getInstance().game_order_id=m_rechargeBean.getOrderId();
                //支付开始事件  游戏调用SDK下单
                CommonModel.getInstance().pay_uploadEvent("1010","游戏调用SDK下单","",m_rechargeBean.toString(),"成功");
                //表示购买的时候 是否为订阅
                get_orderNumber_to_pay(true);
            }
        });
    }

    //  融合下单  //融合下单 表示购买的时候 是否为订阅
    private void get_orderNumber_to_pay(boolean isSub_pay) {
        // Asks the SDK server for an order, then takes one of two branches chosen by package_id.
        // package_id must not be null, because equals is called on it.
        rechargeGetLinkOrderid(gp_activity, m_rechargeBean, mRechargeCallBack,new RechargeOriderCallBack() {
            @Override
            public void callBack(JSONObject mJsonObject) {

                // For package "21" nothing is bought in-app: a non-empty redirect_url opens in a
                // browser view, and a non-empty redirect_msg is shown. Either one may be missing.
                if (UserDataModel.getInstance().package_id.equals("21")) {
                    //越南
                    //跳转到充值界面
                    String gzone_url= mJsonObject.optString("redirect_url");
                    String redirect_msg= mJsonObject.optString("redirect_msg");
                    if(!TextUtils.isEmpty(gzone_url)){
                        SDKLog.d(TAG,"gzone_url："+gzone_url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(gzone_url));
                        gp_activity.startActivity(intent);
                    }

                    if (!TextUtils.isEmpty(redirect_msg)){
                        CommonModel.getInstance().showMsg(gp_activity,redirect_msg);
                    }
                }else{

                    //谷歌
                    UserDataModel.getInstance().order_id=mJsonObject.optString("order_id");
                    mProduct_id=mJsonObject.optString("product_id");
                    UserDataModel.getInstance().product_id=mProduct_id;
                    //保存游戏订单号;
                    UserDataModel.getInstance().game_order_id=m_rechargeBean.getOrderId();
                    SDKLog.d(TAG,"融合下单回调："+mJsonObject);

                    //融合下单结束  显示UI 充值调用接口
                    CommonModel.getInstance().pay_uploadEvent("1020","SDK调用SDK服务端下单接口",orderid_request_url,mJsonObject.toString(),"成功");
                    if (isSub_pay){
                        PaymentModel.getInstance().subGoogle(mRechargeCallBack,mProduct_id);
                    }else{
                        PaymentModel.getInstance().purchaseGoogle(mProduct_id);
                    }
                }

            }
        });
    }

    /**
     * 功能：注销登入
     * @params u_LogoutCallBack 注销回调
     */
    @Override
    public void logout(LogoutCallBack u_LogoutCallBack) {
        // The callback is stored first so that it is still set when the server logout response
        // arrives.
        SDKLog.d(TAG,"GoogleSDK注销回调赋值");

        mLogoutCallBack=u_LogoutCallBack;

        CommonModel.getInstance().logout(gp_activity, new CommonCallBack(){
            @Override
            public void callback(String status, String msg) {
                // Only status "1" clears the local login and calls mLogoutCallBack. Any other
                // status does nothing, and the callback is never called.
                if (status.equals("1")){
                    //本地登入账号状态清楚 跳转到登入界面
                    CommonModel.getInstance().logout_account_to_autoLogin(gp_activity);
                    //注销回调
                    if(mLogoutCallBack!=null){
                        mLogoutCallBack.logoutCallBack();
                    }
                }
            }
        });


    }


    //******************************  下面是 事件回调整理  *********************************//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKLog.d(TAG,"onActivityResult:"+requestCode+"      data: "+data);
        // Every result goes to the superclass and to the Facebook callback manager first. That
        // forwarding is how Facebook login and share callbacks fire, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        // 2000 means a login sign-in and 3000 a binding sign-in. 5000 is the picked share video,
        // and 4000 only logs.
        if (requestCode == 2000) {
            //进入谷歌回调
            Log.d(TAG,"onActivityResult谷歌正常登陆");
            google_login_callBackResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }else if (requestCode == 3000) {
            //谷歌绑定账号
            Log.d(TAG,"onActivityResult谷歌绑定账号");

            google_bandAccountResult(GoogleSignIn.getSignedInAccountFromIntent(data));

        }else if (requestCode == 4000) {
            Log.d(TAG,"获取fb图片分享");

        }else if (requestCode == 5000) {
            //获取fb视频分享
            Log.d(TAG,"获取fb视频分享");
            // A video is shared only when the picker returns RESULT_OK with data. Its URI is
            // passed to fb_vedio_share, and any exception from sharing is only logged.
            if(resultCode== Activity.RESULT_OK) {

                if(data!=null){
                    Uri uri = data.getData();

                    try{
                        //发布结果
                        fb_vedio_share(uri);

                    }catch(Exception e){
                        Log.d(TAG,"获取fb视频分享 error:" +e.toString() );

                    }

                }
            }

        }


    }
    @Override
    public void onNewIntent(Intent newIntent) {
        SDKLog.d(TAG,"onNewIntent");
        super.onNewIntent(newIntent);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(gp_activity);
        SDKLog.d(TAG,"-------onResume");
         // Adjust.onResume here and Adjust.onPause in onPause mark session start and end, so the
         // two calls must stay paired.
         Adjust.onResume();

        // Payment and rewarded-video models get the activity that was passed in, not gp_activity.
        PaymentModel.getInstance().onResume(activity);
        IronSourceModel.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        SDKLog.d(TAG,"onPause");
        Adjust.onPause();

        IronSourceModel.getInstance().onPause(activity );
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }


    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        SDKLog.d(TAG,"onRestart");
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        SDKLog.d(TAG,"onStart");
        // FunctionalModel receives each start event.
        FunctionalModel.getInstance().onStart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        SDKLog.d(TAG,"onDestroy");
    }
    @Override
    public void onBackPressed() {
        SDKLog.d(TAG,"onBackPressed");
    }








    /**
     * Sleeps one second on a new thread, then calls getGps_adid, which starts a second thread for
     * the lookup.
     */
    private void delay_getGps_adid(){
        //延时1s
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                    getGps_adid();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }


    private void getGps_adid(){
        new Thread() {
            @Override
            public void run() {
                try{
                    // The lookup runs on this worker thread, never on the UI thread.
                    String adid = LinkGetGoogleAdid.getGoogleAdId(gp_activity.getApplicationContext());
                    SDKLog.d(TAG,"延时获取了gps_adid："+adid);
                    //全局变量
                    if (adid!=null&&adid.length()>1){
                        UserDataModel.getInstance().gps_adid=adid;
                        //保存本地 数据  全局数据
                        SPUtil.put(gp_activity,"gps_adid",adid);
                    }
                    // activitySDK runs after a successful lookup and after an exception, so init
                    // proceeds even without an advertising id.
                    activitySDK(gp_activity);
                }catch(final Exception e){
                    SDKLog.d(TAG,"获取gps_adid发生错误："+e );
                    activitySDK(gp_activity);
                }
            }
        }.start();
    }

    private void checkHave_send_adid(){
        // Uses the superclass's ap_Activity, not gp_activity, for preferences.
        String  have_sent_adid= (String) SPUtil.get(ap_Activity,"have_sent_adid","");
        // If an Adjust id was already marked as sent, it is uploaded again as event 1001 when it
        // is longer than one character.
        if (have_sent_adid.equals("1")){
            String  adjust_adid= (String) SPUtil.get(ap_Activity,"adjust_adid","");
            if (adjust_adid!=null&&adjust_adid.length()>1){
                CommonModel.getInstance().adjust_uploadEvent("1001","onAttributionChanged again",adjust_adid,"have_sent_adid",ap_Activity);
            }
        }
    }

    /**
     * 检测需要发送的push 消息
     */
    private void send_push_noti(){
        // A queued push is delivered at most once. send_push is cleared only after delivery, so an
        // empty payload keeps it set for the next login.
        if (UserDataModel.getInstance().send_push) {
            if (UserDataModel.getInstance().push_jsonStr!=null&&UserDataModel.getInstance().push_jsonStr.length()>1){
                UserDataModel.getInstance().pushNotificationsCallBack.pushData(UserDataModel.getInstance().push_jsonStr);
                UserDataModel.getInstance().send_push=false;
            }
        }
    }
    
    
    @Override
    public void accountCenter(Context context) {

    }

    @Override
    public void changePassword() {

    }


    @Override
    public void game_event(Context context, String event_type, String event_step, String event_result) {

    }

    //自定义上传事件
    @Override
    public void upload_user_data(HashMap<String, Object> hashMap) {

        // Only logs the map; nothing is uploaded.
        SDKLog.d(TAG,"upload_user_data："+hashMap);

    }

    ///看广告
    @Override
    public void setIronsourceCallBack(CommonCallBack u_callBack) {
        // Stores the callback in IronSourceModel, which reports rewarded-video events back to the
        // game.
        IronSourceModel.getInstance().setIronsourceCallBack(u_callBack);
    }

    @Override
    public void showRewardedVideo(HashMap<String, Object> hashMap, String placement, CommonCallBack u_callBack) {
        //看广告
        IronSourceModel.getInstance().show_video(gp_activity,hashMap,placement,u_callBack);
    }




    ///fb分享
    @Override
    public void fb_share(String share_type, String path, String text) {
        // "10" shares path as a link with text, "11" reads an image from path, and "12" opens a
        // video picker, ignoring path and text. Any other type does nothing.
        if (share_type.equals("10")){
            //准备分享链接
            fb_url_share(path,text);
        }else if (share_type.equals("11")){
            //准备分享图片
            get_fb_share_img(path);
        }else if (share_type.equals("12")){
            //准备分享视频
            get_fb_share_video();
        }
    }



    /**
     * //分享链接
     */
    private void fb_url_share(String url,String text){
        // Share steps are logged as 5010 for start, 5021 for success, 5022 for error and 5023 for
        // cancel. The last argument is the share type: "1" link, "2" image, "3" video.
        fbShareLog("5010","成功","1");
        // Text rejected by Phoneuitl.not_empty becomes an empty quote.
        if (!Phoneuitl.not_empty(text)){
            text="";
        }
        ShareLinkContent content = new ShareLinkContent.Builder()
                //分享的链接参数
                .setContentUrl(Uri.parse(url))
                .setQuote(text)
                .build();
        //构建ShareDialog对象
        ShareDialog shareDialog = new ShareDialog(gp_activity);
        //显示分享的Content
        shareDialog.show(content);

        //分享的回调
        shareDialog.registerCallback(mCallbackManager,
                new FacebookCallback<Sharer.Result>() {

                    @Override
                    public void onSuccess(Sharer.Result result) {
                        //成功的回调
                        SDKLog.d(TAG,"链接分享 成功");
                        fbShareLog("5021","成功","1");
                    }
                    @Override
                    public void onCancel() {
                        //取消
                        SDKLog.d(TAG,"链接分享 取消");
                        fbShareLog("5023","取消","1");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        //发生错误
                        SDKLog.d(TAG,"链接分享 失败："+e.toString());
                        fbShareLog("5022","失败:"+e.toString(),"1");
                    }
                });

    }


    //准备图片分享
    private void get_fb_share_img(String path){

        try{
            // decodeFile returns null for a file it cannot read or decode, and that case shows
            // "the Bitmap is null" without logging a share step.
            Bitmap mBitmap = BitmapFactory.decodeFile(path);
            if (mBitmap!=null){
                fb_img_share(mBitmap);
            }else{
                CommonModel.getInstance().showMsg(gp_activity,"the Bitmap is null");
            }

        }catch(Exception e){
            CommonModel.getInstance().showMsg(gp_activity, "" + e.toString());
        }
    }

    //图片分享
    private void fb_img_share(final Bitmap image) {
        fbShareLog("5010","成功","2");
        // The dialog is built and shown on the UI thread, because callers may be on any thread.
        gp_activity.runOnUiThread(new Runnable() {
            public void run() {
                SDKLog.d(TAG,"fb_img_share："+ String.valueOf(image));
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(image)
                        .build();
                SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo)
                        .build();

                //创建ShareDialog对象
                ShareDialog shareDialog = new ShareDialog(gp_activity);
                //展示ShareDialog
                shareDialog.show(content);
                //分享结果回调
                shareDialog.registerCallback(mCallbackManager,
                        new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onSuccess(Sharer.Result result) {
                                SDKLog.d(TAG, "照片分享 成功");
                                fbShareLog("5021", "成功","2");

                            }
                            @Override
                            public void onCancel() {
                                //取消
                                SDKLog.d(TAG, "照片分享 取消");
                                fbShareLog("5023", "取消","2");
                            }
                            @Override
                            public void onError(FacebookException e) {
                                //发生错误
                                SDKLog.d(TAG, "照片分享 失败："+e.toString());
                                fbShareLog("5022","失败:"+e.toString(),"2");
                            }
                        });

            }
        });

    }

    //准备视频分享
    private void get_fb_share_video(){
        // The picked video returns under request code 5000, and onActivityResult sends its URI to
        // fb_vedio_share.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        gp_activity.startActivityForResult(intent, 5000);
    }

    //视频分享
    private void fb_vedio_share(final  Uri videoFileUri) {
        fbShareLog("5010","成功","3");
        gp_activity.runOnUiThread(new Runnable() {
            public void run() {
                SDKLog.d(TAG, "fb_vedio_share：" + String.valueOf(videoFileUri));
                //准备分享
                ShareVideo shareVideo = new ShareVideo.Builder()
                        .setLocalUrl(videoFileUri)
                        .build();
                ShareVideoContent shareContent = new ShareVideoContent.Builder()
                        .setVideo(shareVideo)
                        .build();

                //创建ShareDialog对象
                ShareDialog shareDialog = new ShareDialog(gp_activity);
                //展示ShareDialog
                shareDialog.show(shareContent);
                //分享结果回调
                shareDialog.registerCallback(mCallbackManager,
                        new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onSuccess(Sharer.Result result) {
                                SDKLog.d(TAG, "视频分享 成功");
                                fbShareLog("5021", "成功","3");

                            }
                            @Override
                            public void onCancel() {
                                //取消
                                SDKLog.d(TAG, "视频分享 取消");
                                fbShareLog("5023", "取消","3");
                            }
                            @Override
                            public void onError(FacebookException e) {
                                //发生错误
                                SDKLog.d(TAG, "视频分享 失败："+e.toString());
                                fbShareLog("5022","失败："+e.toString(),"3");
                            }
                        });
            }
        });
    }

    /**
     * 记录fb 分享的结果
     */
    public void fbShareLog(String step,String result,String type){
        // Builds the fields for one share log entry and posts them to base_log_url plus
        // "/logs/fbShare". The response is only logged. For example, step "5021" with type "2"
        // adds share_content {"share_type":"2"}.
        HashMap hashMap = new HashMap<>();
        hashMap.put("open_id", UserDataModel.getInstance().open_id);
        hashMap.put("session_id",UserDataModel. getInstance().start_up_session_id);
        hashMap.put("step",step);
        hashMap.put("result",result);
        // An empty type leaves share_content out of the map.
        if (type.length()>0){
            try{
                JSONObject mJSONObject = new JSONObject();
                mJSONObject.put("share_type",type);
                hashMap.put("share_content",mJSONObject.toString());
            }catch(Exception e){
                SDKLog.d(TAG,"share_content error："+e.toString() );
            }
        }
        // The signature is computed after every other field is set, so a field added below this
        // line would not be covered by it.
        hashMap.put("sign", UserDataModel.getMD5Sing1(hashMap));
        SDKLog.d(TAG,"fbShareLog params："+hashMap);
        OkHttp.post(UserDataModel.getInstance().base_log_url + "/logs/fbShare",
                hashMap, new OkCallback() {
                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG,"step: "+step+" : result :"+result+"   response:"+response);
                    }
                    @Override
                    public void onFailure(String msg) {
                        SDKLog.d(TAG,"fb日志打点发生错误："+msg);
                    }
                });
    }

    @Override
    public String getPayment_currency() {

        Log.d(TAG,"---getPayment_currency: "+UserDataModel.getInstance().payment_currency +"  "+(UserDataModel.getInstance().payment_currency==null?0:UserDataModel.getInstance().payment_currency.length()));
        // A null or empty currency is replaced by "USD", and that default is written back to
        // UserDataModel.
        if (UserDataModel.getInstance().payment_currency==null||UserDataModel.getInstance().payment_currency.length()<1){
            UserDataModel.getInstance().payment_currency="USD";
        }


        return UserDataModel.getInstance().payment_currency;
    }

    /**
     * 获取支付价格以字符串的形式
     *
     * @return 获取支付价格
     */
    @Override
    public String getPayment_currency_price() {
        SDKLog.d(TAG,"getPayment_currency_price");

        // Returns the currency symbol left after digits, commas and dots are removed, not the
        // amount. For example, "$4.99" gives "$" and "4,99 €" gives "€".
        try {
            String payment_currency_price = UserDataModel.getInstance().payment_currency_price;

            //清除数字 获取价格
            Pattern pricePattern = Pattern.compile("[,.0123456789]");
            Matcher priceMatcher = pricePattern.matcher(payment_currency_price);
            // Each removed character becomes a space, and trim drops only the outer spaces. "US$
            // 4.99" yields "US$", while "12" yields "", which then becomes "$".
            payment_currency_price = priceMatcher.replaceAll(" ").trim();


            Log.d(TAG,"---getPayment_currency_price: "+ payment_currency_price+"   "+ payment_currency_price.length());
            if (payment_currency_price==null||payment_currency_price.length()<1){
                payment_currency_price="$";
            }

            return payment_currency_price;
        } catch (Exception e) {

            // A null stored price makes the matcher throw. This path then stores "$" and returns
            // it, and a non-empty stored value is returned whole.
            if (UserDataModel.getInstance().payment_currency_price==null||UserDataModel.getInstance().payment_currency_price.length()<1){
                UserDataModel.getInstance().payment_currency_price="$";
            }


            return UserDataModel.getInstance() .payment_currency_price;
        }
    }

//****************************账号中心******************





    @Override
    public void login(Activity activity) {

    }


    public void loginGoogle(String code,String idToken,String msg) {
        // code "1" logs in with the ID token as type "2". "0" reports "login cancel" and any other
        // code reports msg, both to mAccountCallBack with code 0 and only when it is set.
        SDKLog.d(TAG,"ui界面新增登录loginGoogle code:"+code);

        if(code.equals("1")){
            //谷歌登录
            loginAbstract(gp_activity,"2","",idToken);
        }else if (code.equals("0")){
            //取消
            if(mAccountCallBack!=null){
                mAccountCallBack.loginFaile(0,"login cancel");
            }
        }else{
            //错误
            if(mAccountCallBack!=null){
                mAccountCallBack.loginFaile(0,msg);
            }
        }
    }



    //邮箱登入
    public void login_email(String email, String code, final CommonCallBack u_fragmentLoginCallBack) {
        // The fragment callback is stored before loginAbstract so the login result can reach the
        // account-centre screen.
        fragmentLoginCallBack=u_fragmentLoginCallBack;
        loginAbstract(gp_activity,"4",email,code);
    }

    public void login_facebook(final  String code,String userId,String facebook_key,final String msg) {
        // Same pattern as loginGoogle: "1" logs in as type "3" with userId and facebook_key, while
        // "0" and other codes report failure to mAccountCallBack if it is set.
        if(code.equals("1")){
            //facebook登录
            loginAbstract(gp_activity,"3",userId,facebook_key);
        }else if (code.equals("0")){
            if(mAccountCallBack!=null){
                mAccountCallBack.loginFaile(0,"login cancel");
            }
        }else{
            //错误
            if(mAccountCallBack!=null){
                mAccountCallBack.loginFaile(0,msg);
            }
        }

    }

    //游客登录
    public void login_guest() {
        // Guest login sends empty values for both credential arguments.
        loginAbstract(gp_activity,"1","","");
    }

    public void login_account(final String account,final String password) {


        // The callback passed here ignores both outcomes.
        login_account(gp_activity, account,password, new LoginCallBack() {
            @Override
            public void loginSuccess(String code) {

            }
            @Override
            public void loginFaile(int code, String description) {

            }
        });
    }


}
