// Stand-in for Google Play Billing Library (com.android.billingclient.api); written here from its callers.
// The store is this process: it lists every product id asked for at one price per product type, keeps the
// purchases made through this client, and answers each purchase flow as a user who cancels without paying.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    /**
     * Set by test code only: while true, a purchase flow ends paid (a purchase with token, order id and JSON goes
     * to the PurchasesUpdatedListener) instead of the user cancelling.
     */
    public static volatile boolean testAnswersPaid = false;

    /** The store sells in US dollars. */
    private static final String CURRENCY = "USD";

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<Purchase>> held = new HashMap<>();
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        held.put(ProductType.INAPP, new ArrayList<Purchase>());
        held.put(ProductType.SUBS, new ArrayList<Purchase>());
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener l) {
        final List<Purchase> list = ready ? new ArrayList<>(purchases(params.productType)) : new ArrayList<Purchase>();
        final BillingResult r = connectionResult();
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onQueryPurchasesResponse(r, list);
            }
        });
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener l) {
        final BillingResult r = connectionResult();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (r.getResponseCode() != BillingResponseCode.OK) {
                    l.onSkuDetailsResponse(r, null);
                    return;
                }
                List<SkuDetails> list = new ArrayList<>();
                for (String sku : params.skus) {
                    long micros = priceMicros(params.type);
                    list.add(new SkuDetails(sku, params.type, formatPrice(micros), micros, CURRENCY));
                }
                l.onSkuDetailsResponse(r, list);
            }
        });
    }

    public void queryProductDetailsAsync(final QueryProductDetailsParams params, final ProductDetailsResponseListener l) {
        final BillingResult r = connectionResult();
        main.post(new Runnable() {
            @Override
            public void run() {
                List<ProductDetails> list = new ArrayList<>();
                if (r.getResponseCode() == BillingResponseCode.OK) {
                    for (QueryProductDetailsParams.Product p : params.products) {
                        list.add(details(p.productId, p.productType));
                    }
                }
                l.onProductDetailsResponse(r, list);
            }
        });
    }

    /**
     * Starts the purchase screen. It answers through the PurchasesUpdatedListener: ITEM_ALREADY_OWNED while the
     * product is held, else USER_CANCELED with no purchase (the user did not pay), or paid when a test asks so.
     */
    public BillingResult launchBillingFlow(Activity activity, final BillingFlowParams params) {
        if (!ready) {
            return connectionResult();
        }
        final String productId;
        final String type;
        if (params.skuDetails != null) {
            productId = params.skuDetails.getSku();
            type = params.skuDetails.type;
        } else {
            ProductDetails d = params.productDetailsParamsList.get(0).productDetails;
            productId = d.productId;
            type = d.productType;
        }
        final String packageName = activity.getPackageName();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (params.subscriptionUpdateParams == null && find(productId) != null) {
                    listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned."), null);
                } else if (!testAnswersPaid) {
                    listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled the purchase."), null);
                } else {
                    Purchase p = newPurchase(packageName, productId, type, params);
                    BillingFlowParams.SubscriptionUpdateParams u = params.subscriptionUpdateParams;
                    if (u != null && u.replaceProrationMode != BillingFlowParams.ProrationMode.DEFERRED) {
                        remove(u.oldPurchaseToken);
                    }
                    purchases(type).add(p);
                    listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(p));
                }
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener l) {
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean owned = remove(params.purchaseToken) != null;
                l.onConsumeResponse(owned ? result(BillingResponseCode.OK, "")
                        : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."), params.purchaseToken);
            }
        });
    }

    public void acknowledgePurchase(final AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener l) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (List<Purchase> list : held.values()) {
                    for (int i = 0; i < list.size(); i++) {
                        Purchase p = list.get(i);
                        if (p.getPurchaseToken().equals(params.purchaseToken)) {
                            try {
                                JSONObject json = new JSONObject(p.getOriginalJson()).put("acknowledged", true);
                                list.set(i, new Purchase(json.toString(), sign(json.toString())));
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                            l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
                            return;
                        }
                    }
                }
                l.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."));
            }
        });
    }

    /** No subscription here has a payment problem, so there is never a message to show. */
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, final InAppMessageResponseListener l) {
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onInAppMessageResponse(new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED));
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    private BillingResult connectionResult() {
        return ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private List<Purchase> purchases(String type) {
        List<Purchase> list = held.get(type);
        return list != null ? list : new ArrayList<Purchase>();
    }

    private Purchase find(String productId) {
        for (List<Purchase> list : held.values()) {
            for (Purchase p : list) {
                if (p.getProductId().equals(productId)) {
                    return p;
                }
            }
        }
        return null;
    }

    private Purchase remove(String token) {
        for (List<Purchase> list : held.values()) {
            for (Purchase p : list) {
                if (p.getPurchaseToken().equals(token)) {
                    list.remove(p);
                    return p;
                }
            }
        }
        return null;
    }

    private static ProductDetails details(String productId, String type) {
        if (!ProductType.SUBS.equals(type)) {
            return new ProductDetails(productId, type, null);
        }
        long micros = priceMicros(ProductType.SUBS);
        ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(formatPrice(micros), micros, CURRENCY, "P1M");
        String offerToken = Base64.encodeToString((productId + ":monthly").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return new ProductDetails(productId, type, Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(
                offerToken, new ProductDetails.PricingPhases(Collections.singletonList(phase)))));
    }

    /** The catalogue: one price a product type, a month of a subscription or one item. */
    private static long priceMicros(String type) {
        return ProductType.SUBS.equals(type) ? 4_990_000L : 990_000L;
    }

    private static String formatPrice(long micros) {
        NumberFormat f = NumberFormat.getCurrencyInstance(Locale.US);
        f.setCurrency(Currency.getInstance(CURRENCY));
        return f.format(micros / 1_000_000.0);
    }

    private static Purchase newPurchase(String packageName, String productId, String type, BillingFlowParams params) {
        try {
            String digits = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA." + digits.substring(0, 4) + "-" + digits.substring(4, 8) + "-" + digits.substring(8, 12))
                    .put("packageName", packageName)
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString().replace("-", ""))
                    .put("quantity", 1)
                    .put("acknowledged", false);
            if (ProductType.SUBS.equals(type)) {
                json.put("autoRenewing", true);
            }
            if (params.obfuscatedAccountId != null) {
                json.put("obfuscatedAccountId", params.obfuscatedAccountId);
            }
            if (params.obfuscatedProfileId != null) {
                json.put("obfuscatedProfileId", params.obfuscatedProfileId);
            }
            return new Purchase(json.toString(), sign(json.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A digest of the JSON stands in for Play's signature over it. */
    private static String sign(String json) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(d, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }
}
