package com.android.splus.sdk.apiinterface.privacyagreement;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.UserDataModel;

/**
 * Pays outside the SDK, at the redirect_location of the order check (UserDataModel.cut_url).
 * pay_cut_type (rec_cut_type) "2" opens it in the system browser through
 * CommonModel.direct_cut_rec; any other type shows it here in a web view.
 */
public class LinkCutActivity extends Activity {
    private static final String TAG = "LinkCutActivity";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cut_url = UserDataModel.getInstance().cut_url;
        String rec_cut_type = UserDataModel.getInstance().rec_cut_type;
        Log.d(TAG, "rec_cut_type:" + rec_cut_type + "  cut_url:" + cut_url + "  order_json:" + UserDataModel.getInstance().order_json);
        if ("2".equals(rec_cut_type)) {
            CommonModel.getInstance().direct_cut_rec(this, cut_url);
            finish();
            return;
        }
        setContentView(ResourceUtils.getLayout(this, "activity_link_web"));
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
        webView.loadUrl(cut_url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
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
