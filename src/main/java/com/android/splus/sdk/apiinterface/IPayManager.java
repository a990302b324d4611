/*
 * Declares the operations a platform SDK implementation must provide. It forwards Android activity
 * lifecycle and result callbacks, and covers several login paths, account binding, logout, quota
 * and subscription recharge, rewarded video, game events, user data upload and sharing. Most
 * results come back through the callback objects passed in rather than return values.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public interface IPayManager {
    /**
     * Initialization results are reported through initSdkCallBack, not returned.
     */
    void onCreate(Activity activity, InitSdkCallBack initSdkCallBack);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onBackPressed();

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void login(Activity activity, String thirdPartyType, LoginCallBack loginCallBack);

    void accountCenter(Context applicationContext);

    void changePassword();

    /**
     * The callback comes before bandType here but after it in unbandAccount, so arguments cannot
     * be swapped blindly between the two.
     */
    void bandAccount(Activity activity,BandAccuntCallBack bandAccuntCallBack,String bandType);

    void unbandAccount(Activity activity, String bandType, UnBandAccuntCallBack unBandAccuntCallBack);

    /**
     * This overload takes only the Activity and no callback, unlike the one above.
     */
    void login(Activity activity);

    void login_email(Activity activity, String email, String validate_code, LoginCallBack loginCallBack);

    void login_account(Activity activity, String account, String password, LoginCallBack loginCallBack);

    void logout(LogoutCallBack logoutCallBack);

    /**
     * This takes the same arguments as rechargeBySub, so only the method name chooses the kind of
     * payment.
     */
    void rechargeByQuota(Activity activity, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack);

    void rechargeBySub(Activity activity, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack);

    void showRewardedVideo(HashMap<String, Object> params, String placement, CommonCallBack commonCallBack);


    void setIronsourceCallBack(CommonCallBack commonCallBack);

    void game_event(Context context, String event_name, String event_content, String event_triggering_time);

    /**
     * appId and shopImagePath are boxed Integer values, so null can be passed, and unboxing a null
     * throws.
     */
    void init(Activity activity, Integer appId, String paymentApiKey,
              boolean debug, Integer shopImagePath);

    void setInitBean(InitBean initBean);

    void setAccountCallBack(AccountCallBack accountCallBack);

    void upload_user_data(HashMap<String, Object> mapData);

    void fb_share(String share_type, String path, String text);


    /**
     * Returns a price as a String, not a number. getPayment_currency returns its currency
     * separately.
     */
    String getPayment_currency_price();

    String getPayment_currency();
}
