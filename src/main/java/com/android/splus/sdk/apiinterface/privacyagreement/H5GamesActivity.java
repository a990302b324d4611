package com.android.splus.sdk.apiinterface.privacyagreement;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.UserDataModel;

/**
 * The mini games page: the web page of extra "url_str". Leaving it (close, or back with no page
 * to go back to) reports "1" to UserDataModel.gamesBack, set by PayManager.to_games.
 */
public class H5GamesActivity extends Activity {
    private static final String TAG = "H5GamesActivity";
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
                close();
            }
        });
        webView.loadUrl(url_str);
    }

    private void close() {
        if (UserDataModel.getInstance().gamesBack != null) {
            UserDataModel.getInstance().gamesBack.callback("1", "");
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
