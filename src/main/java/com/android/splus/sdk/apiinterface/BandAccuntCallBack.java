/*
 * Callback interface whose one method takes a code string and a message string.
 */
package com.android.splus.sdk.apiinterface;

public interface BandAccuntCallBack {
    void bandSuccess(String code, String msg);
}
