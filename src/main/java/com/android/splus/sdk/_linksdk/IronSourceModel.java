/*
 * Wraps the ironSource mediation SDK in a process-wide singleton. It sets consent, ad-network
 * metadata, the user id and an optional user segment, then initializes the SDK and shows rewarded
 * videos for the game. init_is must run first, because it registers the one rewarded-video
 * listener through which every later show reports back. Two callbacks are shared state:
 * stateCallBack receives AccountType lifecycle codes, and vedioCallBack, replaced on each
 * show_video call, receives "1" with the reward amount or "0" on failure. _sdk_adid and mPlacement
 * carry values from show_video into that listener's reports and uploads.
 */
package com.android.splus.sdk._linksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.android.splus.sdk.apiinterface.AccountType;
import com.android.splus.sdk.apiinterface.CommonCallBack;
import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.StartLogModel;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.privacyagreement.SPUtil;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

public class IronSourceModel {

    /**
     * Lazily created single instance returned by getInstance.
     */
    private  static IronSourceModel mIronSourceModel;
    /**
     * Receives AccountType codes from the init listener and every rewarded-video event. It may be
     * null, and each use checks for that first.
     */
    private  CommonCallBack stateCallBack;
    private final static String TAG="IronSourceModel";
    /**
     * Overwritten on each show_video call, so only the most recent caller receives the reward or
     * failure result from the shared listener.
     */
    private  CommonCallBack vedioCallBack;

    /**
     * Holds the id returned by the server lookup in show_video and is copied into the reward
     * upload as sdk_ad_id. It stays "" until the first lookup returns code "1".
     */
    private String _sdk_adid ="";
    private HashMap<String,Object> vedioParams;
    private IronSourceBannerLayout mIronSourceBannerLayout;
    /**
     * Placement name from the latest show_video call, sent with the event reported when an ad
     * opens.
     */
    private String mPlacement="";

    /**
     * Double-checked locking: the second null check inside the lock means two threads racing on
     * first use still construct only one instance.
     */
    public  static IronSourceModel getInstance() {
        if (mIronSourceModel==null) {
            synchronized (IronSourceModel.class) {
                if (mIronSourceModel==null) {
                    mIronSourceModel=new IronSourceModel();
                }
            }
        }
        return mIronSourceModel;
    }

