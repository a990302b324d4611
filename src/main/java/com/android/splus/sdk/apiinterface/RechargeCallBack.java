/*
 * Callback interface with three outcomes: success with an account, failure with a code and a
 * message, or cancel.
 */
package com.android.splus.sdk.apiinterface;

public interface RechargeCallBack {
    void rechargeSuccess(UserAccount account);
    void rechargeFaile(int code, String msg);
    void rechargeCancel();
}
