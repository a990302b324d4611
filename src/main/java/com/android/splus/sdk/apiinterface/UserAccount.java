package com.android.splus.sdk.apiinterface;

/**
 * The logged-in account handed to the game after a payment.
 */
public interface UserAccount {
    String getOauth_code();
    String getG_sign();
}
