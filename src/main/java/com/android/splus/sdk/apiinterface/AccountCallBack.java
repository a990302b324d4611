/*
 * Callback for login success, login failure with an int code, and account switches.
 */
package com.android.splus.sdk.apiinterface;

public interface AccountCallBack {

    void loginSuccess(String message);

    void loginFaile(int code, String message);

    void accountSwitchSucceeded(String message);

}
