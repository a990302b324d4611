/*
 * Runs one-time purchases and subscriptions through the Play Billing client, and confirms each
 * paid purchase with the game's server before finishing it on the device. A singleton holds one
 * BillingClient, built in googlePayInit, which the other billing methods use, so googlePayInit
 * must run first. Paid purchases arrive in two ways: through the purchases-updated listener, or
 * from the purchase queries run after login. Both feed deal_order or deal_sub_order, which read
 * back the order id and price JSON stored in the purchase at launch, post them signed to the
 * server, and on success consume the item or acknowledge the subscription. A failed one-time check
 * starts a timer that queries owned purchases again.
 */
package com.android.splus.sdk._linksdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.CheckPayCallBack;
import com.android.splus.sdk.apiinterface.CommonCallBack;
import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.http.OkCallback;
import com.android.splus.sdk.apiinterface.http.OkHttp;
import com.android.splus.sdk.apiinterface.loading.LoadingDialog;
import com.android.splus.sdk.apiinterface.privacyagreement.SPUtil;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as one shared instance through getInstance. Its methods read and write the instance fields
 * below. Billing and HTTP callbacks run later, so a callback sees the field values current when it
 * fires, not those current when the request was made.
 */
public class PaymentModel {
    private static final String TAG = "PaymentModel";
    /**
     * Created in googlePayInit. Every query, launch, consume and acknowledge call goes through it.
     * Of these methods only consume_order tests it for null or for readiness before use.
     */
    private BillingClient billingClient;
    /**
     * Activity given to googlePayInit; only another googlePayInit call replaces it. One-time and
     * new-subscription flows launch on it, and messages, toasts and the cached user data use it as
     * their context.
     */
    private Activity pay_activity;
    /**
     * Number of re-queries made by the retry timer that verifyPayment starts. The timer task
     * resets it to 0 and stops when it reaches 5, and a successful check also resets it.
     */
    private int query_count = 0;
    /**
     * Number of reconnects after the billing service disconnects. A setup that returns OK resets
     * it to 0, and it is capped at 100.
     */
    private int ggservice_count = 0;
    /**
     * Formatted price and currency of the last product passed to launchBilling_pay. The amounts
     * sent to the server are instead read back from the purchase JSON in deal_order.
     */
    private String mGoogle_Price = "";
    /**
     * Last verification URL, with its query string, built by checkGooglePay or checkGoogleSub. It
     * only goes into event reports; the request itself is posted from the map.
     */
    private String check_orderid_url = "";
    /**
     * Purchase token of the last subscription listed by querySub. upgradeSub sends it as the
     * purchase being replaced, and refuses to start while it is still empty.
     */
    private String old_token = "";
    private String mGoogle_Currency = "";
    /**
     * True while a retry timer from verifyPayment is running, so a further failed check does not
     * start another. The timer task sets it; a stopped task or a successful check clears it.
     */
    private Boolean is_checking = false;
    /**
     * Timer created by a failed one-time check. It is cancelled after five re-queries or by the
     * next successful check.
     */
    private Timer mTimer = null;

