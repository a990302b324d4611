/*
 * Callback interface whose one method takes no arguments and returns nothing.
 */
package com.android.splus.sdk.apiinterface;

public interface LogoutCallBack {
    void logoutCallBack();
}
