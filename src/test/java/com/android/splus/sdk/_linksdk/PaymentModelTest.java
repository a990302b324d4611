/*
 * Robolectric tests drive purchases by quota and by subscription through order check, order
 * creation and Play Billing. They also cover the currency and price taken from the price probe.
 * BillingClient.testAnswersPaid decides whether billing reports a paid purchase or an unpaid end,
 * and tearDown resets it to false. The callback writes each outcome into the shared result field
 * as one string, which the tests await and compare.
 */
package com.android.splus.sdk._linksdk;

import static com.android.splus.sdk._linksdk.ChannelTestSupport.await;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.init;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.UserAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

/** J11: purchase by quota through order check, order and Play Billing; subscription; currency and price. */
@RunWith(RobolectricTestRunner.class)
public class PaymentModelTest {
    /**
     * JUnit creates a new instance for each test, so this holder starts null every time; a test
     * clears it before a second purchase.
     */
    private final AtomicReference<String> result = new AtomicReference<>();

    @After
    public void tearDown() throws Exception {
        // The flag is static, so it is turned off here, or a paid setting would carry into the
        // next test.
        BillingClient.testAnswersPaid = false;
        ChannelTestSupport.reset();
    }

    /** The bean as GoogleUtil.googleRechargeByQuota fills it. */
    private static RechargeBean bean(String product) {
        // The fields are filled as the game fills them for a quota purchase; goods id and name
        // stay "".
        RechargeBean b = new RechargeBean();
        b.setRoleId("r1");
        b.setServerId("s1");
        b.setServerName("Server 1");
        b.setRoleName("Hero");
        b.setOrderId("game-order-1");
        b.setGoodsId("");
        b.setGoodsName("");
        b.setProductId(product);
        b.setLevelRole("10");
        b.setPext("cp-info");
        return b;
    }

    /**
     * Turns the three outcomes into strings: "paid " plus the account's oauth code, "fail " plus
     * the code, or "cancel".
     */
    private RechargeCallBack callback() {
        return new RechargeCallBack() {
            @Override
            public void rechargeSuccess(UserAccount account) {
                result.set("paid " + account.getOauth_code());
            }

            @Override
            public void rechargeFaile(int code, String msg) {
                result.set("fail " + code);
            }

            @Override
            public void rechargeCancel() {
                result.set("cancel");
            }
        };
    }

    @Test
    public void quotaPurchaseReachesPlayAndEndsUnpaid() throws Exception {
        Activity activity = init();
        login(activity, "1");
        PayManager.getInstance().rechargeByQuota(activity, bean("gem_60"), callback());
        assertTrue(await(10000, () -> result.get() != null));
        // With the flag off, billing ends unpaid and the purchase is reported as a cancel, not a
        // failure.
        assertEquals("cancel", result.get());
        assertEquals("gem_60", BackendServer.requests("/orders/payCheck").get(0).get("game_product_id"));
        assertEquals(1, BackendServer.requests("/orders").size());
        // The order is created once, but no paid purchase is sent to /orders/paygg for checking.
        assertTrue(BackendServer.requests("/orders/paygg").isEmpty());
    }

    @Test
    public void aFailedOrderCheckFailsThePurchase() throws Exception {
        Activity activity = init();
        login(activity, "1");
        // refused: no product
        PayManager.getInstance().rechargeByQuota(activity, bean(""), callback());
        assertTrue(await(10000, () -> result.get() != null));
        // getAndSet clears the holder so the next purchase's await waits for a new result.
        assertEquals("fail 0", result.getAndSet(null));

        // the check can't reach the server (an address the stand-in doesn't serve)
        String check = APIConstants.CHECK_ORDER_URL;
        // The order check is pointed at an unserved path; the finally block restores the static
        // field for later tests.
        APIConstants.CHECK_ORDER_URL = BackendServer.URL + "/down/orders/payCheck";
        try {
            PayManager.getInstance().rechargeByQuota(activity, bean("gem_60"), callback());
            assertTrue(await(10000, () -> result.get() != null));
            // An unreachable check fails with the same code 0 as a refused one.
            assertEquals("fail 0", result.get());
        } finally {
            APIConstants.CHECK_ORDER_URL = check;
        }
    }

    @Test
    public void paidPurchaseIsCheckedByTheServerAndConsumed() throws Exception {
        // Set before init so billing reports a paid purchase from the start.
        BillingClient.testAnswersPaid = true;
        Activity activity = init();
        String oauth = new org.json.JSONObject(login(activity, "1")).optString("oauth_code");
        PayManager.getInstance().rechargeByQuota(activity, bean("gem_60"), callback());
        assertTrue(await(10000, () -> result.get() != null));
        // The success callback's account holds the same oauth code the login returned.
        assertEquals("paid " + oauth, result.get());
        Map<String, String> check = BackendServer.requests("/orders/paygg").get(0);
        assertEquals("gem_60", check.get("product_id"));
        // The paid purchase is checked with the product and the game's own order id from the bean.
        assertEquals("game-order-1", check.get("game_order_id"));

        // consumed: the same product can be bought again (not ITEM_ALREADY_OWNED)
        result.set(null);
        PayManager.getInstance().rechargeByQuota(activity, bean("gem_60"), callback());
        assertTrue(await(10000, () -> result.get() != null));
        // A second purchase of the same product can only succeed if the first one was consumed.
        assertEquals("paid " + oauth, result.get());
    }

    @Test
    public void subscriptionIsBoughtCheckedAndItsPageOpens() throws Exception {
        BillingClient.testAnswersPaid = true;
        Activity activity = init();
        login(activity, "1");
        // Subscriptions go through rechargeBySub, and their check is posted to /subscribes/payGG.
        PayManager.getInstance().rechargeBySub(activity, bean("vip_month"), callback());
        assertTrue(await(10000, () -> result.get() != null));
        assertTrue(result.get(), result.get().startsWith("paid "));
        assertEquals("vip_month", BackendServer.requests("/subscribes/payGG").get(0).get("product_id"));

        // subDetails opens the store's subscriptions page as a started activity.
        PayManager.getInstance().subDetails(activity);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/account/subscriptions", page.getDataString());
    }

    @Test
    public void currencyAndPriceComeFromThePriceProbe() throws Exception {
        init();
        // Currency and symbol are read after init alone, with no login.
        assertEquals("USD", PayManager.getInstance().getPayment_currency());
        assertEquals("$", PayManager.getInstance().getPayment_currency_price());
        // The currency is also logged to the server in the background.
        assertTrue(await(5000, () -> !BackendServer.requests("/logs/userCurrency").isEmpty()));
        assertEquals("USD", BackendServer.requests("/logs/userCurrency").get(0).get("currency_type"));
    }
}
