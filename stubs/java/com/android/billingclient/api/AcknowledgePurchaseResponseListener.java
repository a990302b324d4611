// Stand-in for Google Play Billing Library (com.android.billingclient.api); written here from its callers.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
