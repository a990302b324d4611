package com.android.splus.sdk.apiinterface.privacyagreement;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.UserDataModel;

import java.util.HashMap;

/**
 * The customer-service web page, by extra "type_str":
 * "1" customer service (UserDataModel.customer_service_url), "2" survey (survey_url),
 * "3" FAQ (faq_url), "4" questionnaire (extra "questionnaire_url").
 * When the page moves on to an address that carries a "story_id" query parameter (a form was
 * sent), UserDataModel.mAihelpCallBack gets "1" with "story_id" and "code" from that address.
 */
public class CustomerServiceActivity extends Activity {
    private static final String TAG = "CustomerServiceActivity";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout(this, "activity_link_web"));
        String type_str = getIntent().getStringExtra("type_str");
        String url;
        if ("1".equals(type_str)) {
            url = UserDataModel.getInstance().customer_service_url;
        } else if ("2".equals(type_str)) {
            url = UserDataModel.getInstance().survey_url;
        } else if ("3".equals(type_str)) {
            url = UserDataModel.getInstance().faq_url;
        } else {
            url = getIntent().getStringExtra("questionnaire_url");
        }
        Log.d(TAG, "type_str:" + type_str + "  url:" + url);
        webView = findViewById(ResourceUtils.getId(this, "link_web_view"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                checkResult(url);
            }
        });
        findViewById(ResourceUtils.getId(this, "link_web_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.loadUrl(url);
    }

    private void checkResult(String url) {
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return;
        }
        String story_id = uri.getQueryParameter("story_id");
        if (Phoneuitl.not_empty(story_id) && UserDataModel.getInstance().mAihelpCallBack != null) {
            HashMap<String, String> data = new HashMap<>();
            data.put("story_id", story_id);
            data.put("code", uri.getQueryParameter("code"));
            UserDataModel.getInstance().mAihelpCallBack.callBack("1", data);
        }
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
