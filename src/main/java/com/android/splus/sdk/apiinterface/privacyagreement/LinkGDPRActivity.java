/*
 * Full-screen agreement screen wired to four buttons. The two link buttons open TermsActivity with
 * the address in extra "url_str". Agree logs event 2040, stores the agreement and the current
 * version code, calls gdpr_commonCallBack and finishes. Refuse swaps this screen for the small
 * box. Because back is swallowed, only those two buttons leave.
 */
package com.android.splus.sdk.apiinterface.privacyagreement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.StartLogModel;
import com.android.splus.sdk.apiinterface.UserDataModel;

/**
 * The full agreement screen that UserDataModel.showPrivacy opens. Its links show url_privacy and
 * url_service in TermsActivity. Agree stores the agreement like LinkGDPR_small_Activity does and
 * reports ("1","agree") to gdpr_commonCallBack; refuse opens the small agreement box
 * (LinkGDPR_small_Activity), whose close comes back here. Back is swallowed.
 */
public class LinkGDPRActivity extends Activity {
    private static final String TAG = "LinkGDPRActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The full-screen flag is set before the content, so the layout is drawn with no status
        // bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResourceUtils.getLayout(this, "activity_link_gdpr"));

        findViewById(ResourceUtils.getId(this, "link_gdpr_privacy")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTerms(UserDataModel.getInstance().url_privacy);
            }
        });
        findViewById(ResourceUtils.getId(this, "link_gdpr_service")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTerms(UserDataModel.getInstance().url_service);
            }
        });
        findViewById(ResourceUtils.getId(this, "link_gdpr_agree")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意协议
                StartLogModel.getInstance().start_up2040("2040", "点击了同意按钮", "成功");
                // Stored as the string "1", so it must be read back with a String default through
                // SPUtil.get.
                SPUtil.put(LinkGDPRActivity.this, "have_agree", "1");
                // Records the version code at the moment of agreement; its stored type follows the
                // value's class through SPUtil.putValue.
                SPUtil.put(LinkGDPRActivity.this, "showPrivacy_code", UserDataModel.getInstance()._verson_code);
                // There is no null check, so gdpr_commonCallBack must be set before this screen
                // opens; it is called before finish.
                UserDataModel.getInstance().gdpr_commonCallBack.callback("1", "agree");
                finish();
            }
        });
        findViewById(ResourceUtils.getId(this, "link_gdpr_refuse")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拒绝后弹出小协议框
                startActivity(new Intent(LinkGDPRActivity.this, LinkGDPR_small_Activity.class));
                // Finishing keeps this screen from sitting under the small box.
                finish();
            }
        });
    }

    private void showTerms(String url) {
        // TermsActivity reads the page address from extra "url_str".
        Intent intent = new Intent(this, TermsActivity.class);
        intent.putExtra("url_str", url);
        startActivity(intent);
    }

    /**
     * Left empty on purpose, so the default behaviour of finishing the activity never runs.
     */
    @Override
    public void onBackPressed() {
        //拦截返回按钮，什么都不做
    }
}
