// Stand-in for Google Play Billing Library (com.android.billingclient.api); written here from its callers.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
