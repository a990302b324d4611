/*
 * Talks to the SDK server for login, token refresh, order checking and creation, account binding
 * and unbinding, and binding checks, posting signed parameter maps through OkHttp and handling
 * each reply in a shared callback field. All login paths store their request in refresh_params and
 * refresh_url and send it to loginCallback, so a network failure can resend the same request, and
 * a 2008 token reply can trigger a refresh that re-signs that map and logs in again. A successful
 * login writes its results into the UserDataModel singleton and SharedPreferences, then notifies
 * LoginCallBack, AccountCallBack, fragmentLoginCallBack and LogingStateListener. A recharge first
 * posts to the order-check URL, and the reply chooses direct payment, which reposts the same
 * order_params to the pay URL, a third-party redirect, or a choice dialog. onCreate must run
 * before any request, because every callback uses ap_Activity for dialogs, toasts, preferences and
 * UI-thread posts.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.splus.sdk.apiinterface.http.OkCallback;
import com.android.splus.sdk.apiinterface.http.OkHttp;
import com.android.splus.sdk.apiinterface.loading.LoadingDialog;
import com.android.splus.sdk.apiinterface.privacyagreement.SPUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AbstractIPayManager implements IPayManager {
    public static final String TAG = "AbstractIPayManager";
    /**
     * Set through setLogingStateListener and told "1" each time a successful login is delivered to
     * mLoginCallBack or mAccountCallBack.
     */
    private LogingStateListener login_Listener;
    /**
     * activity is the one passed to the latest loginAbstract call and is what loginCallback and
     * refresh_codeCallback use for announcements and toasts; mActivity is set by
     * rechargeGetLinkOrderid and drives the recharge-way dialogs and the third-party redirect.
     */
    Activity activity,mActivity;
    /**
     * Receives ("1","") after each successful login delivery; nothing in this class assigns it, so
     * it stays null unless a subclass sets it.
     */
    protected CommonCallBack fragmentLoginCallBack;
    /**
     * One dialog shared by every request: showLoading creates it or reuses it, and closeLoading
     * closes it, so closeLoading depends on showLoading having run at least once before it.
     */
    protected LoadingDialog loadingView;
    protected ProgressDialog mProgressDialog;
    /**
     * Assigned only in onCreate; every network callback uses it, so onCreate has to run before the
     * first request is sent.
     */
    public Activity ap_Activity;
    /**
     * Rebuilt on each successful login as an anonymous UserAccount whose getters read mOauth_code
     * and mG_sign when they are called, so they return the latest values those fields hold.
     */
    protected UserAccount mUserModel = null;
    /**
     * Holds the oauth_code from the last successful login; unbandAccount sends this field rather
     * than the copy kept in UserDataModel.
     */
    protected String mOauth_code = "";
    protected String mG_sign = "";
    /**
     * Login type of the request in flight; on success it is saved under "link_login_type" only
     * when it is not empty.
     */
    protected String mLoginType = "";
    protected String orderid_request_url= "";
    protected String mPartner_Uid = "";
    /**
     * Taken from a successful login reply and saved to preferences under "refresh_code" only when
     * longer than one character; the 2008 branch reads the saved copy, not this field.
     */
    protected String refresh_code = "";
    protected String isSwitchAccount = "";
    protected String isHaveSwitchAcoount = "";
    /**
     * login_account and login_email set mLoginCallBack; mAccountCallBack is not assigned anywhere
     * in this class, because setAccountCallBack is empty here.
     */
    protected LoginCallBack mLoginCallBack = null;
    protected AccountCallBack mAccountCallBack = null;
    /**
     * Success is delivered to mLoginCallBack only while this is false; nothing in this class
     * changes it from false.
     */
    private boolean isLoginCallback = false;
    LoginFailrCallBack loginFailrCallBack = null;
    BandAccuntCallBack mBandAccuntCallBack = null;
    CheckBandAccuntCallBack mCheckBandAccuntCallBack = null;
    RechargeCallBack mRechargeCallBack = null;
    RechargeOriderCallBack mOriderCallBack = null;
    CheckPayCallBack mCheckPayCallBack = null;
    /**
     * order_params is the signed map from the last order check, which recharge() posts again
     * unchanged; refresh_params is the map of the last login request, which loginAgain resends and
     * refresh_codeCallback extends with a new oauth_code.
     */
    protected HashMap<String,Object> order_params,refresh_params;
    protected String refresh_url = "";
    protected boolean isSdkLoginCanle = true;
    public static String mserverId="";
    private String mPexLogin_Url = null;

    String mOride = "";
    public static synchronized String hashMapTOgetParams(HashMap<String, Object> paramMap, String url){
        if (paramMap != null && paramMap.size() > 0 && !TextUtils.isEmpty(url)) {
            StringBuilder dataBulider = new StringBuilder(url);
            dataBulider.append("?");
            for (String key : paramMap.keySet()) {
                try {
                    dataBulider.append(key);
                    dataBulider.append("=");
                    dataBulider.append(URLEncoder.encode(String.valueOf(paramMap.get(key)), "UTF-8"));
                    dataBulider.append("&");
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
            // Drops the trailing '&' left after the last pair; the non-empty check above means at
            // least one pair was appended.
            dataBulider.deleteCharAt(dataBulider.length() - 1);
            return dataBulider.toString();
        }
        return null;
    }
    @Override
    public void onCreate(Activity activity, InitSdkCallBack initSdkCallBack) {
        // The only lifecycle hook that sets ap_Activity; initSdkCallBack is not used in this
        // class.
        this.ap_Activity = activity;
    }

    /**
     * Empty in this class, like the other overrides below with empty bodies; calling them here has
     * no effect.
     */
    @Override
    public void init(Activity activity, Integer product_appId, String product_app, boolean is_china, Integer is_HW) {

    }

    @Override
    public void login(Activity activity) {

    }
    @Override
    public void accountCenter(Context context) {

    }
    /**
     * Dispatches on login_type. Each branch builds a map with its own fields, signs it, shows the
     * loading dialog, saves the map and URL for a later retry, and posts to loginCallback. A type
     * matching no branch, such as "6" or "7", sends nothing and shows no dialog. login_type must
     * not be null, because equals is called on it. mLoginCallBack is not set here, so the result
     * reaches whatever callback an earlier call stored.
     */
    public void loginAbstract(Activity activity, String login_type, String name, String token) {

        this.activity = activity;
        mLoginType = login_type;
        String url;
        if (login_type.equals("1")) {
            //游客登陆
            HashMap<String,Object> map = new HashMap<>();
            // The sign is always added after every other field so that getMD5Sing1 covers them; in
            // this branch the map is still empty when it is signed.
            map.put("sign", UserDataModel.getMD5Sing1(map));
            showLoading(this.activity);
            url = APIConstants.LOGIN_VISITOR_URL;
            Log.d(TAG, "LINKSDK 游客登陆登陆验证url:" + hashMapTOgetParams(map, url));

            // Keeping the exact map and URL lets loginAgain resend the same signed request if the
            // network call fails.
            refresh_params = map;
            refresh_url = url;
            OkHttp.post(url, map, loginCallback);
        }else if (login_type.equals("2")) {   //谷歌登陆
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("id_token",token);
            map.put("sign", UserDataModel.getMD5Sing1(map));
            url = APIConstants.LOGIN_GOOGLE_URL;
            Log.d(TAG, "LINKSDK 谷歌登陆验证url:" + url);
            showLoading(this.activity);
            refresh_params = map;
            refresh_url = url;
            OkHttp.post(url, map, loginCallback);

        }else if (login_type.equals("3")) {   //facebook登陆
            HashMap<String,Object> map = new HashMap<>();
            HashMap<String,Object> map1 = new HashMap<>();
            map.put("fb_openid", name);
            map.put("fb_token", token);
            // fb_email is read from the singleton at call time, so it has to be set before a
            // Facebook login starts.
            map.put("fb_email", UserDataModel.getInstance().fb_email);
            map.put("sign",UserDataModel.getMD5Sing1(map));
            url = APIConstants.LOGIN_FACEBOOK_URL;
            Log.d(TAG, "LINKSDK facebook登陆验证url:" + url);
            showLoading(this.activity);
            refresh_params = map;
            refresh_url = url;
            OkHttp.post(url, map, loginCallback);
        }else if (login_type.equals("4")) {   //邮箱登陆
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("email",name);
            map.put("vcode",token);
            map.put("vtype","1");
            map.put("sign", UserDataModel.getMD5Sing1(map));
            showLoading(this.activity);
            url = APIConstants.EMAILLOGIN_URL;
            Log.d(TAG, "LINKSDK 邮箱登陆验证url:" + url);
            refresh_params = map;
            refresh_url = url;
            OkHttp.post(url, map, loginCallback);

        }else if (login_type.equals("5")) {   //google平台登陆
            HashMap<String,Object> map = new HashMap<String,Object>();
            HashMap<String,Object> map1 = new HashMap<String,Object>();
            map.put("authorization_code",name);
            map.put("sign", UserDataModel.getMD5Sing1(map));
            url = APIConstants.LOGIN_GOOGLE_PLAY_URL;
            Log.d(TAG, "LINKSDK google service登陆验证url:" + url);
            showLoading(this.activity);

            refresh_params = map;
            refresh_url = url;
            OkHttp.post(url, map, loginCallback);

        }else if (login_type.equals("8")) {   //亚马逊登录
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("access_token",token);
            map.put("sign", UserDataModel.getMD5Sing1(map));
            url = APIConstants.LOGIN_AMAZON_URL;
            Log.d(TAG, "LINKSDK 亚马逊登录验证url:" + url);
            showLoading(this.activity);
            refresh_params = map;
            refresh_url = url;
            OkHttp.post(url, map, loginCallback);

        }else if (login_type.equals("9")) { //伦奇

            // Types "9" and "10" send the same single field to the same channel URL and differ
            // only in their log text.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("channel_login_info", name);
            map.put("sign", UserDataModel.getMD5Sing1(map));
            url = APIConstants.LOGIN_CHANNEL_URL;
            Log.d(TAG, "LINKSDK 伦奇录验证url:" + url);
            showLoading(this.activity);
            refresh_params = map;
            refresh_url = url;
            OkHttp.post(url, map, loginCallback);

        }else if(login_type.equals("10")){ //雷电

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("channel_login_info", name);
            map.put("sign", UserDataModel.getMD5Sing1(map));
            url = APIConstants.LOGIN_CHANNEL_URL;
            Log.d(TAG, "LINKSDK 雷电登录url:" + url);
            showLoading(this.activity);
            refresh_params = map;
            refresh_url = url;
            OkHttp.post(url, map, loginCallback);

        } else if(login_type.equals("")){
            if (Phoneuitl.not_empty(UserDataModel.getInstance().oauth_code)){
                //自动登录
                HashMap<String,Object> map = new HashMap<String,Object>();
                map.put("oauth_code",name);
                map.put("sign", UserDataModel.getMD5Sing1(map));

                showLoading(this.activity);
                refresh_params = map;
                url = APIConstants.LOGIN_AUTO_URL;
                Log.d(TAG, "LINKSDK 自动登录登陆验证url:" + url);
                refresh_url = url;
                OkHttp.post(url, map, loginCallback);
            }else{
                //临时登陆
                Log.d(TAG, "请求服务器自动登录");
                HashMap<String,Object> map = new HashMap<String,Object>();

                map.put("sign", UserDataModel.getMD5Sing1(map));

                url = APIConstants.TP_DEVICE_LOGIN;
                Log.d(TAG, "请求服务器自动登录url:" + hashMapTOgetParams(map, url));
                showLoading(this.activity);
                refresh_params = map;
                refresh_url = url;
                OkHttp.post(url, map, loginCallback);
            }
        }
    }
    /**
     * Replaces any earlier listener; only one listener is held at a time.
     */
    public void setLogingStateListener(LogingStateListener listener) {
        login_Listener = listener;
    }

    public interface LogingStateListener {
        public void loginSuccess(String loginstate);
    }
    @Override
    public void login(Activity activity, String loginType, LoginCallBack loginCallBack) {

    }

    /**
     * Records type "6" so a successful login saves "6" as link_login_type, then stores the
     * callback before posting so the reply can reach it.
     */
    @Override
    public void login_account(Activity activity, String account, String password, LoginCallBack loginCallBack) {
        //账号密码登陆

        mLoginType = "6";
        this.mLoginCallBack = loginCallBack;

        HashMap<String,Object> map = new HashMap<>();
        map.put("account",account);
        map.put("password",password);
        map.put("sign",UserDataModel.getMD5Sing1(map));

        showLoading(activity);
        String url = APIConstants.ACCOUNTLOGIN_URL;
        // the password is part of the params, so only the url is logged
        Log.d(TAG,
                "LINKSDK 账号密码登陆登陆验证url:" + url);
        refresh_params = map;
        refresh_url = url;
        OkHttp.post(url,map,loginCallback);
    }

    /**
     * Sends the same fields to the same URL as loginAbstract type "4", but also stores the
     * caller's callback and records AccountType.Email as the login type.
     */
    @Override
    public void login_email(Activity activity, String email, String validate_code, LoginCallBack loginCallBack) {
        //邮箱登陆
        this.mLoginCallBack = loginCallBack;
        mLoginType = AccountType.Email;

        HashMap<String,Object> map = new HashMap<>();
        map.put("email",email);
        map.put("vcode",validate_code);
        map.put("vtype","1");
        map.put("sign", UserDataModel.getMD5Sing1(map));

        showLoading(activity);
        String url = APIConstants.EMAILLOGIN_URL;
        Log.d(TAG, "LINKSDK 邮箱登陆验证url:" + url);

        refresh_params = map;
        refresh_url = url;
        OkHttp.post(url,map,loginCallback);
    }

    /**
     * Shared by every login path, by loginAgain and by loginAgain_refresh. When announcement_show
     * is "2" or "3", it shows the announcement first and parses the reply only once the
     * announcement's callback fires; otherwise it parses at once. It uses the activity field,
     * which only loginAbstract sets.
     */
    protected OkCallback loginCallback = new OkCallback() {

        @Override
        public void onResponse(final String response) {
            closeLoading();
            Log.d(TAG, "link callbackSuccess 登陆成功返回数据");
            if (UserDataModel.getInstance().announcement_show.equals("2") || UserDataModel.getInstance().announcement_show.equals("3")){
                CommonModel.getInstance().showAncWay(activity, "2", new CommonCallBack() {
                    @Override
                    public void callback(String key, String value) {
                        getLoginData(response);
                    }
                });
            }else{
                getLoginData(response);
            }
        }

        @Override
        public void onFailure(String error) {
            closeLoading();
            //登陆失败
            StartLogModel.getInstance().start_up2090("2090","获取服务端的登陆信息","失败：无网络，重新检查网络登录");
            Log.d(TAG,"link" +" 登陆回调 onFailure:"+  error);
            loginAgain();

        }
    };

    /**
     * Parses a login reply. Code 1 stores the session and notifies the callbacks, code 2008 tries
     * a token refresh, and any other code reports 8002 and shows the server msg. A parse error
     * also reports 8002 and shows the data_error string.
     */
    public void getLoginData(String response) {

        // A null reply or one of at most one character, for example "" or "0", only shows a
        // message, and no login callback is told.
        if (response == null || response.length() <= 1){
            CommonModel.getInstance().showMsg(ap_Activity,"no data returned");
        }else{
            try {

                JSONObject jsonObject = new JSONObject(response);
                Log.d(TAG, "获取登陆数据 code： "+jsonObject.optInt("code"));

                // optInt gives 0 when "code" is missing, so such a reply takes the final failure
                // branch.
                if (jsonObject.optInt("code") == 1){
                    // If "data" is missing, dataJsonObj is null and the next optString throws a
                    // NullPointerException, which the catch below turns into the parse-failure
                    // path.
                    JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                    mOauth_code = dataJsonObj.optString("oauth_code");
                    // The same code is copied into the binding and order-check fields so that
                    // those flows can read it from the singleton.
                    UserDataModel.getInstance().oauth_code = mOauth_code;
                    mG_sign = dataJsonObj.optString("sign");
                    refresh_code = dataJsonObj.optString("refresh_code");
                    UserDataModel.getInstance().open_id = dataJsonObj.optString("open_id");
                    UserDataModel.getInstance().binding_gg = dataJsonObj.optString("binding_gg");
                    UserDataModel.getInstance().binding_fb = dataJsonObj.optString("binding_fb");
                    String is_gzone_verify = dataJsonObj.optString("is_gzone_verify");
                    Log.d(TAG, "0展示越南渠道信息验证： "+is_gzone_verify);
                    UserDataModel.getInstance().get_tp_id(dataJsonObj);
                    UserDataModel.getInstance().tp_user_info = dataJsonObj.optString("tp_user_info");
                    UserDataModel.getInstance().show_vertify_vn(ap_Activity,is_gzone_verify);
                    // A missing or one-character refresh_code leaves the earlier saved value in
                    // preferences unchanged.
                    if (refresh_code !=null && refresh_code.length()>1){
                        Log.d(TAG, "登陆成功拿到 refresh_code");
                        SPUtil.put(ap_Activity,"refresh_code",refresh_code);
                    }
                    Log.d(TAG, "登陆成功拿到 mOauth_code");
                    UserDataModel.getInstance().not_splash = "1";
                    // Saved for auto-login with an empty first argument and the new oauth_code.
                    CommonModel.getInstance().save_account_to_autoLogin(ap_Activity,"",mOauth_code);
                    UserDataModel.getInstance().bang_account_oauth_code = mOauth_code;
                    UserDataModel.getInstance().check_order_oauth_code = mOauth_code;
                    CommonModel.getInstance().get_event(ap_Activity);
                    mUserModel = new UserAccount() {
                        @Override
                        public String getOauth_code() {
                            return mOauth_code;
                        }

                        @Override
                        public String getG_sign() {
                            return mG_sign;
                        }
                    };
                    if (Phoneuitl.not_empty(mLoginType)){
                        SPUtil.put(ap_Activity,"link_login_type",mLoginType);
                    }
                    //save
                    UserDataModel.getInstance().userAccount = mUserModel;

                    StartLogModel.getInstance().start_up2090("2090","获取服务端的登陆信息","成功");

                    // If both mLoginCallBack and mAccountCallBack are set, each delivery also
                    // fires fragmentLoginCallBack and login_Listener, so those two are notified
                    // twice.
                    if (mLoginCallBack != null && !isLoginCallback) {
                        String loginData = dataJsonObj.toString();
                        if (loginData.length() > 1) {
                            mLoginCallBack.loginSuccess(loginData);
                            if (fragmentLoginCallBack != null){
                                fragmentLoginCallBack.callback("1","");
                            }
                            if (login_Listener != null) {
                                login_Listener.loginSuccess("1");
                            }
                        }
                    }

                    if (mAccountCallBack != null) {
                        String loginData = dataJsonObj.toString();
                        if (loginData.length() > 1) {
                            mAccountCallBack.loginSuccess(loginData);
                            if (fragmentLoginCallBack != null){
                                fragmentLoginCallBack.callback("1","");
                            }
                            if (login_Listener != null) {
                                login_Listener.loginSuccess("1");
                            }
                        }
                    }

                }else if (jsonObject.optInt("code") == 2008 ){
                    //令牌失效
                    Log.d(TAG, "link login code2008 令牌失效");
                    // Reads the refresh code from preferences, so one saved by an earlier session
                    // can also be used.
                    String saved_refresh_code = (String) SPUtil.get(ap_Activity,"refresh_code","");
                    StartLogModel.getInstance().start_up2090("2090","获取服务端的登陆信息","失败：令牌失效，要刷新");

                    // With no usable saved code, both callbacks get 8002 straight away and no
                    // refresh request is made.
                    if (saved_refresh_code !=null && saved_refresh_code.length()>1){
                        refresh_codeRequest(ap_Activity,saved_refresh_code);
                    }else{
                        if (mLoginCallBack != null) {
                            mLoginCallBack.loginFaile(8002, "Token is invalid");
                        }
                        if (mAccountCallBack != null) {
                            mAccountCallBack.loginFaile(8002, "Token is invalid");
                        }
                    }

                }else{
                    Log.d(TAG, "link login " +"---->"+"登陆失败回调");

                    StartLogModel.getInstance().start_up2090("2090","获取服务端的登陆信息","失败："+jsonObject.optString("msg"));
                    if (mLoginCallBack != null) {
                        mLoginCallBack.loginFaile(8002, "");
                    }

                    if (mAccountCallBack != null) {
                        mAccountCallBack.loginFaile(8002, "");
                    }
                    Toast.makeText(ap_Activity,jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                StartLogModel.getInstance().start_up2090("2090","获取服务端的登陆信息","失败：数据解析失败");
                //数据解析失败
                if (mLoginCallBack != null) {
                    mLoginCallBack.loginFaile(8002, "failed to parse login data");
                }
                if (mAccountCallBack != null) {
                    mAccountCallBack.loginFaile(8002, "failed to parse login data");
                }
                Toast.makeText(ap_Activity,ResourceUtils.getString(ap_Activity,"data_error"),Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Builds the retry dialog shown after a failed login request. The positive button resends
     * refresh_params to refresh_url through loginCallback, so if the network is still down the
     * same dialog appears again. The cancel listener reports 8004 to both callbacks and shows a
     * toast.
     */
    private void loginAgain(){

        AlertDialog.Builder builder = new AlertDialog.Builder(ap_Activity);
        builder.setTitle(ResourceUtils.getString(ap_Activity,"network_tips"))
                .setMessage(ResourceUtils.getString(ap_Activity,"network_noNetWork"))
                .setCancelable(false)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        StartLogModel.getInstance().start_up2090("2090","获取服务端的登陆信息","失败：无网络，用户选择取消再次登录");
                        if (mLoginCallBack != null) {
                            mLoginCallBack.loginFaile(8004, "An unknown exception occurred");
                        }
                        if (mAccountCallBack != null) {
                            mAccountCallBack.loginFaile(8004, "An unknown exception occurred");
                        }
                        Toast.makeText(ap_Activity,ResourceUtils.getString(ap_Activity,"data_error"),Toast.LENGTH_SHORT).show();
                    }
                })
                .setPositiveButton(ResourceUtils.getString(ap_Activity,"network_ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The click is moved to the UI thread before the loading dialog appears
                        // and the request is posted again.
                        ap_Activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoading(ap_Activity);
                                Log.d(TAG,
                                        "login again" +" url:" + refresh_url);
                                // Resends whatever map and URL were stored last. After a token
                                // refresh, refresh_params carries the new oauth_code and sign,
                                // while refresh_url still holds the URL of the original login.
                                OkHttp.post(refresh_url,refresh_params,loginCallback);
                            }
                        });
                    }
                }).show();
    }

    /**
     * Starts a purchase. It copies the RechargeBean fields, the current oauth_code, currency,
     * pay_type and ext into a map, signs it, keeps the signed map in order_params, and posts it to
     * the order-check URL. Both callbacks are stored first, because checkOrderCallback and
     * orderCallback report through them.
     */
    public void rechargeGetLinkOrderid(Activity activity, final RechargeBean bean, RechargeCallBack rechargeCallBack, RechargeOriderCallBack rechargeOriderCallBack) {
        mActivity = activity;
        mOriderCallBack = rechargeOriderCallBack;
        mRechargeCallBack = rechargeCallBack;
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("role_id", bean.getRoleId());
        params.put("role_name", bean.getRoleName());
        params.put("server_name", bean.getServerName());
        params.put("role_level", bean.getLevelRole());
        params.put("goods_id", bean.getGoodsId());
        params.put("goods_name", bean.getGoodsName());
        params.put("server_id", bean.getServerId());
        params.put("game_order_id", bean.getOrderId());
        params.put("game_product_id", bean.getProductId());

        // When package_id is "94", the currency comes from default_currency_type; otherwise
        // CommonModel supplies it.
        String currency_type = UserDataModel.getInstance().package_id.equals("94") ? UserDataModel.getInstance().default_currency_type :  CommonModel.getInstance().getCurrency();

        params.put("currency_type", currency_type);
        // pay_type is "4" when is_hw() is true and "1" otherwise.
        String pay_type = CommonModel.getInstance().is_hw()? "4":"1";
        params.put("pay_type", pay_type);
        params.put("ext", bean.getPext());
        //下单检查
        String sing= UserDataModel.getMD5Sing1(params);
        String url = APIConstants.CHECK_ORDER_URL;
        params.put("sign", sing);
        Log.d(TAG,
                "下单检查params：" + params.keySet());
        // Stored in the singleton so later pay screens can read the goods name.
        UserDataModel.getInstance().goods_name = bean.getGoodsName();
        // The map is kept with its sign, because recharge() posts this same body to the pay URL
        // without signing it again.
        order_params = params;
        showLoading(mActivity);

        Log.d(TAG,
                "下单检查：" + url);
        OkHttp.post(url,params,checkOrderCallback);
    }
    /**
     * Handles the order-check reply. Code 1 stores the order data and branches on pay_cut_way: "0"
     * pays directly, "1" redirects to third-party payment, and "2" lets the user choose, where a
     * choice of "1" pays directly and any other value redirects. Any other pay_cut_way does
     * nothing and tells no callback. Code 1010 shows the recharge-way dialog with the server msg
     * as rec_tips, and its callback acts on no value. Other codes report the server code and msg.
     */
    protected OkCallback checkOrderCallback = new OkCallback() {
        @Override
        public void onResponse( String response) {
        closeLoading();
        SDKLog.d(TAG,"下单检查回调："+response);
        if (response == null || response.length()<=1){
            CommonModel.getInstance().showMsg(ap_Activity,"no data returned");
        }else{
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optInt("code") == 1){
                    JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                    // These singleton fields are written before the branch so that cut_rec and
                    // showRecWay can read the redirect location and cut type.
                    UserDataModel.getInstance().order_json = dataJsonObj.toString();
                    String pay_cut_way= dataJsonObj.optString("pay_cut_way");
                    UserDataModel.getInstance().rec_cut_type = dataJsonObj.optString("pay_cut_type");
                    String redirect_location= dataJsonObj.optString("redirect_location");
                    UserDataModel.getInstance().cut_url = redirect_location;
                    if (pay_cut_way.equals("0")){
                        //直接充值
                        recharge();
                    }else if (pay_cut_way.equals("1")){
                        //跳转第三方充值
                        CommonModel.getInstance().cut_rec(mActivity);
                    }else if (pay_cut_way.equals("2")){
                        //弹框选择充值
                        UserDataModel.getInstance().rec_show = "0";
                        CommonModel.getInstance().showRecWay(mActivity, new CommonCallBack() {
                            @Override
                            public void callback(String key, String value) {
                                if (value.equals("1")){
                                    recharge();
                                }else{
                                    CommonModel.getInstance().cut_rec(mActivity);
                                }
                            }
                        });
                    }
                }else if (jsonObject.optInt("code") == 1010 ){  //cp关闭cp支付sdk充值
                    UserDataModel.getInstance().rec_show = "1";
                    UserDataModel.getInstance().rec_tips = jsonObject.optString("msg");
                    CommonModel.getInstance().showRecWay(mActivity, new CommonCallBack() {
                        @Override
                        public void callback(String key, String value) {
                            if (value.equals("3")){

                            }
                        }
                    });


                }else{
                    Toast.makeText(ap_Activity,jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
                    if (mRechargeCallBack != null){
                        mRechargeCallBack.rechargeFaile(jsonObject.optInt("code"),jsonObject.optString("msg"));
                    }
                }

            } catch (Exception e) {
                Toast.makeText(ap_Activity,ResourceUtils.getString(ap_Activity,"data_parse_error"),Toast.LENGTH_SHORT).show();
            }
        }
        }

        @Override
        public void onFailure(String error) {
            closeLoading();
            if (mRechargeCallBack != null){
                mRechargeCallBack.rechargeFaile(0,error);
            }
        }
    };
    /**
     * GET-style rendering of order_params, kept only so the 1020 pay events can include the
     * request.
     */
    private String logRequestUrl = "";
    /**
     * Posts the stored order_params to the pay URL, so it must follow a successful order check
     * that filled them. It shows no loading dialog, because the check callback has already closed
     * it.
     */
    private void recharge(){

        String url = APIConstants.PAY_URL;
        logRequestUrl = hashMapTOgetParams(order_params, url);
        Log.d(TAG,
                "融合下单：" + url);
        OkHttp.post(url,order_params,orderCallback);
    }

    /**
     * Handles the pay reply. Code 1 passes the "data" object to mOriderCallBack. An empty reply,
     * any other code, a parse error or a network failure each upload a 1020 event with
     * logRequestUrl and report through mRechargeCallBack. mOriderCallBack is called without a null
     * check, so a null there ends in the catch branch and reports code 0.
     */
    protected OkCallback orderCallback = new OkCallback() {
        @Override
        public void onResponse(String response) {
            SDKLog.d(TAG,"下单回调："+response);
            if (response == null || response.length()<=1){
                CommonModel.getInstance().pay_uploadEvent("1020",
                        "SDK调用SDK服务端下单接口",logRequestUrl,
                        "返回的response为空",
                        "返回的response为空"
                );
                if (mRechargeCallBack != null){
                    mRechargeCallBack.rechargeFaile(0,"");
                }
                CommonModel.getInstance().showMsg(ap_Activity,"no data returned");
            }else{
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 1){
                        JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                        mOriderCallBack.callBack(dataJsonObj);
                    }else{
                        Log.d(TAG,"下单返回失败 ----code："+jsonObject.optInt("code"));
                        // getString throws when "msg" is missing, which sends such a reply to the
                        // catch branch instead.
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(ap_Activity, "failed: " + msg, Toast.LENGTH_SHORT).show();
                        CommonModel.getInstance().pay_uploadEvent("1020",
                                "SDK调用SDK服务端下单接口",logRequestUrl,
                                jsonObject.toString(),
                                msg
                        );
                        if (mRechargeCallBack != null){
                            mRechargeCallBack.rechargeFaile(jsonObject.optInt("code"),msg);
                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG,"下单返回失败 ----e："+e.getLocalizedMessage());
                    Toast.makeText(ap_Activity,ResourceUtils.getString(ap_Activity,"data_parse_error"),Toast.LENGTH_SHORT).show();
                    CommonModel.getInstance().pay_uploadEvent("1020",
                            "SDK调用SDK服务端下单接口",logRequestUrl,
                            e.getLocalizedMessage(),
                            e.getLocalizedMessage()
                    );
                    if (mRechargeCallBack != null){
                        mRechargeCallBack.rechargeFaile(0,"");
                    }
                }
            }
        }

        @Override
        public void onFailure( String error) {
            CommonModel.getInstance().pay_uploadEvent("1020",
                    "SDK调用SDK服务端下单接口",logRequestUrl,
                    error,
                    "连接服务器失败"
            );
            CommonModel.getInstance().showMsg(ap_Activity,"get order an unknown exception occurred: "+error);
            if (mRechargeCallBack != null){
                mRechargeCallBack.rechargeFaile(0,error);
            }
          }
    };

    /**
     * All four binding methods replace mBandAccuntCallBack and share bandAccountCallback, so if
     * two binds overlap, both replies go to the callback stored last.
     */
    public void bandAccount_google(final Activity activity, String oauth_code, String binding_type, String id_token, BandAccuntCallBack bandAccuntCallBack) {
        mBandAccuntCallBack = bandAccuntCallBack;

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("binding_type",binding_type);
        params.put("oauth_code",oauth_code);
        params.put("id_token",id_token);
        params.put("sign",UserDataModel.getMD5Sing1(params));
        String url = APIConstants.BAND_GOOGLE_URL;
        Log.d(TAG,
                "LINKSDK 调用谷歌绑定url:" + url);
        showLoading(activity);
        OkHttp.post(url,params,bandAccountCallback);
    }

    public void bandAccount_facebook(Activity activity, String oauth_code, String binding_type, String fb_token, String fb_openid, BandAccuntCallBack bandAccuntCallBack) {
        mBandAccuntCallBack = bandAccuntCallBack;

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("binding_type",binding_type);
        params.put("oauth_code",oauth_code);
        params.put("fb_openid",fb_openid);
        params.put("fb_token",fb_token);
        // As with Facebook login, fb_email is read from the singleton when the call is made.
        params.put("fb_email", UserDataModel.getInstance().fb_email);
        params.put("sign",UserDataModel.getMD5Sing1(params));
        String url = APIConstants.BAND_FB_URL;
        Log.d(TAG,
                "LINKSDK 调用facebook绑定url:" + url);
        showLoading(activity);
        OkHttp.post(url,params,bandAccountCallback);
    }
    public void bandAccount_Email(Activity activity, String oauth_code, String email, String vcode, BandAccuntCallBack bandAccuntCallBack) {
        mBandAccuntCallBack = bandAccuntCallBack;

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("email",email);
        params.put("oauth_code",oauth_code);
        params.put("vcode",vcode);
        params.put("vtype","1");

        params.put("sign",UserDataModel.getMD5Sing1(params));
        String url = APIConstants.BINDMAIL_URL;
        Log.d(TAG,
                "LINKSDK 调用邮箱绑定url:" + url);
        showLoading(activity);
        OkHttp.post(url,params,bandAccountCallback);
    }
    public void bandAccount_amazon(Activity activity, String oauth_code, String access_token, BandAccuntCallBack bandAccuntCallBack) {
        mBandAccuntCallBack = bandAccuntCallBack;

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("oauth_code",oauth_code);
        params.put("access_token",access_token);
        params.put("sign",UserDataModel.getMD5Sing1(params));
        String url = APIConstants.BAND_AMAZON_URL;
        Log.d(TAG,
                "LINKSDK 调用亚马逊绑定url:" + url);
        showLoading(activity);
        OkHttp.post(url,params,bandAccountCallback);
    }
    @Override
    public void bandAccount(Activity activity, BandAccuntCallBack bandAccuntCallBack, final String type) {

    }
    /**
     * Reports binding results through bandSuccess: "1" with the server's user_info on code 1, "0"
     * with the server msg on other codes or a network failure, and "0" with an empty string on a
     * parse error. user_info is also copied into tp_user_info.
     */
    protected OkCallback bandAccountCallback = new OkCallback() {
        @Override
        public void onResponse(String response) {
            closeLoading();
            SDKLog.d(TAG,"绑定账号回调："+response);
            if (response == null || response.length()<=1){
                CommonModel.getInstance().showMsg(ap_Activity,"no data returned");
            }else{
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 1){
                        JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                        String user_info = dataJsonObj.optString("user_info");
                        UserDataModel.getInstance().tp_user_info = dataJsonObj.optString("user_info");
                        if (mBandAccuntCallBack != null){
                            mBandAccuntCallBack.bandSuccess("1",user_info);
                        }
                    }else{
                        if (mBandAccuntCallBack != null){
                            mBandAccuntCallBack.bandSuccess("0",jsonObject.optString("msg"));
                        }
                        Toast.makeText(ap_Activity,jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    if (mBandAccuntCallBack != null){
                        mBandAccuntCallBack.bandSuccess("0","");
                    }
                    Toast.makeText(ap_Activity,ResourceUtils.getString(ap_Activity,"data_parse_error"),Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(String error) {
            closeLoading();
            if (mBandAccuntCallBack != null){
                mBandAccuntCallBack.bandSuccess("0",error);
            }
            CommonModel.getInstance().showMsg(ap_Activity,"failed : "+error);
        }
    };

    /**
     * Sends the binding type with mOauth_code from the last login in this instance and handles the
     * reply in its own callback, so it does not touch mBandAccuntCallBack. On failure the server's
     * code is passed back as a string, and a JSON error or network failure passes "0".
     */
    @Override
    public void unbandAccount(final Activity mActivity, String type,final UnBandAccuntCallBack unBandAccuntCallBack) {
        SDKLog.d(TAG,"unbandAccount type："+type);
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("binding_type",type);
        params.put("oauth_code",mOauth_code);
        params.put("sign",UserDataModel.getMD5Sing1(params));
        showLoading(mActivity);
        OkHttp.post(APIConstants.UNBAND_ACCOUNT_URL,params,new OkCallback(){
            @Override
            public void onResponse(String response) {
                closeLoading();
                SDKLog.d(TAG,"解除绑定账号回调："+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 1){
                        JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                        String user_info = dataJsonObj.optString("user_info");
                        UserDataModel.getInstance().tp_user_info = dataJsonObj.optString("user_info");
                        if (unBandAccuntCallBack != null){
                            unBandAccuntCallBack.unBandCallback("1",user_info);
                        }
                    }else{
                        Toast.makeText(mActivity, "failed: "+jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
                        if (unBandAccuntCallBack != null){
                            unBandAccuntCallBack.unBandCallback(String.valueOf(jsonObject.optInt("code")),jsonObject.optString("msg"));
                        }
                    }

                } catch (JSONException e) {
                    if (unBandAccuntCallBack != null){
                        unBandAccuntCallBack.unBandCallback("0","Data analysis failed");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                closeLoading();
                if (unBandAccuntCallBack != null){
                    unBandAccuntCallBack.unBandCallback("0",error);
                }
                SDKLog.d(TAG,"解除绑定账号回调失败："+error);
            }
        });
    }


    @Override
    public void setInitBean(InitBean _bean) {

    }
    @Override
    public void setAccountCallBack(AccountCallBack accountCallBack) {

    }
    /**
     * Replaces mCheckBandAccuntCallBack; the reply goes to checkBandAccountCallback.
     */
    public void check_isBandAccount(Activity activity, String oauth_code, String binding_type, CheckBandAccuntCallBack checkBandAccuntCallBack) {
        mCheckBandAccuntCallBack = checkBandAccuntCallBack;

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("binding_type",binding_type);
        params.put("oauth_code",oauth_code);
        params.put("sign",UserDataModel.getMD5Sing1(params));
        String url = APIConstants.CHECK_BAND_ACCOUNT_URL;
        showLoading(activity);
        OkHttp.post(url,params,checkBandAccountCallback);
    }


    @Override
    public void fb_share(String share_type, String path, String text) {

    }
    /**
     * Maps code 1 to "1" and every other outcome to "0", passing the server msg when the reply
     * could be parsed and an empty string otherwise.
     */
    protected OkCallback checkBandAccountCallback = new OkCallback() {
        @Override
        public void onResponse(String response) {
            closeLoading();
            SDKLog.d(TAG,"检查绑定账号回调："+response);
            if (response == null || response.length()<=1){
                CommonModel.getInstance().showMsg(ap_Activity,"no data returned");
            }else{
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    if (msg == null){
                        msg = "";
                    }
                    if (jsonObject.optInt("code") == 1){
                        if (mCheckBandAccuntCallBack != null){
                            mCheckBandAccuntCallBack.isHaveBand("1",msg);
                        }
                    }else{
                        if (mCheckBandAccuntCallBack != null){
                            mCheckBandAccuntCallBack.isHaveBand("0",msg);
                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(ap_Activity,ResourceUtils.getString(ap_Activity,"data_parse_error"),Toast.LENGTH_SHORT).show();
                    if (mCheckBandAccuntCallBack != null){
                        mCheckBandAccuntCallBack.isHaveBand("0","");
                    }
                }
            }
        }

        @Override
        public void onFailure(String error) {
            closeLoading();
            if (mCheckBandAccuntCallBack != null){
                mCheckBandAccuntCallBack.isHaveBand("0","");
            }
            CommonModel.getInstance().showMsg(ap_Activity,"unknown exception occurred");
        }
    };

    @Override
    public void logout(LogoutCallBack logoutCallback) {

    }
    @Override
    public void game_event(Context context, String event_name, String event_content, String event_triggering_time){

    }
    @Override

    public void upload_user_data(HashMap<String, Object> params) {

    }
    /**
     * Called from getLoginData when a login gets code 2008. It posts the saved refresh code signed
     * on its own, and the reply goes to refresh_codeCallback.
     */
    public void refresh_codeRequest(Activity activity, final String saved_refresh_code) {

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("refresh_code",saved_refresh_code);
        params.put("sign",UserDataModel.getMD5Sing1(params));
        showLoading(activity);
        String url = APIConstants.REFRESH_CODE_URL;
        Log.d(TAG,
                "LINKSDK 调用刷新登陆用的code url:" + url);
        OkHttp.post(url,params,refresh_codeCallback);
    }
    /**
     * Handles the refresh reply. Code 1 with a new oauth_code of more than one character logs in
     * again with it. Code 2004 reports 8002 and clears the stored auto-login account. Other codes
     * report the server msg. Only mLoginCallBack is notified here, not mAccountCallBack. A null or
     * one-character reply only closes the loading dialog.
     */
    protected OkCallback refresh_codeCallback = new OkCallback() {
        @Override
        public void onResponse(String response) {
            Log.d(TAG,"LINKSDK 调用刷新登陆返回");
            closeLoading();
            if (response != null && response.length()>1){
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 1){
                        JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                        String oauth_code = dataJsonObj.optString("oauth_code");
                        SDKLog.d(TAG,"获取到新的oauth_code");
                        StartLogModel.getInstance().start_up2100("2100","获取刷新令牌返回信息","成功");

                        if (oauth_code != null && oauth_code.length()>1){
                            // refresh_params is the map of the login that got 2008, so the new
                            // code is added to it, or replaces an existing oauth_code value.
                            refresh_params.put("oauth_code", oauth_code);
                            loginAgain_refresh(refresh_params);
                        }else{
                            Toast.makeText(activity, "refresh's code null",Toast.LENGTH_SHORT).show();
                        }
                    }else if (jsonObject.optInt("code") == 2004 ){
                        StartLogModel.getInstance().start_up2100("2100","获取刷新令牌返回信息","失败，用户不存在，清空本地用户缓存数据");
                        if (mLoginCallBack != null) {
                            mLoginCallBack.loginFaile(8002, "Token is invalid");
                        }
                        CommonModel.getInstance().logout_account_to_autoLogin(activity);
                        Toast.makeText(activity,jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
                    }else{
                        if (mLoginCallBack != null) {
                            mLoginCallBack.loginFaile(8002, jsonObject.optString("msg"));
                        }
                        StartLogModel.getInstance().start_up2100("2100","获取刷新令牌返回信息","失败："+jsonObject.optString("msg"));
                        Toast.makeText(activity,jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    if (mLoginCallBack != null) {
                        mLoginCallBack.loginFaile(8002, "data parsing failed");
                    }
                    StartLogModel.getInstance().start_up2100("2100","获取刷新令牌返回信息","失败：data parsing failed");
                    Toast.makeText(ap_Activity,ResourceUtils.getString(ap_Activity,"data_parse_error"),Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(String error) {
            closeLoading();
            if (mLoginCallBack != null) {
                mLoginCallBack.loginFaile(8002, "code 10 an error occurred");
            }
            StartLogModel.getInstance().start_up2100("2100","获取刷新令牌返回信息","失败：code 10 an error occurred");
            CommonModel.getInstance().showMsg(ap_Activity,"code 10 an error occurred:"+error);
        }
    };
    /**
     * Re-signs the stored login map and posts it to the auto-login URL, whatever the original
     * login type was. The old sign is removed first so it is not included in the new hash. For
     * example, a Google map {id_token, sign} becomes {id_token, oauth_code, new sign}.
     */
    private  void loginAgain_refresh(HashMap<String,Object> refresh_params){
        refresh_params.remove("sign");
        refresh_params.put("sign",UserDataModel.getMD5Sing1(refresh_params));
        String url = APIConstants.LOGIN_AUTO_URL;
        Log.d(TAG,
                "LINKSDK 刷新code之后再次登陆 url:" + url);
        OkHttp.post(url,refresh_params,loginCallback);
    };
    /**
     * Stored by setLoginFailrCallBack; nothing in this class calls it.
     */
    public interface LoginFailrCallBack{
        void callBack();
    }

    @Deprecated
    public void setLoginFailrCallBack(LoginFailrCallBack loginFailrCallBack){
        this.loginFailrCallBack = loginFailrCallBack;
    }

    /**
     * Any value set here is replaced by the next successful login in getLoginData.
     */
    @Deprecated
    public void setmUserModel(UserAccount mUserModel) {
        this.mUserModel = mUserModel;
    }

    @Override
    public void setIronsourceCallBack(CommonCallBack callBack) {

    }

    @Override
    public void rechargeByQuota(Activity activity, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {

    }

    /**
     * In this class it only logs and returns an empty string, and getPayment_currency_price does
     * the same.
     */
    @Override
    public String getPayment_currency() {
        SDKLog.d(TAG, "getPayment_currency");
        return "";
    }
    @Override
    public String getPayment_currency_price() {
        SDKLog.d(TAG, "getPayment_currency_price");
        return "";
    }
    @Override
    public void rechargeBySub(Activity activity, RechargeBean rechargeBean, final RechargeCallBack callBack) {

    }


    @Override
    public void changePassword() {

    }
    @Override
    public void onRestart(Activity activity) {

    }
    @Override
    public void onStart(Activity activity) {

    }

    /**
     * Clears endAfter, which onStop sets, so the flag is true only while the activity is stopped.
     */
    @Override
    public void onResume(Activity activity) {

        SDKLog.d(TAG, "onResume ");

        endAfter = false;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStop(Activity activity) {
        SDKLog.d(TAG, "onStop ");
        endAfter = true;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
    @Override
    public void onPause(Activity activity) {

    }

    /**
     * Resets the two switch-account flags to empty strings so a new instance lifecycle starts
     * without them.
     */
    @Override
    public void onDestroy(Activity activity) {

        SDKLog.d(TAG, "onDestroy ");

        isSwitchAccount = "";
        isHaveSwitchAcoount = "";

    }

    @Override
    public void onBackPressed() {
        SDKLog.d(TAG, "onBackPressed");

    }
    boolean endAfter = false;
    /**
     * Creates a LoadingDialog tied to the activity passed, and reuses it while calls come from
     * that activity. It posts to the UI thread, so network callbacks may call it.
     */
    private void showLoading(final Activity load_activity) {
        load_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built when none exists or when the request comes from a
                // different activity than the current dialog's owner, for example a login from one
                // activity followed by a recharge from another.
                if (loadingView == null || loadingView.getOwnerActivity() != load_activity) {
                    loadingView = new LoadingDialog(load_activity)
                            .setInterceptBack(false)//拦截返回按钮
                            .setDimissListener(new LoadingDialog.DismissListener() {
                                @Override
                                public void dimiss() {
                                    SDKLog.d(TAG, "LoadingDialog dimiss");
                                }
                            });
                }

                loadingView.setLoadingText(null);//可设置加载框出现以外的文本展示
                loadingView.show();
            }
        });
    }
    /**
     * 关闭等待框
     */
    private void closeLoading() {
        // Posts through ap_Activity even when the dialog belongs to another activity, and it needs
        // loadingView to have been created by an earlier showLoading.
        ap_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.close();
            }
        });
    }

    @Override
    public void showRewardedVideo(HashMap<String, Object> params, String placement,  final CommonCallBack callBack) {

    }
}
