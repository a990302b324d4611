/*
 * Bridges the game's script layer and an account, payment and ad SDK reached through PayManager.
 * Static methods called by the game start login, account binding, recharge, sharing, ads, surveys
 * and data reporting. SDK callbacks are turned into strings and sent back through
 * Agent.singleton().callToLua under named callbacks. init must run first, because most calls hand
 * the stored activity or context to PayManager, and getInitCallBackInfo needs setSdkModel to have
 * stored the init model. The ad flow shares videoIndex: showRewardedVideo sets it, and the
 * listener set by setIronsourceCallBack attaches it to every event.
 */
package com.garvalio.jfe.and;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.splus.sdk.apiinterface.AccountType;
import com.android.splus.sdk.apiinterface.AihelpCallBack;
import com.android.splus.sdk.apiinterface.BandAccuntCallBack;
import com.android.splus.sdk.apiinterface.CommonCallBack;
import com.android.splus.sdk.apiinterface.InitSDKModel;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.LogoutCallBack;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.PushNotificationsCallBack;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.UnBandAccuntCallBack;
import com.android.splus.sdk.apiinterface.UserAccount;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.tp_account.LinkTpHttpCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lormetra.sdkAgent.Agent;
import com.lormetra.sdkAgent.SDKEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleUtil {
    /**
     * Set only by init, which stores the same object as context too, so both fields stay null
     * until init runs.
     */
    private static UnityPlayerActivity activity;
    private static Context context;
    private static final String TAG = "JSZZGG";

    public static void init(UnityPlayerActivity  unityActivity) {
        activity = unityActivity;
        context = unityActivity;
    }

    /**
     * Looks up a configuration value by key through PayManager with the stored activity, so it
     * must follow init.
     */
    public static String GetLinkConfigValue(String key) {
        return PayManager.getInstance().getAssetsValue(activity, key);
    }

    /**
     * Filled by setSdkModel and read only by getInitCallBackInfo, which uses it without a null
     * check.
     */
    private static InitSDKModel mInitSdkModel;


    public static void setSdkModel(InitSDKModel initSdkModel) {
        GoogleUtil.mInitSdkModel = initSdkModel;
    }

    /**
     * Both branches first report the SDK's auto-login flag to the script side, so it learns
     * whether to wait for an auth code or show manual login.
     */
    public static void googleAutoLogin(){
        String isAutoLogin = PayManager.getInstance().isAutoLogin();
        // Only the exact string "1" starts an Auto login; null or any other value takes the manual
        // branch.
        if("1".equals(isAutoLogin)) {
            Agent.singleton().callToLua("googleAutoLoginCallBack",isAutoLogin);
            PayManager.getInstance().login(activity, AccountType.Auto, new LoginCallBack() {
                        @Override
                        public void loginSuccess(String auth_code) {
                            Agent.singleton().callToLua(SDKEnum.authCodeCallback, auth_code);

                        }

                        @Override
                        public void loginFaile(int code, String msg) {
                            // On failure a fixed JSON with auth_code "0" goes to the same
                            // authCodeCallback that success uses, so the script side always gets
                            // an answer on that channel.
                            Agent.singleton().callToLua(SDKEnum.authCodeCallback,"{\"auth_code\":\"0\"}");
                            Log.d("TestActivity--", "自动登录失败");

                        }
                    }
            );
        } else {
            Agent.singleton().callToLua("googleAutoLoginCallBack",isAutoLogin);
            Log.d("TestActivity", "玩家手动登录");
        }
    }
    public static void googleLogin(String param){
        // param is the login type, passed straight to PayManager. Success forwards the auth code
        // unchanged, while failure is only logged and sends nothing to the script side.
        PayManager.getInstance().login(activity, param, new LoginCallBack() {
            @Override
            public void loginSuccess(String auth_code) {
                Agent.singleton().callToLua(SDKEnum.authCodeCallback,auth_code);
            }

            @Override
            public void loginFaile(int code, String msg) {
                Log.d(TAG, "登录失败");

            }
        });
    }


    public static void googleLoginEmail(String userName,String pwd){
        // Both outcomes are only logged or ignored, so nothing is sent to the script side from
        // this email login.
        PayManager.getInstance().login_email(activity, userName, pwd, new LoginCallBack() {
            @Override
            public void loginSuccess(String auth_code) {
                Log.d(TAG, "loginSuccess");
            }

            @Override
            public void loginFaile(int code, String msg) {

            }
        });

    }


    public static void googleGetMailCode(String email,String param){
        // The param argument is not passed on; the fixed "1" is sent instead, and neither callback
        // acts on the result.
        PayManager.getInstance().get_code(context, email, "1", new LinkTpHttpCallBack() {
            @Override
            public void successCallBack(String code, JSONObject msg) {
                if (code.equals("1")) {
                }
            }

            @Override
            public void faileCallBack(String code, String msg) {
            }
        });
    }

    public static void googleCheckMailCode(String email,String param,String authCode){
        // As in googleGetMailCode, param is not used and neither callback reports back.
        PayManager.getInstance().check_code(context, email, "1", authCode, new LinkTpHttpCallBack() {

            @Override
            public void successCallBack(String code, JSONObject msg) {
                if (code.equals("1")) {
                }
            }

            @Override
            public void faileCallBack(String code, String msg) {
            }
        });
    }
    public static void googleSwitchAccount(String param){
        PayManager.getInstance().login(activity, param, new LoginCallBack() {

                    @Override
                    public void loginSuccess(String auth_code) {
                        // The auth code is sent before backLoginPageCallback, so the script side
                        // already has the new account's code when it handles the return to the
                        // login page.
                        Agent.singleton().callToLua(SDKEnum.authCodeCallback,auth_code);
                        Agent.singleton().callToLua(SDKEnum.backLoginPageCallback,"");
                        Log.d("googleSwitchAccount", "切换账号谷歌登录成功");
                    }

                    @Override
                    public void loginFaile(int code, String msg) {
                        Log.d("googleSwitchAccount", "切换账号谷歌登录失败");

                    }
                }
        );
    }

    public static void googleLogOut(){
        PayManager.getInstance().logout(new LogoutCallBack() {
            @Override
            public void logoutCallBack() {
                // The script side is notified before the toast is shown, inside the SDK's logout
                // callback.
                Agent.singleton().callToLua(SDKEnum.logoutCallback,"");
                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();

            }
        });

    }

    public static void googleBandAccount(String param){
        PayManager.getInstance().bandAccount(activity, param, new BandAccuntCallBack() {
            @Override
            public void bandSuccess(String code, String msg) {
                Log.i(TAG, code + "===" + msg);

                // Wraps the SDK result into one string, e.g. code "1" and msg "ok" become
                // {"code":"1","msg":"ok"}. A JSONException is only logged, and whatever was put so
                // far is still sent.
                JSONObject resultData = new JSONObject();
                try {
                    // 将code和msg加入到JSONObject中
                    resultData.put("code", code);
                    resultData.put("msg", msg);

                } catch (JSONException e) {
                    Log.e(TAG, "Base64.jsonObject: " + e.getMessage());
                }

                Agent.singleton().callToLua("googleBindAccountCallBack",resultData.toString());
            }
        });
    }

    public static void googleUnbandAccount(String param) {
        PayManager.getInstance().unbandAccount(activity, param, new UnBandAccuntCallBack() {
            @Override
            public void unBandCallback(String code, String msg) {
                Log.i(TAG, code + "===" + msg);
                // Same wrapping as the bind result, sent under the unbind callback name.
                JSONObject resultData = new JSONObject();
                try {
                    // 将code和msg加入到JSONObject中
                    resultData.put("code", code);
                    resultData.put("msg", msg);

                } catch (JSONException e) {
                    Log.e(TAG, "Base64.jsonObject: " + e.getMessage());
                }

                Agent.singleton().callToLua("googleUnBindAccountCallBack",resultData.toString());

            }
        });
    }

    public static void googleRechargeByQuota(JSONObject param){



        // Maps the script's keys onto the bean: proId becomes the product id, roleLevel the role
        // level and cpUserInfo the pext field. Any missing key gives an empty string through
        // optString, and goods id and name are always empty.
        RechargeBean rechargeBean = new RechargeBean();
        rechargeBean.setRoleId(param.optString("roleId"));
        rechargeBean.setServerId(param.optString("serverId"));
        rechargeBean.setServerName(param.optString("serverName"));
        rechargeBean.setRoleName(param.optString("roleName"));
        rechargeBean.setOrderId(param.optString("orderId"));
        rechargeBean.setGoodsId("");
        rechargeBean.setGoodsName("");
        rechargeBean.setProductId(param.optString("proId"));
        rechargeBean.setLevelRole(param.optString("roleLevel"));
        rechargeBean.setPext(param.optString("cpUserInfo"));

        // Success, failure and cancel are only logged, so none of them reaches the script side.
        PayManager.getInstance().rechargeByQuota(activity, rechargeBean, new RechargeCallBack() {
            @Override
            public void rechargeSuccess(UserAccount account) {
                if (account != null) {
                    String oauthCode = account.getOauth_code();
                    Log.d(TAG, "充值成功");
                }
            }

            @Override
            public void rechargeFaile(int code, String msg) {
                Log.d(TAG, "充值失败");
            }

            @Override
            public void rechargeCancel() {
                Log.d(TAG, "充值取消");

            }
        });
    }

    public static void googleShowHtmlMsg(String param){
        PayManager.getInstance().showHtmlMsg(activity, param);
    }


    public static void googlePriceType(){
        // The currency value returned by the SDK is discarded here.
        PayManager.getInstance().getPayment_currency();
    }

    public static void googleAiHelpFaq(String typeIndex,String position){
        // Only code "1" is acted on, by logging the story_id entry of the returned map.
        PayManager.getInstance().aihelp_cs_faq(typeIndex, position, new AihelpCallBack() {
            @Override
            public void callBack(String code, HashMap<String, String> msg) {
                if (code.equals("1")) {
                    Log.d("googleAiHelpFaq", "2 问卷调查回调 story_id: " + msg.get("story_id"));
                }
            }
        });
    }

    public static void googleGetPushNotifications(){
        PayManager.getInstance().getPushNotifications(new PushNotificationsCallBack() {
            @Override
            public void pushData(String result) {
                Log.d("TAG", "接收推送通知:" + result);
            }
        });
    }

    public static String googleUdid(){
        return UserDataModel.getInstance().udid;
    }


    public static String googleAdid(){
        return UserDataModel.getInstance().adid;
    }
    /**
     * Converts the script's role data to the SDK's upload keys. vipLevel fills both role_tag and
     * vip_level, putType becomes creat_role and status is always "1". Missing keys give empty
     * strings.
     */
    public static void googleReportRoleData(JSONObject param){

        HashMap<String, Object> roleData = new HashMap<>();
        roleData.put("account_id", param.optString("userId"));
        roleData.put("role_level", param.optString("roleLevel"));
        roleData.put("role_id", param.optString("roleId"));
        roleData.put("role_name", param.optString("roleName"));
        roleData.put("role_tag", param.optString("vipLevel"));
        roleData.put("server_id", param.optString("serverId"));
        roleData.put("server_name", param.optString("serverName"));
        roleData.put("vip_level", param.optString("vipLevel"));
        roleData.put("status","1");
        roleData.put("creat_role", param.optString("putType"));
        roleData.put("ext",param.optString(""));
        PayManager.getInstance().upload_user_data(roleData);

    }
    public static void googleSubDetails(){
        // 查询订阅详情
        PayManager.getInstance().subDetails(activity);
    }



    public static void googleGetUID(){
        // Forwards only msg to the script side; code is ignored.
        PayManager.getInstance().getUID(context, new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {
                Agent.singleton().callToLua("googleGetUidCallBack",msg);
            }
        });
    }


    public static void googleStore(){
        // Forwards only code to the script side; the branch on "1" does nothing further.
        PayManager.getInstance().store_rating_inapp(activity, new CommonCallBack() {
            public void callback(String code, String msg) {
                Agent.singleton().callToLua("googleStoreCallBack",code);
                if (code.equals("1")) {

                }
            }
        });
    }


    public static void googleStoreRating(){
        PayManager.getInstance().store_rating(activity);
    }


    /**
     * param is passed through as the access request argument, and the result is ignored.
     */
    public static void googleAccess(int param){
        PayManager.getInstance().request_for_access(activity, param, new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {

            }
        });
    }


    public static void googleMiNiGame(){
        // The role data sent to the mini game is fixed literals, not taken from any argument.
        HashMap<String, Object> roleData = new HashMap<>();
        roleData.put("server_name", "国服 1");
        roleData.put("server_id", "12");
        roleData.put("role_name", "curry");
        roleData.put("role_id", "11");
        roleData.put("role_level", "29");
        roleData.put("vip_level", "12");
        roleData.put("stage_id", "123");
        PayManager.getInstance().to_games(activity, roleData, new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {
                Toast.makeText(context, "关闭了游戏", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public static String googleLogOutUser(){

        // A one-element array lets the anonymous callback write the result, since it can only
        // capture final locals. The method returns whatever the array holds when logout_user
        // returns, so "1" appears only if the callback ran before that.
        final String[] isLoginOut = new String[1];
         isLoginOut[0] = "0";

        PayManager.getInstance().logout_user(activity, new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {
                // Only code "1" counts as success: it then sends sdkSwitch to the script side and
                // shows a toast. Any other code leaves "0".
                if (code.equals("1")) {
                    isLoginOut[0] = "1";
                    Agent.singleton().callToLua(SDKEnum.sdkSwitch,"");
                    Toast.makeText(context, "注销账号成功", Toast.LENGTH_SHORT).show();

                }

            }
        });

        return isLoginOut[0];

    }


    /**
     * msg is parsed as a JSON array of strings, e.g. ["a","b"] gives size 2. The entries are only
     * logged. An empty message, or one that is no array (such as the "facebook" that a failed
     * request gives), is logged as it is.
     */
    public static void googleGetShareList(){

        PayManager.getInstance().getShareList(context, new CommonCallBack() {
            public void callback(String code, String msg) {
                Log.d("googleGetShareList", "getShareList: " + msg);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type ArrayList<String>, which
                // a plain class literal would lose to erasure, so Gson builds a list of strings.
                java.lang.reflect.Type type = new TypeToken<ArrayList<String>>() {
                }.getType();
                ArrayList<String> shareList = null;
                try {
                    shareList = gson.fromJson(msg, type);
                } catch (JsonSyntaxException e) {
                    Log.d("googleGetShareList", "getShareList is no list: " + e);
                }
                if (shareList == null) {
                    return;
                }
                Log.d("googleGetShareList", "getShareList size: " + shareList.size());
                for (String entry : shareList) {
                    Log.d("googleGetShareList", "getShareList: " + entry);
                }

            }
        });
    }


    public static void googlePlatFormShare(){
        PayManager.getInstance().platform_share(activity, "tapplus");
    }

    public static void googleFbShare(String shareType,String path,String text){
        PayManager.getInstance().fb_share(shareType, path, text);
    }


    /**
     * Converts the SDK's login data into the script's shape, renaming oauth_code to auth_code and
     * copying the binding flags; a missing key gives "". E.g. {"oauth_code":"x","binding_fb":"1"}
     * gives auth_code "x", binding_fb "1" and the other flags "". Data that is not a JSON object
     * yields "{}", because the parse fails before any put.
     */
    public static String getLoginCallBackInfo(String data) {
        JSONObject resultData = new JSONObject();

        try {
            JSONObject jsonObject = new JSONObject(data);
            // 获取data中的oauth_code
            String oauthCode = jsonObject.optString("oauth_code");
             resultData.put("auth_code", oauthCode);
            resultData.put("binding_gg", jsonObject.optString("binding_gg"));
            resultData.put("binding_fb", jsonObject.optString("binding_fb"));
            resultData.put("binding_email", jsonObject.optString("binding_email"));
            resultData.put("binding_gg_play", jsonObject.optString("binding_gg_play"));
            resultData.put("binding_aws", jsonObject.optString("binding_aws"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultData.toString();
    }


    public static String getCustomerService()
    {
        // Each entry is keyed by its position, e.g. ["a","b"] gives
        // {"service0":"a","service1":"b"}, and an empty list gives "{}".
        List<String> listStr = PayManager.getInstance().get_customerService_position();
        JSONObject resultData = new JSONObject();
        for (int i = 0; i < listStr.size(); i++) {
            String service = listStr.get(i);
            try {
                // 将listStr中的每个元素加入到resultData中
                resultData.put("service" + i, service);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Log.i(TAG, resultData.toString());
        return resultData.toString();
    }

    public static String getIsSurveyVisible()
    {
        // Uses the same one-element array as googleLogOutUser. The result is decided by msg, not
        // code: "1" gives "1" and anything else "0". The caller sees "1" only if the callback ran
        // before isSurveyVisible returned.
        final String[] getResult = new String[1];
        getResult[0] = "0";
        PayManager.getInstance().isSurveyVisible(context, new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {
                if(msg.equals("1"))
                {
                    getResult[0] = "1";
                }else
                {
                    getResult[0] = "0";
                }
            }
        });

        return getResult[0];

    }

    public static void googleGameEvent(String eventName,String eventContent,String triggeringTime)
    {
        // Passes the event name, content and trigger time through unchanged, with the stored
        // context.
        PayManager.getInstance().game_event(context,eventName, eventContent, triggeringTime);

    }

    /**
     * Written by showRewardedVideo and read by the ad listener, which attaches its current value
     * to every event it forwards.
     */
    private static int videoIndex = 0;

    public static String getInitCallBackInfo() {
        mInitSdkModel.getInitDataJson();
        String adid = mInitSdkModel.getAdid();
        String udid = mInitSdkModel.getUdid();
        String loginType = mInitSdkModel.getLoginType();
        JSONObject resultData = new JSONObject();
        try {
            // Each category object's name is keyed by its array index, e.g.
            // [{"name":"gg"},{"name":"fb"}] gives {"name0":"gg","name1":"fb"}. Entries that are
            // not objects are skipped but still use up an index, so keys can have gaps. Any
            // exception ends the loop and keeps the names added so far.
            JSONArray tpLoginAccountCategoryArray = mInitSdkModel.getInitDataJson().optJSONArray("tp_login_account_category");
            if (tpLoginAccountCategoryArray != null) {
                int count = tpLoginAccountCategoryArray.length();
                Log.d(TAG, "登录类型数组的数量 count：" + count);

                for (int i = 0; i < count; i++) {
                    JSONObject categoryObject = tpLoginAccountCategoryArray.optJSONObject(i);
                    Log.d(TAG, "categoryObject：" + categoryObject);
                    if (categoryObject != null) {
                        String name = categoryObject.optString("name");
                        resultData.put("name" + i, name);
                        Log.d(TAG, "categoryObject Name：" + name);
                    }
                }
            }
        }catch (Exception e){
       }
        JSONObject responseJson = new JSONObject();

        try {
            // 添加 adid 键值对
            responseJson.put("adid", adid);

            // 添加 udid 键值对
            responseJson.put("udid", udid);

            // 添加 loginType 值
            responseJson.put("loginType", loginType);
            // loginTypeArr holds the category names as a JSON string, not a nested object, so the
            // script side must parse it a second time.
            responseJson.put("loginTypeArr",resultData.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, responseJson.toString());

        return responseJson.toString();

    }


    public static void setIronsourceCallBack(){
        PayManager.getInstance().setIronsourceCallBack(new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {
                // Every ad event goes to the script side as code, msg and videoIndex before it is
                // logged, so the script can tell which video slot the event belongs to.
                JSONObject ironsourceresultData = new JSONObject();
                try {
                    // 将code和msg加入到JSONObject中
                    ironsourceresultData.put("code", code);
                    ironsourceresultData.put("msg", msg);
                    ironsourceresultData.put("videoIndex", videoIndex);

                } catch (JSONException e) {
                    Log.e(TAG, "Base64.jsonObject: " + e.getMessage());
                }
                Agent.singleton().callToLua("googleAdCallBack",ironsourceresultData.toString());
                // The branches below only log. A code that matches none of these constants is
                // still forwarded above but not logged.
                if (code.equals(AccountType.Is_InitSuccess)) {
                    Log.d(TAG, "Ironsource 初始化完成");
                } else if (code.equals(AccountType.Is_AdAvailable)) {
                    Log.d(TAG, "告知用户有广告可以观看 adInfo: " + msg);
                } else if (code.equals(AccountType.Is_AdUnavailable)) {
                    Log.d(TAG, "没有可用的激励视频广告。");
                } else if (code.equals(AccountType.Is_AdOpened)) {
                    Log.d(TAG, "用户开始观看广告 adInfo: " + msg);
                } else if (code.equals(AccountType.Is_AdClosed)) {
                    Log.d(TAG, "广告视图关闭并且用户返回到应用 adInfo: " + msg);
                } else if (code.equals(AccountType.Is_AdComplete)) {
                    Log.d(TAG, "用户完整观看广告 adInfo: " + msg);
                } else if (code.equals(AccountType.Is_AdShowFailed)) {
                    Log.d(TAG, "广告显示失败 errorCode: " + msg);
                } else if (code.equals(AccountType.Is_AdClicked)) {
                    Log.d(TAG, "用户点击视频广告 adInfo:" + msg);
                }
            }
        });
    }

    public static void showRewardedVideo(JSONObject param){
        // Because of this reset, if parsing below throws, the ad listener reports index 0 for
        // later events.
        videoIndex = 0;
        HashMap<String, Object> adDatas = new HashMap<>();
        adDatas.put("role_level",param.optString("role_level"));
        adDatas.put("role_id",param.optString("role_id"));
        adDatas.put("role_name",param.optString("role_name"));
        adDatas.put("server_id",param.optString("server_id"));
        adDatas.put("server_name",param.optString("server_name"));
        adDatas.put("ext","");
        // optString gives "" for a missing videoIndex, and Integer.parseInt then throws
        // NumberFormatException, ending the call before the video is shown; "3" gives 3.
        videoIndex = Integer.parseInt(param.optString("videoIndex"));
        String videoId = param.optString("videoId");

        PayManager.getInstance().showRewardedVideo(adDatas,videoId,new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {
                // The show result is only logged; the script side learns of ad progress through
                // the listener set by setIronsourceCallBack.
                if (code.equals("1")) {
                    //展示成功
                    Log.d(TAG, "展示成功");
                }else
                {
                    Log.d(TAG, "展示失败");
                }
            }
        });


    }



}
