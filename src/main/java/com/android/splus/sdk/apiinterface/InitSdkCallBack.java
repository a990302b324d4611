package com.android.splus.sdk.apiinterface;

/**
 * Called once init ends, on success and on failure alike: its is_success tells which
 * ("1" success, "" failure).
 */
public interface InitSdkCallBack {
    void initSdkSuccess(InitSDKModel initSDKModel);
}
