package com.android.splus.sdk._linksdk;

import com.android.billingclient.api.ProductDetails;

/**
 * Result of a subscription product query (PaymentModel.queryProductDetail): code "1" with the
 * first product's details.
 */
public interface SubCallBack {
    void callback(String code, ProductDetails productDetails);
}
