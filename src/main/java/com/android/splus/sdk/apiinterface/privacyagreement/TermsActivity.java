package com.android.splus.sdk.apiinterface.privacyagreement;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.splus.sdk.apiinterface.ResourceUtils;

/**
 * Shows the web page of extra "url_str" (privacy policy, terms of service, an announcement's
 * link, the update page). Links open inside the page; close or back leaves it.
 */
public class TermsActivity extends Activity {
    private static final String TAG = "TermsActivity";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout(this, "activity_link_web"));
        String url_str = getIntent().getStringExtra("url_str");
        Log.d(TAG, "url_str:" + url_str);
        webView = findViewById(ResourceUtils.getId(this, "link_web_view"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        findViewById(ResourceUtils.getId(this, "link_web_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.loadUrl(url_str);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