    private static PaymentModel mPaymentModel;
    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second test
     * inside it keeps two threads that both saw null from each creating an instance.
     */
    public static PaymentModel getInstance() {
        if (mPaymentModel == null) {
            synchronized (PaymentModel.class) {
                if (mPaymentModel == null) {
                    mPaymentModel = new PaymentModel();
                }
            }
        }
        return mPaymentModel;
    }
    /**
     * First product found by the last queryProductDetail call. The same object is also handed
     * straight to that call's callback.
     */
    private ProductDetails productDetails = null;
    /**
     * The game's callback for the current purchase, set by order_query and subGoogle. The check
     * callbacks report success to it, and the purchases listener reports cancel and failure.
     */
    RechargeCallBack mRechargeCallBack = null;
    /**
     * Receives the result of a server check. checkGooglePay and checkGoogleSub each replace it, so
     * a reply goes to whichever callback was stored last, even when that callback belongs to the
     * other kind of check.
     */
    CheckPayCallBack mCheckPayCallBack = null;
    /**
     * Must run before the other billing methods. It builds the client with the purchases-updated
     * listener, where every launched purchase flow reports back, and then starts the connection.
     * enablePendingPurchases lets the client accept purchases still awaiting payment; these later
     * reach the listener in a state other than PURCHASED.
     */
    public void googlePayInit(Activity activity) {
        pay_activity = activity;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(googlePay_purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        SDKLog.d(TAG, "初始化 BillingClient并且连接谷歌服务器");
        googlePay_startConnection();
    }
    /**
     * 建立连接
     */
    private void googlePay_startConnection() {
        // The setup result arrives asynchronously in the listener and nothing here waits for it,
        // so queries made right after googlePayInit can run before the client is connected.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                SDKLog.d(TAG, "与 Google Play 建立连接成功：" + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // A successful setup resets the reconnect budget, so each later disconnect
                    // starts again with 100 attempts.
                    ggservice_count = 0;
                    // The BillingClient is ready. You can query purchases here.
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnect budget, traced from 0: the first disconnect reconnects and sets the
                // count to 1, and the hundredth reconnects and sets it to 100. The 101st
                // disconnect returns here without retrying, until an OK setup resets the count.
                if(ggservice_count == 100){
                    return;
                }
                SDKLog.d(TAG, "与 Google Play 建立连接失败");
                // Reconnects at once, with no delay between attempts. The count is raised after
                // the call, which only starts an asynchronous connection.
                googlePay_startConnection();
                ggservice_count++;
            }
        });
    }
    public void onPurchaseUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

    /**
     * 登录成功后需要执行查询补单
     */
    public void order_query(RechargeCallBack _mRechargeCallBack_, CommonCallBack commonCallBack) {
        // Runs before a new order is placed. It checks owned one-time purchases and calls
        // commonCallBack with "1" for each case that must not block the order. A paid purchase
        // carrying an order id is instead finished through deal_order and gets no callback, so the
        // caller waits until it is settled. With several purchases the callback can fire more than
        // once.
        mRechargeCallBack = _mRechargeCallBack_;
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        // Only one-time (INAPP) purchases are listed. Play returns owned purchases that are not
        // yet consumed, which is why paid but unverified items turn up here.
        billingClient.queryPurchasesAsync(
                queryPurchasesParams,
                new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
                        Log.i(TAG, "查询购买交易:先查询有没有没处理的订单 billingResult：" + billingResult + "  purchases:" + purchases);
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (purchases.size() > 0) {
                                Iterator<Purchase> iter = purchases.iterator();
                                while (iter.hasNext()) {
                                    Purchase purchase = iter.next();
                                    Log.i(TAG, "查询购买交易 订单状态：" + purchase.getPurchaseState());
                                    if (Purchase.PurchaseState.PURCHASED == purchase.getPurchaseState()) {
                                        Log.i(TAG, "下单前查询购买交易 有已经支付了的订单，此时应该补单发货");
                                        // Grant entitlement to the user.

                                        String _package_name = getGooglePurchaseState(purchase.getOriginalJson(), "obfuscatedAccountId");
                                        // 没有透传订单号的是促销订单，不阻塞下单
                                        if (_package_name == null || _package_name.length() <= 1) {
                                            // An order id that is missing or one character long
                                            // marks a purchase not started by purchaseGoogle,
                                            // which stores the order id as the account id. For
                                            // example "" and "x" take this branch, while "ab" goes
                                            // on to deal_order.
                                            if (commonCallBack != null) {
                                                commonCallBack.callback("1", "");
                                            }
                                            SDKLog.d(TAG, "查询订单，有未处理的促销订单，可以继续下单----");
                                            continue;
                                        }
                                        // Reports that ordering is held back by this purchase,
                                        // then verifies and consumes it; the game receives no
                                        // callback for this purchase.
                                        CommonModel.getInstance().pay_uploadEvent("1010","游戏调用SDK下单","","","失败，有正在处理的订单，订单状态已支付，需要进行补单，补单之后才能继续下单：" + _package_name);
                                        SDKLog.d(TAG, "deal_order----1");
                                        deal_order(purchase);
                                    } else {
                                        // Pending or other unpaid states do not hold back a new
                                        // order.
                                        if (commonCallBack != null) {
                                            commonCallBack.callback("1", "");
                                        }
                                        SDKLog.d(TAG, "查询订单，没有需要处理的订单 ----");
                                    }
                                }
                            } else {
                                if (commonCallBack != null) {
                                    commonCallBack.callback("1", "");
                                }
                                SDKLog.d(TAG, "查询订单，没有需要处理的订单 ----");
                            }
                        } else {
                            // A failed query also lets the order go ahead rather than blocking it.
                            if (commonCallBack != null) {
                                commonCallBack.callback("1", "");
                            }
                        }
                    }
                }
        );
    }
    /**
     * Handles replies to subscription checks posted by checkGoogleSub. It forwards the server's
     * code and msg to mCheckPayCallBack, and on code "1" also reports rechargeSuccess to the game.
     * A body that fails to parse becomes code "100"; a network failure closes the loading dialog
     * and also reports "100".
     */
    protected OkCallback googleSubCheckCallback = new OkCallback() {
        @Override
        public void onResponse(String strOauth) {
            SDKLog.d(TAG, "谷歌订阅验证回调返回数据：" + strOauth);
            // An empty or one-character body calls nothing, so the pending check never gets an
            // answer.
            if (strOauth != null && strOauth.length() > 1) {
                try {
                    JSONObject jsonobj = new JSONObject(strOauth);
                    String code = jsonobj.optString("code");
                    if (mCheckPayCallBack != null) {
                        mCheckPayCallBack.callBack(code, jsonobj.optString("msg"));
                    }
                    if (mRechargeCallBack != null && "1".equals(code)) {
                        mRechargeCallBack.rechargeSuccess(UserDataModel.getInstance().userAccount);
                    }
                } catch (Exception e) {
                    if(mCheckPayCallBack != null){
                        mCheckPayCallBack.callBack("100","chech fail");
                    }
                }
            }
        }

        @Override
        public void onFailure(String errMsg) {
            closeLoading(pay_activity);
            SDKLog.d(TAG, "谷歌支付验证回调错误：" + errMsg);
            if(mCheckPayCallBack != null){
                mCheckPayCallBack.callBack("100","chech fail");
            }
        }
    };
    /**
     * 登录之后查询未处理的内购订单并补单
     */
    public void queryPurchases(){
        // Finishes paid one-time purchases after login, and again on each tick of the retry timer
        // from verifyPayment. It returns at once before login, since the server check needs
        // oauth_code.
        if (UserDataModel.getInstance().oauth_code == null || UserDataModel.getInstance().oauth_code.length() < 1) {
            return;
        }
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        billingClient.queryPurchasesAsync(
                queryPurchasesParams,
                new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
                        Log.i(TAG, "查询购买交易:先查询有没有没处理的订单 billingResult：" + billingResult + "  purchases:" + purchases);
                        // Every purchase in the PURCHASED state goes to deal_order, including
                        // those without an order id, which deal_order sends to promotion
                        // verification.
                        if (purchases.size() > 0) {
                            Iterator<Purchase> iter = purchases.iterator();
                            while (iter.hasNext()) {
                                Purchase purchase = iter.next();
                                Log.i(TAG, "查询购买交易 订单状态：" + purchase.getPurchaseState());
                                if (Purchase.PurchaseState.PURCHASED == purchase.getPurchaseState()) {
                                    Log.i(TAG, "查询购买交易 有已经支付了的订单，此时应该补单发货");
                                    // Grant entitlement to the user.
                                    //此时验证用户是否登陆了
                                    if (UserDataModel.getInstance().oauth_code != null && UserDataModel.getInstance().oauth_code.length() > 0) {
                                        // Login is tested again here because this runs when the
                                        // asynchronous query answers, not when it was started.
                                        SDKLog.d(TAG, "deal_order----2");
                                        deal_order(purchase);
                                    } else {
                                        SDKLog.d(TAG, "补单收到验证回调---- 但是用户还未登陆游戏");
                                    }
                                }
                            }
                        } else {
                            SDKLog.d(TAG, "查询订单，没有需要处理的订单 ----");
                        }
                    }
                }
        );
    }
    /**
     * Lists current subscriptions and sends every unacknowledged one through deal_sub_order.
     * old_token is overwritten for each entry, so it ends with the token of the last subscription
     * in the list; that is the purchase upgradeSub will replace.
     */
    public void querySub() {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryPurchasesAsync(
                queryPurchasesParams,
                new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
                        Log.i(TAG, "订阅查询 billingResult：" + billingResult + "  list:" + list);
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    Purchase item = (Purchase) list.get(i);
                                    // acknowledged is read from the raw JSON as text, so the test
                                    // below compares against the string "false". A missing key
                                    // yields "", which is handled like an acknowledged purchase.
                                    String ack = getGooglePurchaseState(item.getOriginalJson(), "acknowledged").toString();
                                    Log.d(TAG, "订阅查询 acknowledged :" + ack);
                                    //用于升降级
                                    old_token = getGooglePurchaseState(item.getOriginalJson(), "purchaseToken").toString();
                                    Log.d(TAG, "订阅查询 old_token :" + old_token);
                                    if (ack.equals("false")) {
                                        SDKLog.d(TAG, "订阅查询,有未消耗的订阅订单，执行处理");
                                        deal_sub_order(item);
                                    }
                                }
                            }
                        }
                    }
                }
        );
    }
    /**
     * Starts a one-time purchase. It looks the product up with the SKU API and launches a flow for
     * each returned detail. The game's order id must already be in UserDataModel.order_id, because
     * launchBilling_pay stores it in the purchase and deal_order reads it back for verification.
     * An empty product id returns with no callback.
     */
    public void purchaseGoogle(String product_id){
        if (product_id == null || product_id.length() < 1) {
            return;
        }
        List<String> skuList = new ArrayList<>();
        skuList.add(product_id);
        SDKLog.d(TAG, "谷歌支付 product_id：" + product_id);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        CommonModel.getInstance().pay_uploadEvent("1030","SDK调用渠道计费点校验接口",product_id,"","成功");
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result
                        SDKLog.d(TAG, "谷歌收银台onSkuDetailsResponse：支付CODE ："+billingResult.getResponseCode() + "    可购商品："+skuDetailsList+  "    DebugMessage："+billingResult.getDebugMessage());
                        // A lookup error or a null list reports the failure and calls
                        // rechargeFaile with 0. An OK result with an empty list launches nothing
                        // and calls nothing.
                        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null){
                            CommonModel.getInstance().pay_uploadEvent("1040","接收渠道计费点校验回调信息","",String.valueOf(billingResult.getResponseCode()),"成功");
                            for (SkuDetails skuDetails : skuDetailsList) {
                                launchBilling_pay(skuDetails,product_id,billingResult.getResponseCode());
                            }
                        }else{
                            CommonModel.getInstance().pay_uploadEvent("1040","接收渠道计费点校验回调信息","",billingResult.getDebugMessage(),"启动支付失败");
                            CommonModel.getInstance().orderFailed_upload(UserDataModel.getInstance().order_id,"调起谷歌收银台失败","","");
                            CommonModel.getInstance().showMsg(pay_activity, "payment failed: "+billingResult.getDebugMessage());
                            if (mRechargeCallBack != null) {
                                mRechargeCallBack.rechargeFaile(0, "");
                            }
                        }
                    }
                });
    }
    /**
     * Launches the flow for one SKU and packs its price into the profile id. The amount then comes
     * back inside the purchase itself, including purchases found later by a query.
     */
    private void launchBilling_pay(SkuDetails skuDetails,String product_id,int repsonse_code){
        String sku = skuDetails.getSku();
        mGoogle_Price = skuDetails.getPrice();
        mGoogle_Currency = skuDetails.getPriceCurrencyCode();
        String priceAmountMicros = String.valueOf(skuDetails.getPriceAmountMicros());
        SDKLog.d(TAG, "谷歌订单信息 google_Price："+mGoogle_Price+" google_Currency："+mGoogle_Currency+"  priceAmountMicros："+priceAmountMicros+"   sku："+sku+ "    skuDetails:"+skuDetails);
        if (product_id.equals(sku)){
            // For a product priced at 0.99 USD the map holds p as the store's formatted price, c
            // "USD", s "990000" (0.99 × 1,000,000 micros) and t "INAPP". It is then serialized as
            // JSON. is_sub reads t, and deal_order reads p, c and s.
            Map<String, String> params = new HashMap<>();
            params.put("p",mGoogle_Price);
            params.put("c",mGoogle_Currency);
            params.put("s",priceAmountMicros);
            params.put("t","INAPP");
            String  obfuscatedProfileIds = getStringByMap(params);
            // The order id becomes the account id. Its presence later tells these purchases apart
            // from promotions and subscription changes, which carry none.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(UserDataModel.getInstance().order_id)
                    .setObfuscatedProfileId(obfuscatedProfileIds)
                    .build();

            // launchBillingFlow only opens the purchase screen; the outcome arrives in
            // googlePay_purchasesUpdatedListener.
            billingClient.launchBillingFlow(pay_activity, billingFlowParams);
            CommonModel.getInstance().pay_uploadEvent("1050","SDK调用渠道支付接口",product_id,"","成功");
        }else {
            CommonModel.getInstance().orderFailed_upload(UserDataModel.getInstance().order_id, "product_id不匹配:" + product_id, "", "");
            CommonModel.getInstance().pay_uploadEvent("1040","接收渠道计费点校验回调信息","",String.valueOf(repsonse_code),"启动支付失败，product_id不匹配");
        }
    }
    /**
     * Entry point for subscriptions. It asks the server how this role should buy the product, then
     * starts a new subscription (purchase_way "0"), a downgrade ("-1") or an upgrade ("1"); any
     * other value does nothing. It needs UserDataModel.sub_rechargeBean filled in. The two change
     * cases also need an earlier querySub, so that old_token is set.
     */
    public void subGoogle(RechargeCallBack _mRechargeCallBack,String product_id){
        mRechargeCallBack = _mRechargeCallBack;
        SDKLog.d(TAG, "subGoogle ----"+product_id);
        getSubType(new CommonCallBack() {
            @Override
            public void callback(String code, String obj) {
                if(code.equals("0")){
                    queryProductDetail(product_id, new SubCallBack() {
                        @Override
                        public void callback(String code,ProductDetails details) {
                            if(code.equals("1")){
                                startSub(details);
                            }
                        }
                    });
                }else if(code.equals("-1")){//降级
                    upgradeSub(pay_activity,product_id,false);
                }else if(code.equals("1")){//升级
                    upgradeSub(pay_activity,product_id,true);
                }
            }
        });
    }
    /**
     * Posts role id, server id and game product id with a sign to the subscription-type endpoint.
     * Only a reply with code "1" calls _callBack, passing data.purchase_way as its code. Other
     * codes, parse errors and network failures only show a message, so subGoogle goes no further.
     */
    private void getSubType(CommonCallBack _callBack){
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_code",UserDataModel.getInstance().oauth_code);
        params.put("role_id",UserDataModel.getInstance().sub_rechargeBean.getRoleId());
        params.put("server_id",UserDataModel.getInstance().sub_rechargeBean.getServerId());
        params.put("game_product_id",UserDataModel.getInstance().sub_rechargeBean.getProductId());
        // The sign is computed before the sign key is added, so it covers just the four fields
        // above.
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(APIConstants.SUB_TYPE, params, new OkCallback() {
            @Override
            public void onResponse(String strOauth) {
                SDKLog.d(TAG, "获取订阅类型 onResponse ----"+strOauth);
                try {
                    JSONObject jsonobj = new JSONObject(strOauth);
                    String code = jsonobj.optString("code");
                    if(code.equals("1")){
                        String data = jsonobj.optJSONObject("data").optString("purchase_way");
                        _callBack.callback(data,"");
                    }else {
                        CommonModel.getInstance().showMsg(pay_activity,jsonobj.optString("msg"));
                    }
                } catch (Exception e) {
                    CommonModel.getInstance().showMsg(pay_activity,e.toString());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                CommonModel.getInstance().showMsg(pay_activity,errMsg);
                SDKLog.d(TAG, "获取订阅类型 error----"+errMsg);
            }
        });
    }
    /**
     * Looks up one subscription product. When found, it stores the product in productDetails and
     * calls back with "1", then logs each offer's first pricing phase. With no match it shows a
     * message and does not call the callback.
     */
    public void queryProductDetail(String sub_id,SubCallBack _subCallBack){
        SDKLog.d(TAG, "查询订阅商品详情商品 sub_id----"+sub_id);
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(sub_id)
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()
                                ))
                        .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {
                        SDKLog.d(TAG, "查询订阅商品详情商品 "+"billingResult:"+billingResult+"  count:"+productDetailsList.size());
                        if (productDetailsList.size() > 0){
                            productDetails = productDetailsList.get(0);
                            _subCallBack.callback("1",productDetails);
                            List<ProductDetails.SubscriptionOfferDetails> list = productDetails.getSubscriptionOfferDetails();
                            SDKLog.d(TAG, "查询订阅商品详情商品 list------:"+productDetails);
                            for (ProductDetails.SubscriptionOfferDetails inf:list ) {
                                SDKLog.d(TAG, "查询订阅商品详情商品 "+" offerIdToken ------:"+inf.getOfferToken());
                                List<ProductDetails.PricingPhase> list_sub= inf.getPricingPhases().getPricingPhaseList();
                                ProductDetails.PricingPhase pricingPhase = list_sub.get(0);
                                SDKLog.d(TAG, "查询订阅商品详情商品 "+" PriceAmountMicros ------:"+pricingPhase.getPriceAmountMicros()+ "    PriceCurrencyCode:"+pricingPhase.getPriceCurrencyCode());
                            }
                        }else{
                            SDKLog.d(TAG, "没有对应的订阅商品");
                            CommonModel.getInstance().showMsg(pay_activity,"No subscription items");
                        }
                    }
                }
        );
    }
    /**
     * Launches a new subscription with the first offer and that offer's first pricing phase. Here
     * the profile JSON holds the micros amount under p, has no s key and sets t to "SUBS". For a
     * phase of 4.99 EUR it gives p "4990000" and c "EUR". deal_sub_order later sends p as
     * pay_amount. Errors from the builder or the launch are caught and shown.
     */
    private void startSub(ProductDetails _productDetails){
        ProductDetails.SubscriptionOfferDetails inf = _productDetails.getSubscriptionOfferDetails().get(0);
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(_productDetails)
                        .setOfferToken(inf.getOfferToken())
                        .build()
        );
        ProductDetails.PricingPhase pricingPhase = inf.getPricingPhases().getPricingPhaseList().get(0);
        String priceAmountMicros_s= ""+pricingPhase.getPriceAmountMicros();
        String priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
        Map<String, String> params = new HashMap<>();
        params.put("p",priceAmountMicros_s);
        params.put("c",priceCurrencyCode);
        params.put("t","SUBS");
        String  obfuscatedProfileIds = getStringByMap(params);
        try {
            SDKLog.d(TAG, "发起订阅购买 ----"+productDetailsParamsList+"  list:"+productDetailsParamsList.size());
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(UserDataModel.getInstance().order_id)
                    .setObfuscatedProfileId(obfuscatedProfileIds)
                    .build();
            billingClient.launchBillingFlow(pay_activity, billingFlowParams);
        }catch (Exception e){
            SDKLog.d(TAG, "发起订阅购买 ----"+e.toString());
            CommonModel.getInstance().showMsg(pay_activity,e.toString());
        }
    }
    /**
     * Replaces the subscription held in old_token with sub_id, using the first offer of the new
     * product. No account id is set on this flow, so the resulting purchase carries none, and the
     * listener's is_sub_upgrade test skips it.
     */
    public void upgradeSub(final Activity _activity, final String sub_id, final boolean isup) {
        queryProductDetail(sub_id, new SubCallBack() {
            @Override
            public void callback(String code, ProductDetails productDetails_) {
                if(code.equals("1")){
                    if(productDetails_ == null){
                        CommonModel.getInstance().showMsg(_activity,"upgradeSub productDetails is null");
                        return;
                    }
                    // Still empty when querySub has not run or found no subscription.
                    if(old_token.length()<1){
                        CommonModel.getInstance().showMsg(_activity,"您未订阅相关商品");
                        return;
                    }
                    List<ProductDetails.SubscriptionOfferDetails> list = productDetails_.getSubscriptionOfferDetails();
                    SDKLog.d(TAG, "查询订阅商品详情商品 "+" list count:"+list.size());
                    String offerToken = list.get(0).getOfferToken();
                    List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                    productDetailsParamsList.add(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails_)
                                    .setOfferToken(offerToken)
                                    .build()
                    );
                    // Upgrade: the new plan starts now at full price
                    // (IMMEDIATE_AND_CHARGE_FULL_PRICE). Downgrade: the change takes effect when
                    // the current period ends (DEFERRED).
                    int mode = isup?BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE:BillingFlowParams.ProrationMode.DEFERRED;
                    BillingFlowParams billingFlowParams = BillingFlowParams
                            .newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .setSubscriptionUpdateParams(
                                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                            .setOldPurchaseToken(old_token)
                                            .setReplaceProrationMode(mode)
                                            .build())
                            .build();
                    billingClient.launchBillingFlow(_activity, billingFlowParams);
                }else {
                    SDKLog.d(TAG, "upgradeSub code:"+code);
                }
            }
        });
    }
    /**
     * Receives the result of every flow launched on this client. Each purchase is tested in this
     * order: no order id is treated as a subscription change and skipped; t equal to "SUBS" goes
     * to deal_sub_order; anything else is a one-time purchase, sent to deal_order once it is paid
     * and the user is logged in.
     */
    private PurchasesUpdatedListener googlePay_purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            SDKLog.d(TAG, "谷歌支付回调--purchases:" + purchases);
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    try {
                        SDKLog.d(TAG, "purchase:" + purchase);
                        // The change test runs first and needs only the account id. Any purchase
                        // without one, including a promotion, stops here.
                        if(is_sub_upgrade(purchase)){
                            SDKLog.d(TAG, "是订阅升降级，不用处理");
                        }else if(is_sub(purchase)){
                            SDKLog.d(TAG, "deal_sub_order处理订阅");
                            deal_sub_order(purchase);
                        }else {
                            SDKLog.d(TAG, "deal_order处理内购");
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                SDKLog.d(TAG, "订单状态已经支付，接下来去服务端验证");

                                // When not logged in, the failure is reported under the purchase's
                                // own order id and the purchase is left unconsumed. The
                                // queryPurchases run after login can then finish it.
                                if (UserDataModel.getInstance().oauth_code != null && UserDataModel.getInstance().oauth_code.length() > 0) {
                                    CommonModel.getInstance().pay_uploadEvent("1060","接收渠道支付回调信息","",purchase.getOriginalJson(),"成功");
                                    SDKLog.d(TAG, "deal_order----3");
                                    deal_order(purchase);
                                }else {
                                    SDKLog.d(TAG, "收到已经支付的订单信息，但是mOauth_code为空，说明还没登陆");
                                    String _package_name = getGooglePurchaseState(purchase.getOriginalJson(), "obfuscatedAccountId");
                                    CommonModel.getInstance().orderFailed_upload(_package_name,"收到回调，但是还没登陆,这是补单","","");
                                    String token = purchase.getPurchaseToken();
                                    CommonModel.getInstance().pay_uploadEvent("1060","接收渠道支付回调信息","",token,"mOauth_code为空，说明还没登陆,这是重新登录收到的谷歌补单");
                                }
                            }else {
                                // The length test limits these reports to calls where a current
                                // order id exists. verifyPayment empties that id after success, so
                                // a later callback reports nothing here.
                                if(UserDataModel.getInstance().order_id.length()>2){
                                    CommonModel.getInstance().orderFailed_upload(UserDataModel.getInstance().order_id,"收到回调，但是是没有付款的订单","","");
                                    CommonModel.getInstance().pay_uploadEvent("1060","接收渠道支付回调信息","",purchase.getOriginalJson(),"没有付款的订单");
                                }
                                SDKLog.d(TAG, "收到支付回调----这是没有付款的订单 purchaseToken:"+ purchase.getPurchaseToken());
                            }
                        }
                    }catch (Exception e){
                        // An exception affects only its own purchase; the loop goes on with the
                        // next one.
                        CommonModel.getInstance().orderFailed_upload(UserDataModel.getInstance().order_id,"谷歌支付回调遍历订单数组发生错误","","");
                        CommonModel.getInstance().pay_uploadEvent("1060","接收渠道支付回调信息","","","收到谷歌支付回调 遍历订单数组发生错误");
                        Toast.makeText(pay_activity, "PurchasesUpdatedListener error"+e, Toast.LENGTH_SHORT).show();
                    }
                }
            }else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                SDKLog.d(TAG, "谷歌支付回调----取消支付 ");
                if(UserDataModel.getInstance().order_id.length()>2){
                    CommonModel.getInstance().orderFailed_upload(UserDataModel.getInstance().order_id,"用户取消了支付","","");
                    CommonModel.getInstance().pay_uploadEvent("1060","接收渠道支付回调信息","",String.valueOf(responseCode),"支付取消");
                }
                // Handle an error caused by a user cancelling the purchase flow.
                if (mRechargeCallBack != null) {
                    mRechargeCallBack.rechargeCancel();
                }
            }else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // The item is still owned from an earlier unfinished purchase. Owned purchases are
                // queried and finished instead of reporting a failure to the game.
                CommonModel.getInstance().orderFailed_upload(UserDataModel.getInstance().order_id,"已存在这个未完成订单，接下来要去查询订单","","");
                CommonModel.getInstance().pay_uploadEvent("1060","接收渠道支付回调信息","",String.valueOf(responseCode),"已存在这个未完成订单，需要去查询验证");
                SDKLog.d(TAG, "谷歌支付回调----已存在这个未完成订单，接下来要去查询订单");
                queryPurchases();
            } else {
                if(UserDataModel.getInstance().order_id.length()>2){
                    CommonModel.getInstance().orderFailed_upload(UserDataModel.getInstance().order_id,"谷歌支付回调，未知错误","","");
                    CommonModel.getInstance().pay_uploadEvent("1060","接收渠道支付回调信息","",String.valueOf(responseCode),"收到未知错误回调");
                }
                // Handle any other error codes.
                SDKLog.d(TAG, "初始化 BillingClient 的回调----还有很多其他状态，判断进行相应处理：" + responseCode+"  purchases:"+purchases);
                // Any other response code is passed to the game as the failure code.
                if (mRechargeCallBack != null) {
                    mRechargeCallBack.rechargeFaile(responseCode, "");
                }
            }
        }
    };
    /**
     * Finishes one paid one-time purchase. Without an order id it goes to promotion verification.
     * Otherwise price data is read back from the profile JSON written by launchBilling_pay, and
     * everything is sent to verifyPayment. A profile that is not JSON leaves the price fields
     * empty, but the check still runs.
     */
    private void deal_order(Purchase purchases){
        SDKLog.d(TAG, "处理订单 purchases----"+ purchases);
        SDKLog.d(TAG, "处理订单----购买状态 成功 PurchaseState:"+purchases.getPurchaseState());
        String _package_name = getGooglePurchaseState(purchases.getOriginalJson(), "obfuscatedAccountId");
        if (_package_name == null || _package_name.length()<= 1){
            verify_promotion(getGooglePurchaseState(purchases.getOriginalJson(), "packageName"),getGooglePurchaseState(purchases.getOriginalJson(),"productId"),purchases.getPurchaseToken());
            return;
        }
        String product_id = getGooglePurchaseState(purchases.getOriginalJson(), "productId");
        String obfuscatedProfileId = getGooglePurchaseState(purchases.getOriginalJson(), "obfuscatedProfileId");
        String google_Price = "";
        String google_Currency = "";
        String google_priceAmountMicros = "";
        try {
            JSONObject jsonobj = new JSONObject(obfuscatedProfileId);
                google_Price = jsonobj.optString("p");
                google_Currency = jsonobj.optString("c");
                google_priceAmountMicros = jsonobj.optString("s");
        } catch (JSONException e) {
            SDKLog.d(TAG, "处理订单 透传参数解析失败:" + e);
        }
        String signature = purchases.getSignature();
        String token = purchases.getPurchaseToken();
        SDKLog.d(TAG, "处理订单，接下来服务端验证");
        // The purchase token is passed twice: once as a request field, and once as the token to
        // consume after a successful check.
        verifyPayment(pay_activity,_package_name,product_id,token,google_Price,google_Currency,UserDataModel.getInstance().oauth_code,purchases.getOriginalJson(),signature,token,google_priceAmountMicros);
    }
    //走服务端验证
    private void verifyPayment(final Activity mActivity,String order_id, String product_id, String token, String pay_amount, String currency_type, String oauth_code, String inapp_purchase_data, String inapp_data_signature, final String _purchaseToken,String amount_micros){
        // On code "1" it clears the retry state and timer, empties the current order id, consumes
        // the item, reloads user data and fires the payment event. On any other code it starts a
        // timer, unless one is already running, that runs queryPurchases every 20 s. Ticks at 0,
        // 20, 40, 60 and 80 s each re-query and raise query_count from 1 to 5. The tick at 100 s
        // sees 5, resets the state and cancels.
        SDKLog.d(TAG, "谷歌支付完毕 现在去服务端验证----");
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", order_id);
        params.put("oauth_code", oauth_code);
        params.put("inapp_purchase_data", inapp_purchase_data);
        params.put("inapp_data_signature", inapp_data_signature);
        params.put("package_name", UserDataModel.getInstance().package_name);
        params.put("game_order_id", UserDataModel.getInstance().game_order_id);
        params.put("product_id", product_id);
        params.put("token", token);
        params.put("pay_amount", pay_amount);
        params.put("amount_micros", amount_micros);
        params.put("currency_type", currency_type);
        checkGooglePay(pay_activity, params, new CheckPayCallBack() {
            @Override
            public void callBack(String code, String msg) {
                SDKLog.d(TAG, "验证订单完毕 code:"+code+"  msg:"+msg);
                if(code.equals("1")){
                    CommonModel.getInstance().pay_uploadEvent("1070","SDK请求SDK服务端渠道支付接口",check_orderid_url,code,"成功");
                    query_count = 0;
                    is_checking = false;
                    if(mTimer != null){
                        mTimer.cancel();
                    }
                    // Emptied after success, so listener failure reports, which need an id longer
                    // than 2 characters, stop. consume_order gets the id from the parameter, which
                    // was captured earlier.
                    UserDataModel.getInstance().order_id = "";
                    consume_order(_purchaseToken,order_id);
                    getUserData();
                    SDKLog.d(TAG, "SDK支付打点------");
                    CommonModel.getInstance().get_event(mActivity);
                }else{
                    CommonModel.getInstance().pay_uploadEvent("1070","SDK请求SDK服务端渠道支付接口",check_orderid_url,"code:"+code+"  msg:"+msg,"服务端校验失败，执行补单");
                    SDKLog.d(TAG, "is_checking:  "+String.valueOf(is_checking));
                    // While a retry loop runs, each later failure returns here. The loop's own
                    // re-queries pass back through deal_order and this callback.
                    if(is_checking) return;
                    mTimer = new Timer();
                    TimerTask checkTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                if(query_count == 5){
                                    is_checking = false;
                                    query_count = 0;
                                    mTimer.cancel();
                                    return;
                                }
                                is_checking = true;
                                loop_check_order();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // First run at once, then every 1000 × 20 ms = 20 s.
                    mTimer.schedule(checkTask, 0, 1000*20);
                }
            }
        });
    }
    /**
     * One retry step: it lists owned purchases again, which sends each paid one back through
     * deal_order and verifyPayment, and then counts the attempt.
     */
    private void loop_check_order(){
        queryPurchases();
        query_count++;
        SDKLog.d(TAG, "循环执行补单------" + query_count);
    }
    protected LoadingDialog loadingView;
    /**
     * Signs and posts the one-time check. The reply goes to googlePayCheckCallback, which forwards
     * it to the callback stored here.
     */
    public void checkGooglePay(final Activity mActivity, Map<String, String> params, CheckPayCallBack _mCheckPayCallBack) {
        mCheckPayCallBack = _mCheckPayCallBack;
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("oauth_code", params.get("oauth_code"));
        data.put("order_id", params.get("order_id"));
        data.put("game_order_id", params.get("game_order_id"));
        data.put("package_name", params.get("package_name"));
        data.put("product_id", params.get("product_id"));
        data.put("token", params.get("token"));
        data.put("inapp_purchase_data", params.get("inapp_purchase_data"));
        data.put("inapp_data_signature", params.get("inapp_data_signature"));
        data.put("pay_amount", params.get("pay_amount"));
        data.put("currency_type", params.get("currency_type"));
        data.put("amount_micros", params.get("amount_micros"));
        // The sign covers the eleven fields put before it.
        data.put("sign", UserDataModel.getMD5Sing1(data));
        // This URL with its query string is built only for logging and event reports; the request
        // is the POST below.
        check_orderid_url=hashMapTOgetParams(data,APIConstants.CHECK_PAY_URL);
        Log.d(TAG,"谷歌订单验证url："+check_orderid_url);
        OkHttp.post(APIConstants.CHECK_PAY_URL, data, googlePayCheckCallback);
    }

    /**
     * Only code "1" counts as success, and it also reports rechargeSuccess to the game. Parse
     * errors and network failures become code "100", which verifyPayment treats as a failed check
     * and retries.
     */
    protected OkCallback googlePayCheckCallback = new OkCallback() {
        @Override
        public void onResponse(String strOauth) {
            SDKLog.d(TAG, "谷歌支付验证回调返回数据：" + strOauth);
            if (strOauth != null && strOauth.length() > 1) {
                try {
                    JSONObject jsonobj = new JSONObject(strOauth);
                    String code = jsonobj.optString("code");
                    if(mCheckPayCallBack != null){
                        mCheckPayCallBack.callBack(code,jsonobj.optString("msg"));
                    }
                    if (mRechargeCallBack != null && "1".equals(code)) {
                        mRechargeCallBack.rechargeSuccess(UserDataModel.getInstance().userAccount);
                    }
                } catch (Exception e) {
                    if(mCheckPayCallBack != null){
                        mCheckPayCallBack.callBack("100","chech fail");
                    }
                }
            }
        }

        @Override
        public void onFailure(String errMsg) {
            closeLoading(pay_activity);
            SDKLog.d(TAG, "谷歌支付验证回调错误：" + errMsg);
            if(mCheckPayCallBack != null){
                mCheckPayCallBack.callBack("100","chech fail");
            }
        }
    };
    /**
     * 走服务端接口验证优惠
     */
    private void verify_promotion(String package_name,String product_id,String token){
        // Verifies a purchase made without an order id, using the current role's server id and
        // role id. With no server id it returns before any request. A failure reading the role
        // data is caught and logged.
        SDKLog.d(TAG, "谷歌促销服务端验证----");
        String server_id = "";
        String role_id = "";
        try {
            server_id = (String) UserDataModel.getInstance().roleDataParams.get("server_id");
            role_id = (String) UserDataModel.getInstance().roleDataParams.get("role_id");
            if(!Phoneuitl.not_empty(server_id)){
                SDKLog.d(TAG, "谷歌促销服务端验证 server_id为空，返回----");
                return;
            }
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("oauth_code", UserDataModel.getInstance().oauth_code);
            data.put("package_name", package_name);
            data.put("product_id", product_id);
            data.put("server_id", server_id);
            data.put("role_id", role_id);
            data.put("token", token);
            data.put("sign", UserDataModel.getMD5Sing1(data));
            String url = hashMapTOgetParams(data, APIConstants.CHECK_Promotion_URL);
            Log.d(TAG, "谷歌促销验证url：" + url);
            OkHttp.post(APIConstants.CHECK_Promotion_URL, data, new OkCallback() {
                @Override
                public void onResponse(String strOauth) {
                    SDKLog.d(TAG, "谷歌促销验证回调返回数据：" + strOauth);
                    if (strOauth != null && strOauth.length() > 1) {
                        try {
                            JSONObject jsonobj = new JSONObject(strOauth);
                            String code = jsonobj.optString("code");
                            // On code "1" it only logs; nothing here consumes the purchase.
                            if (code.equals("1")) {
                                SDKLog.d(TAG, "谷歌促销验证成功，消耗订单");
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    SDKLog.d(TAG, "谷歌支付验证回调错误：" + errMsg);
                }
            });
        }catch (Exception e){
            SDKLog.d(TAG, "解析server_id失败，返回");
        }
    }
    /**
     * ----------------------------------------订阅支付start--------------------------------------------------
     * @param purchase
     */
    private void deal_sub_order(Purchase purchase){
        // Reads the purchase the same way deal_order does, but for subscriptions, with no
        // promotion branch and no s value. An empty account id is sent as the order id unchanged.
        SDKLog.d(TAG, "处理订阅订单 purchases----"+ purchase);
        SDKLog.d(TAG, "处理订阅订单----购买状态 成功 PurchaseState:"+purchase.getPurchaseState());
        String _package_name = getGooglePurchaseState(purchase.getOriginalJson(), "obfuscatedAccountId");
        String product_id = getGooglePurchaseState(purchase.getOriginalJson(), "productId");
        String obfuscatedProfileId = getGooglePurchaseState(purchase.getOriginalJson(), "obfuscatedProfileId");
        String google_Price = "";
        String google_Currency = "";
        try {
            JSONObject jsonobj = new JSONObject(obfuscatedProfileId);
            google_Price = jsonobj.optString("p");
            google_Currency = jsonobj.optString("c");
        } catch (JSONException e) {
            SDKLog.d(TAG, "处理订阅订单 透传参数解析失败:" + e);
        }
        String token = purchase.getPurchaseToken();
        SDKLog.d(TAG, "处理订阅订单，接下来服务端验证");
        verifySub(pay_activity,_package_name,product_id,token,google_Price,google_Currency,purchase);
    }
    /**
     * 判断是否是订阅
     */
    private boolean is_sub(Purchase purchase){
        // Only a profile JSON whose t equals "SUBS" counts as a subscription. A missing profile,
        // or one that is not JSON, means a one-time purchase.
        String obfuscatedProfileId = getGooglePurchaseState(purchase.getOriginalJson(), "obfuscatedProfileId");
        try{
            JSONObject jsonobj = new JSONObject(obfuscatedProfileId);
            if(jsonobj.optString("t").equals("SUBS")){
                return true;
            }
        } catch (JSONException e) {
        }
        return false;
    }
    /**
     * 判断是否是订阅升级或降级
     */
    private boolean is_sub_upgrade(Purchase purchase){
        // Returns true for an account id shorter than 2 characters, so "" and "x" count as changes
        // while any real order id falls through to false.
        try{
            String _package_name = getGooglePurchaseState(purchase.getOriginalJson(), "obfuscatedAccountId");
            if(_package_name == null || _package_name.length()<2){
                return true;
            }else {
                SDKLog.d(TAG,"判断是订阅升降级:0");
            }
        } catch (Exception e) {
        }
        return false;
    }
    /**
     * pay_no carries the store's order id from the purchase JSON, next to the game's order id in
     * order_id. Success acknowledges the subscription. Failure only shows a message, so the
     * subscription stays unacknowledged and the next querySub tries it again.
     */
    private void verifySub(final Activity mActivity,String order_id, String product_id, String token, String pay_amount, String currency_type,final Purchase purchase){
        SDKLog.d(TAG, "谷歌订阅支付完毕 现在去服务端验证----");
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", order_id);
        params.put("oauth_code", UserDataModel.getInstance().oauth_code);
        params.put("package_name", UserDataModel.getInstance().package_name);
        params.put("game_order_id", UserDataModel.getInstance().game_order_id);
        params.put("product_id", product_id);
        params.put("token", token);
        params.put("pay_amount", pay_amount);
        params.put("currency_type", currency_type);
        params.put("pay_no", getGooglePurchaseState(purchase.getOriginalJson(), "orderId"));
        checkGoogleSub(mActivity, params, new CheckPayCallBack() {
            @Override
            public void callBack(String code, String msg) {
                SDKLog.d(TAG, "验证订阅订单完毕 code:"+code+"  msg:"+msg);
                if(code.equals("1")){
                    consume_sub(purchase);
                }else{
                    CommonModel.getInstance().showMsg(mActivity,"订阅订单验证失败");
                }
            }
        });
    }
    /**
     * Signs the nine fields and posts them; the reply is handled by googleSubCheckCallback.
     */
    public void checkGoogleSub(final Activity mActivity, Map<String, String> params, CheckPayCallBack _mCheckPayCallBack) {
        mCheckPayCallBack = _mCheckPayCallBack;
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("oauth_code", params.get("oauth_code"));
        data.put("order_id", params.get("order_id"));
        data.put("game_order_id", params.get("game_order_id"));
        data.put("package_name", params.get("package_name"));
        data.put("product_id", params.get("product_id"));
        data.put("token", params.get("token"));
        data.put("pay_amount", params.get("pay_amount"));
        data.put("pay_no", params.get("pay_no"));
        data.put("currency_type", params.get("currency_type"));
        data.put("sign", UserDataModel.getMD5Sing1(data));
        check_orderid_url=hashMapTOgetParams(data,APIConstants.CHECK_SUB_URL);
        Log.d(TAG,"谷歌订阅订单验证url："+check_orderid_url);
        OkHttp.post(APIConstants.CHECK_SUB_URL, data, googleSubCheckCallback);
    }
    private void consume_order(String _purchaseToken,String order_id){
        /**
         * 服务端验证通过后消耗一次性商品
         */
        String purchaseToken = _purchaseToken;
        // Consuming marks the one-time item as used, which removes it from owned-purchase queries
        // and lets it be bought again. If the client is missing or not connected, only an event is
        // reported and the item stays owned for the next query to find.
        if(billingClient == null || !billingClient.isReady()){
            CommonModel.getInstance().pay_uploadEvent("1080","SDK调用游戏回调接口通知支付结果",purchaseToken,"billingClient为null或者！isReady()","消耗商品失败1");
            return;
        }
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String token) {
                Log.i(TAG,"消耗商品onConsumeResponse: billingResult "+billingResult.toString()+" token : "+token);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SDKLog.d(TAG, "消耗商品 成功");
                    CommonModel.getInstance().pay_uploadEvent("1080","SDK调用游戏回调接口通知支付结果",token,String.valueOf(billingResult.getResponseCode()),"成功");
                } else {
                    CommonModel.getInstance().pay_uploadEvent("1080","SDK调用游戏回调接口通知支付结果",token,String.valueOf(billingResult.getResponseCode()),"失败");
                    SDKLog.d(TAG, "消耗商品 失败"+billingResult.getResponseCode()+" msg :"+billingResult.getDebugMessage());
                }
            }
        };
        billingClient.consumeAsync(consumeParams, listener);
    }
    public void consume_sub(Purchase purchase) {
        // Subscriptions are acknowledged, not consumed. Only paid purchases not yet marked
        // acknowledged are sent; the result is only logged.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    SDKLog.d(TAG,"消耗订阅订单: "+billingResult.toString());
                }
            };
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        }
    }
    /**
     * Asks Play to show transactional in-app messages over the given activity; both known result
     * codes are only logged.
     */
    public void sub_inapp_mess(Activity activity){
        InAppMessageParams inAppMessageParams = InAppMessageParams.newBuilder()
                .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
                .build();
        InAppMessageResponseListener responseListener = new InAppMessageResponseListener() {
            @Override
            public void onInAppMessageResponse(InAppMessageResult inAppMessageResult) {
                if (inAppMessageResult.getResponseCode() == InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED){
                    SDKLog.d(TAG,"sub_inapp_mess  NO_ACTION_NEEDED");
                }else if(inAppMessageResult.getResponseCode() == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED){
                    SDKLog.d(TAG,"sub_inapp_mess  SUBSCRIPTION_STATUS_UPDATED");
                }
            }
        };
        billingClient.showInAppMessages(activity, inAppMessageParams, responseListener);
    }
    /**
     * ----------------------------------------订阅支付end--------------------------------------------------
     */

    public void query_product_information(String product_id){
        // Fetches the display price and currency of one product once: after a price longer than
        // one character is stored, later calls return at once. Each returned detail overwrites the
        // values in UserDataModel and passes them on through upDate_Currency.
        if (product_id == null || product_id.length() < 1) {
            return;
        }
        if(UserDataModel.getInstance().payment_currency_price.length() >1){
            return;
        }
        List<String> skuList = new ArrayList<>();
        skuList.add(product_id);
        SDKLog.d(TAG, "谷歌商品信息查询 product_id："+product_id);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null){
                            for (SkuDetails skuDetails : skuDetailsList) {
                                UserDataModel.getInstance().payment_currency = skuDetails.getPriceCurrencyCode();
                                UserDataModel.getInstance().payment_currency_price = skuDetails.getPrice();
                                CommonModel.getInstance().upDate_Currency(UserDataModel.getInstance().payment_currency,UserDataModel.getInstance().payment_currency_price);
                            }
                        }
                        // Process the result
                        SDKLog.d(TAG, "谷歌商品信息查询 支付CODE ："+billingResult.getResponseCode() + "    可购商品："+skuDetailsList+  "    DebugMessage："+billingResult.getDebugMessage() +"  currency ："+UserDataModel.getInstance().payment_currency + "    currency_price："+UserDataModel.getInstance().payment_currency_price);
                    }
                });
    }
    public void onResume(Activity activity) {
        SDKLog.d(TAG, "-------onResume");
        if (UserDataModel.getInstance().oauth_code == null) {
            return;
        }
        if (UserDataModel.getInstance().oauth_code.length() < 1) {

        }
    }
    /**
     * 解析谷歌返回的原始数据
     * @param data
     * @return
     */
    public String getGooglePurchaseState(String data, String state) {
        // Returns the named field of the purchase JSON as text. A missing key gives "" through
        // optString, and invalid JSON also gives "". Booleans and numbers come back as strings, so
        // acknowledged yields "false" or "true".
        try {
            JSONObject jsonObj = new JSONObject(data);
            data = jsonObj.optString(state);
        } catch (JSONException e) {
            e.printStackTrace();
            data = "";
        }
        return data;
    }

    /**
     * hashMap拼接参数
     * 传递get请求
     * @param hashMap
     */
    public static synchronized String hashMapTOgetParams(HashMap<String, Object> hashMap,String load_url) {
        // Returns null for a null or empty map or an empty URL. Otherwise, for example, URL "u"
        // with {a=1, b="x y"} gives "u?a=1&b=x+y". Pair order follows HashMap iteration, so it is
        // not fixed.
        if (hashMap == null || hashMap.size() <= 0 || TextUtils.isEmpty(load_url)) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder(load_url);
        stringBuilder.append("?");

        for (String key : hashMap.keySet()) {
            try {
                stringBuilder.append(key).append("=");
                stringBuilder.append(URLEncoder.encode(String.valueOf(hashMap.get(key)),"UTF-8"));
                stringBuilder.append("&");
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG,e.getLocalizedMessage());
            }
        }
        // Drops the "&" left after the last pair.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        SDKLog.d(TAG, "post:" + stringBuilder.toString());
        return stringBuilder.toString();
    }
    /**
     * Serializes a flat string map to JSON text, as used for the profile id; returns "" if that
     * fails.
     */
    public String getStringByMap(Map<String, String> maps){
        String str = "";
        try {
            JSONObject json = new JSONObject(maps);
            str = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * Reloads user data after a verified payment, and caches it under link_userdata only for code
     * "1" with data longer than one character.
     */
    private void getUserData(){
        CommonModel.getInstance().get_userdata(new CommonCallBack() {
            @Override
            public void callback(String code, String data) {
                SDKLog.d(TAG,"getUser_data  code :"+code+"   data:"+data);
                if(code.equals("1") && data != null && data.length()>1){
                    SPUtil.put(pay_activity,"link_userdata",data);
                }
            }
        });
    }
    /**
     * Reuses one dialog while calls come from the activity it was made for, and always runs on
     * the UI thread, so it can be called from network callbacks.
     */
    private void showLoading(final Activity load_activity) {
        load_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView == null || loadingView.getOwnerActivity() != load_activity) {
                    loadingView = new LoadingDialog(load_activity).setInterceptBack(false).setDimissListener(new LoadingDialog.DismissListener() {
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
     * Runs on the UI thread so network callbacks can call it; does nothing when no dialog has been
     * created.
     */
    private void closeLoading(Activity _activity) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.close();
                }
            }
        });
    }
}
