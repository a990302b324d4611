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
 * link, the update page). Links open inside the page; close or back leaves it. The other web
 * screens (customer service, mini games, pay outside the SDK) are this screen with their own page.
 */
public class TermsActivity extends Activity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = pageUrl();
        Log.d(getClass().getSimpleName(), "url:" + url);
        if (isFinishing()) {
            return;
        }
        setContentView(ResourceUtils.getLayout(this, "activity_link_web"));
        webView = findViewById(ResourceUtils.getId(this, "link_web_view"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient());
        findViewById(ResourceUtils.getId(this, "link_web_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        webView.loadUrl(url);
    }

    /**
     * The page to show; a screen that has nothing to show here finishes instead.
     */
    protected String pageUrl() {
        return getIntent().getStringExtra("url_str");
    }

    protected WebViewClient webViewClient() {
        return new WebViewClient();
    }

    /**
     * Close, or back with no page to go back to.
     */
    protected void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
