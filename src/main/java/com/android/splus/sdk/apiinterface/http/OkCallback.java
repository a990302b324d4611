package com.android.splus.sdk.apiinterface.http;

/**
 * Result of OkHttp.post, delivered on the main thread: the reply body, or an error text.
 */
public interface OkCallback {
    void onResponse(String response);
    void onFailure(String error);
}