    /**
     * Does nothing but log when is_sdk_appkey is empty. Consent, metadata, user id, segment and
     * the listener are all set before IronSource.init, so they are already in place when
     * initialization runs and its events start arriving.
     */
    public void init_is(Activity context ) {
        if (Phoneuitl.not_empty(UserDataModel.getInstance().is_sdk_appkey)){
            /*GDPR合规*/
            is_gdpr(context);
            /*是否是儿童*/
            is_child();
            /*设置用户id*/
            setUserid(UserDataModel.getInstance().open_id+"|"+UserDataModel.getInstance().package_id);
            // Reads the cached profile and may set an IronSourceSegment; it returns without a
            // segment when is_segment is empty.
            setUser_data(context);
            is_home();
            /*验证集成*/
            IntegrationHelper.validateIntegration(context);
            /*设置用户同意此GDPR*/
            IronSource.setConsent(true);
            /*log日志*/
            islog();
            /*注册激励视频监听*/
            rewardedVideo(context);
            /*ironsource统计数据*/
            CommonModel.getInstance().ironsources_event("0",
                    UserDataModel.getInstance().is_sdk_appkey,"","");
            /*开启log*/
            IronSource.shouldTrackNetworkState(context, true);
            // Network-state tracking and adapter debug output are switched on for every
            // initialization.
            IronSource.setAdaptersDebug(true);
            /*初始化*/
            IronSource.init(context, UserDataModel.getInstance().is_sdk_appkey,
                    new InitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            // The state callback and the start-up log run only when a callback is
                            // set, but the two ironsources_event reports below are sent either
                            // way.
                            if (stateCallBack !=null) {
                                stateCallBack.callback(AccountType.Is_InitSuccess,"");
                                StartLogModel.getInstance().start_up2110("2110", "IronSource回调", "初始化完成");
                            }
                            /*上报初始化数据*/
                            CommonModel.getInstance().ironsources_event("1",
                                    UserDataModel.getInstance().is_sdk_appkey,"","");
                            /*只有初始化成功的用户，才会记录广告机会数*/
                            CommonModel.getInstance().ironsources_event("2",
                                    UserDataModel.getInstance().is_sdk_appkey,"","");
                            
                            SDKLog.d(TAG,"onInitializationComplete");
                            // Opens ironSource's test suite on each successful initialization.
                            IronSource.launchTestSuite(context);
                        }
                    });
        } else {
            SDKLog.d(TAG,"没有配置is_sdk_appkey");
        }
    }

    /*GDPR协议合规*/
    private  void is_gdpr(Activity context) {
        // Any stored value other than "1", including null, grants consent and stores "1". When "1"
        // is already stored nothing happens here, and init_is grants consent again afterwards
        // anyway.
        String is_agree = (String) SPUtil.get(context,"is_agree","");
        SDKLog.d(TAG,"is_agree:"+is_agree);
        if (is_agree==null) {
            IronSource.setConsent(true);
            SDKLog.d(TAG,"IronSource.setConsent(true)");
            SPUtil.put(context,"is_agree","1");
        } else {
            if (!is_agree.equals("1")) {
                IronSource.setConsent(true);
                SDKLog.d(TAG,"IronSource.setConsent(true)");
                SPUtil.put(context,"is_agree","1");
            }
        }
    }

    /**
     * 是否允许对儿童进行适龄广告
     */
    private  void is_child() {

        // Values are passed to the SDK as strings under adapter-specific keys, all set before
        // initialization.
        IronSource.setMetaData("is_child_directed", "false");
        IronSource.setMetaData("AdMob_TFCD", "false");
        IronSource.setMetaData("AdMob_TFUA", "true");
        IronSource.setMetaData("AdMob_MaxContentRating", "MAX_AD_CONTENT_RATING_G");
        IronSource.setMetaData("tapjoy_coppa", "false");
        IronSource.setMetaData("AppLovin_AgeRestrictedUser", "false");
        IronSource.setMetaData("Mintegral_COPPA", "false");
        IronSource.setMetaData("UnityAds_coppa", "false");
        IronSource.setMetaData("META_Mixed_Audience", "true");
    }

    /**
     * Must be set before init_is for the initialization result to be delivered; events raised
     * before that reach no callback.
     */
    public void setIronsourceCallBack(CommonCallBack stateCallBack ) {
        this.stateCallBack=stateCallBack;
    }

    /**
     * ironsource看视频
     * @param activity
     * @param vedioParams
     * @param placement
     * @param vedioCallBack
     */
    public void show_video(Activity activity,HashMap<String,Object> vedioParams,
                           String placement,CommonCallBack vedioCallBack ) {

        // Stored before the availability check so the shared listener reports this show's outcome
        // to this caller and placement.
        this.vedioCallBack=vedioCallBack;
        this.vedioParams=vedioParams;
        mPlacement = placement;
        // If no rewarded video is loaded, no lookup is made and vedioCallBack is not called; the
        // user only sees a dialog or a message.
        if (IronSource.isRewardedVideoAvailable()) {
            // Requires role data longer than one character. Otherwise the method returns with no
            // ad shown and no callback.
            if (UserDataModel.getInstance().roleDataJsonString.length()>1) {
                // The params are cast to String for each key. A non-String value throws, the
                // exception is caught here, no ad is shown and the callback gets "0".
                try {
                    SDKLog.d(TAG,"vedioParams:"+this.vedioParams);
                    // Asks the server for an ad user id with the role fields. Only code "1"
                    // continues to a show; any other code ends the flow without calling
                    // vedioCallBack.
                    CommonModel.getInstance().get_issdk_rewardedVideo_id(activity,
                            (String) this.vedioParams.get("role_id"),
                            (String) this.vedioParams.get("role_name"),
                            (String) this.vedioParams.get("role_level"),
                            (String) this.vedioParams.get("server_id"),
                            (String) this.vedioParams.get("server_name"),
                            (String) this.vedioParams.get("ext"),
                            new CommonCallBack() {
                                @Override
                                public void callback(String code, String userid) {
                                    if (code.equals("1")) {
                                        SDKLog.d(TAG,"激励视频 设置动态userid:"+userid);
                                        /*设置userid*/
                                        IronSource.setDynamicUserId(userid);

                                        _sdk_adid=userid;
                                        // The show is posted to the activity's UI thread after the
                                        // dynamic user id has been set, so the server-issued id is
                                        // in place before the ad starts.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A null or empty placement plays the default
                                                // placement; any other name is passed through as
                                                // given.
                                                if (placement==null||
                                                        placement.equals("")) {
                                                    IronSource.showRewardedVideo();
                                                } else {
                                                    IronSource.showRewardedVideo(placement);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                } catch (Exception e) {
                    if (vedioCallBack != null) {
                        vedioCallBack.callback("0", e.toString());
                    }
                }
            }
        } else {
            // Only package_id "41" gets a dialog offering the store. All other packages get a
            // buffering message through showMsg.
            if (UserDataModel.getInstance().package_id.equals("41")) {
                // 创建 自定义对话框 AlertDialog
                new AlertDialog.Builder(activity)
                        .setTitle("Tip")
                        .setMessage("Unplayable? Please go to the store to download " +
                                "the latest version of the app and install it, then return " +
                                "to play to receive your reward!")
                        .setPositiveButton("Close",
                                new DialogInterface.OnClickListener() {
                                    // Close has no action of its own; the builder's buttons
                                    // dismiss the dialog when pressed.
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setNegativeButton(
                        "Go to Store", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                /*跳转到商店*/
                                goToStore(activity);
                            }
                        }).show();

            } else {
                CommonModel.getInstance().showMsg(activity, "Buffering Ads. Please wait and try again later.");
            }
        }
    }

    private void goToStore(Activity context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + Phoneuitl.getAppProcessName(context)));
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                // 通过网页地址打开商店
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                        + Phoneuitl.getAppProcessName(context)));
                if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(webIntent);
                } else {
                    Toast.makeText(context,
                            ResourceUtils.getString(context, "update_faild_tip"),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (ActivityNotFoundException anfe) {
            Log.e("IronSourceModel", "GoogleMarket Intent not found");
            Toast.makeText(context,
                    ResourceUtils.getString(context, "update_faild_tip1"),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*ironsource看横幅广告*/
    private void show_banner(Activity activity) {
        // Creates a standard-size banner and keeps it in mIronSourceBannerLayout.
        mIronSourceBannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
    }

    /**
     * ironsource激励视频
     * @param activity
     */
    private void rewardedVideo(Activity activity) {
        // Registers the single listener for all rewarded videos. It captures the activity passed
        // to init_is, and onAdRewarded uses that activity for its upload even when show_video was
        // called with a different one.
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            /**
             * Invoked when the video ad is viewable and the user can start watching the video in your app.
             * @param adInfo: The AdInfo object for the specific ad network selected in LevelPlay.
             */
            @Override
            public void onAdAvailable(AdInfo adInfo) {
                // The availability event is always reported with the AdInfo text, while the state
                // callback and start-up log need a callback to be set.
                if (stateCallBack !=null) {
                    stateCallBack.callback(AccountType.Is_AdAvailable,adInfo.toString());
                    StartLogModel.getInstance().start_up2110("2110", "IronSource回调", "返回有广告可以观看：" + adInfo.toString());
                }
                CommonModel.getInstance().ironsources_event("3",adInfo.toString(),"","");
                SDKLog.d(TAG,"返回有广告 onAdAvailable:"+adInfo.toString());
            }

            /**
             * Invoked when the video ad isn’t available currently to watch.
             */
            @Override
            public void onAdUnavailable() {
                // Only the state callback and the start-up log are notified here; no
                // ironsources_event is sent.
                if (stateCallBack !=null) {
                    stateCallBack.callback(AccountType.Is_AdUnavailable,"");
                    StartLogModel.getInstance().start_up2110("2110", "IronSource回调",
                            "没有可用的激励视频");
                }
                SDKLog.d(TAG,"当没有可用的激励视频广告时调用 onAdUnavailable");
            }

            /**
             * Invoked when the ad view opens and the user is taking over the screen.
             * @param adInfo: The AdInfo object for the specific ad network selected in LevelPlay.
             */
            @Override
            public void onAdOpened(AdInfo adInfo) {
                // Sends mPlacement from the latest show_video call with the open event, so opening
                // an ad without a prior show_video call reports the initial "".
                if (stateCallBack !=null) {
                    stateCallBack.callback(AccountType.Is_AdOpened,adInfo.toString());
                    StartLogModel.getInstance().start_up2110("2110", "IronSource回调", "用户开始观看广告:" +
                            "" + adInfo.toString());
                }
                CommonModel.getInstance().ironsources_event("6",
                        adInfo.toString(),mPlacement,"");
                SDKLog.d(TAG,"励视频广告视图打开并且用户开始观看广告时调用 onAdOpened:"+adInfo);
            }

            /**
             * Invoked when the ad view closes and the user returns to your application.
             * @param adInfo: The AdInfo object for the specific ad network selected in LevelPlay.
             */
            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Closing does not notify vedioCallBack; the game learns the result from
                // onAdRewarded or onAdShowFailed.
                if (stateCallBack !=null) {
                    stateCallBack.callback(AccountType.Is_AdClosed,adInfo.toString());
                    StartLogModel.getInstance().start_up2110("2110", "IronSource回调", "视图关闭返回到应用:" + adInfo.toString());
                }
                CommonModel.getInstance().ironsources_event("8",adInfo.toString(),"","");
                SDKLog.d(TAG,"激励视频广告视图关闭并且用户返回到应用时调用 onAdClosed:"+adInfo);
            }

            /**
             * Invoked when the user completed the video and should be rewarded.
             * @param placement: The Placement object that contains the rewarded ad details.
             * @param adInfo: The AdInfo object for the specific ad network selected in LevelPlay.
             */
            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                // Builds the upload map from AdInfo plus _sdk_adid, then rewards the game. Any
                // exception in this block ends it silently, so the steps after the failing line,
                // including the reward callback, are skipped.
                SDKLog.d(TAG,"用户完整观看广告并应获得奖励时调用 onAdRewarded:"
                        +adInfo+"  placement:"+placement);
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("sdk_ad_id", _sdk_adid);
                    map.put("auctionId", adInfo.getAuctionId());
                    map.put("adUnit", adInfo.getAdUnit());
                    map.put("adNetwork", adInfo.getAdNetwork());
                    map.put("instanceName", adInfo.getInstanceName());
                    map.put("instanceId", adInfo.getInstanceId());
                    map.put("country", adInfo.getCountry());
                    map.put("revenue", adInfo.getRevenue());
                    map.put("precision", adInfo.getPrecision());
                    map.put("ab", adInfo.getAb());
                    map.put("segmentName", adInfo.getSegmentName());
                    map.put("encryptedCPM", adInfo.getEncryptedCPM());
                    /*上传广告数据给服务器*/
                    CommonModel.getInstance().upload_vedio_end(activity, map);
                    /*看完了视频，给与奖励给游戏*/
                    if (vedioCallBack !=null) {
                        // The reward amount is sent as text; an amount of 10 arrives as "10" with
                        // code "1".
                        vedioCallBack.callback("1",String.valueOf(placement.getRewardAmount()));
                    }
                    /*ironsource统计完整观看数*/
                    CommonModel.getInstance().ironsources_event("11",adInfo.toString(),"","");
                    if (stateCallBack !=null ) {
                        stateCallBack.callback(AccountType.Is_AdComplete,adInfo.toString());
                        StartLogModel.getInstance().start_up2110("2110", "IronSource回调",
                                "用户完整观看完广告:" + adInfo.toString());
                    }
                } catch (Exception e) {}
            }

            /**
             * Invoked when the rewarded video has encountered an error, preventing it from being presented.
             * @param error: The IronSourceError with the details of the error.
             * @param adInfo: The AdInfo object for the specific ad network selected in LevelPlay.
             */
            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
                // vedioCallBack gets "0" with the AdInfo text, while stateCallBack gets the
                // readable message built from the error code.
                SDKLog.d(TAG,"当激励视频广告显示失败时调用 onAdShowFailed:"+adInfo);
                if (vedioCallBack !=null) {
                    vedioCallBack.callback("0",adInfo.toString());
                }
                // The numeric error code is turned into text before it is reported and passed to
                // the state callback.
                String msg =getErrorMessage(error.getErrorCode());
                CommonModel.getInstance().ironsources_event("13",
                        adInfo.toString(),"",msg);
                if (stateCallBack !=null) {
                    stateCallBack.callback(AccountType.Is_AdShowFailed,msg);
                    StartLogModel.getInstance().start_up2110("2110", "IronSource回调",
                            "广告显示失败:" + adInfo.toString());
                }

            }

            /**
             * Invoked when the video ad was clicked. This callback is not supported by all networks, and we recommend using it only if it’s supported by all networks you included in your build.
             * @param placement: The Placement object that contains the rewarded ad details.
             * @param adInfo: The AdInfo object for the specific ad network selected in LevelPlay.
             */
            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
                // Placement is logged only; the click report and state callback carry the AdInfo
                // text.
                SDKLog.d(TAG,"当用户点击激励视频广告时调用 onAdClicked:"+adInfo);
                /*ironsource统计广告点击数量*/
                CommonModel.getInstance().ironsources_event("12",
                        adInfo.toString(),"","");
                if ( stateCallBack !=null) {
                    stateCallBack.callback(AccountType.Is_AdClicked,adInfo.toString());
                    StartLogModel.getInstance().start_up2110("2110", "IronSource回调",
                            "用户点击广告:" + adInfo.toString());
                }

            }
        });
    }

    /**
     * Maps known ironSource show-failure codes to fixed English text. Anything else falls to the
     * default, so code 600 gives "Unknown error: 600".
     */
    private String getErrorMessage(int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case 509:
                errorMessage = "No ads to show";
                break;
            case 520:
                errorMessage = "No internet connection";
                break;
            case 1022:
                errorMessage = "Cannot show an RV while another RV is showing";
                break;
            case 1023:
                errorMessage = "Show RV called when there are no available ads to show";
                break;
            case 524:
                errorMessage = "Placement has reached its limit as defined per pace";
                break;
            case 525:
                errorMessage = "Placement has reached its capping limit";
                break;
            case 526:
                errorMessage = "Ad unit has reached its daily cap per session";
                break;
            default:
                errorMessage = "Unknown error: " + errorCode;
                break;
        }
        return errorMessage;
    }

    /*ironsource打开log回调*/
    private void islog() {
        // Writes only the ironSource tag to SDKLog; the message text and log level are not
        // included.
        IronSource.setLogListener(new LogListener() {
            @Override
            public void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String message, int logLevel) {
               SDKLog.d(TAG,"onLog:"+ironSourceTag);
            }
        });
    }

    private void is_home() {}

    /*  设置ironsource用户id */
    private void setUserid(String userId ) {
        // Receives open_id and package_id joined by "|" from init_is, so open_id "u1" with
        // package_id "7" becomes "u1|7".
        IronSource.setUserId(userId);
    }

    private void setUser_data(Activity context) {

        // Null when no cached profile exists, when it fails to parse, or when it belongs to a
        // different open_id. In those cases no segment is set.
        JSONObject userData = getUserData(context, UserDataModel.getInstance().open_id);
        if (userData != null) {
            // optDouble gives NaN when pay_amount_total is missing and optLong gives 0 when
            // created_at is missing, so a missing key is not an error here.
            double payAmountTotal = userData.optDouble("pay_amount_total");
            long createdAt = userData.optLong("created_at");
            SDKLog.d(TAG,"Pay Amount Total: " + payAmountTotal);
            SDKLog.d(TAG,"Created At: " + createdAt);
            // Without a configured segment name the profile values are only logged and no segment
            // is sent.
            if (UserDataModel.getInstance().is_segment.isEmpty()) {
                return;
            }
            IronSourceSegment segment = new IronSourceSegment();
            SDKLog.d(TAG,"is_segment :"+UserDataModel.getInstance().is_segment);
            // optional to add segment name
            segment.setSegmentName(UserDataModel.getInstance().is_segment);
            // random age between 18 and 34
            int randomNum = new Random().nextInt(17) + 18;
            // nextInt(17) yields 0 through 16, so the age falls between 18 and 34 inclusive; a
            // draw of 5 gives 23.
            segment.setAge(randomNum);
            // optional and used for gender targeting
            segment.setGender("man");
            // A missing total arrives as NaN, and NaN > 0.00 is false, so the user is marked as
            // non-paying in that case; 4.99 marks them as paying.
            if (payAmountTotal > 0.00) {
                // optional and used for targeting ads only for paying users
                segment.setIsPaying(true);
            } else {
                // optional and used for targeting ads only for paying users
                segment.setIsPaying(false);
            }
            segment.setIAPTotal(payAmountTotal);
            segment.setUserCreationDate(createdAt);
            // set the segment to the SDK
            IronSource.setSegment(segment);
        } else {
            SDKLog.d(TAG,"No matching data found.");
        }
    }

    /**
     * Reads the JSON stored under "link_userdata" and returns a new object holding only
     * pay_amount_total and created_at, and only when its open_id equals targetOpenId. For stored
     * {"open_id":"a","pay_amount_total":2.5} and target "a" the result has 2.5 and created_at 0. A
     * target of "b" gives null, and parse errors are caught and give null.
     */
    public static JSONObject getUserData(Context context, String targetOpenId) {
        String linkUserData = (String) SPUtil.get(context, "link_userdata", "");
        if (linkUserData.isEmpty()) {
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(linkUserData);
            String openId = jsonObject.optString("open_id");
            if (targetOpenId.equals(openId)) {
                double payAmountTotal = jsonObject.optDouble("pay_amount_total");
                long createdAt = jsonObject.optLong("created_at");
                JSONObject userData = new JSONObject();
                userData.put("pay_amount_total", payAmountTotal);
                userData.put("created_at", createdAt);
                return userData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Forwards the host activity's resume to the SDK, so it belongs in that activity's onResume.
     */
    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    /**
     * Counterpart of onResume, called from the host activity's onPause.
     */
    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }
}
