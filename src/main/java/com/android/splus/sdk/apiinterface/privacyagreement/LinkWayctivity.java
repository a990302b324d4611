/*
 * One layout shows one of three boxes. onCreate reads rec_show once, hides the views that mode
 * does not use, and wires the remaining buttons. Modes "1" and the pay choice report to wayBack
 * through back, which then finishes the screen. Mode "3" waits for CommonModel.logout_account
 * before finishing. The close button and the default back key finish without any callback.
 */
package com.android.splus.sdk.apiinterface.privacyagreement;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.splus.sdk.apiinterface.CommonCallBack;
import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.UserDataModel;

/**
 * One screen for three boxes, picked by UserDataModel.rec_show (set before the start):
 * "0" choose the pay way: wayBack gets ("0","1") for the SDK's pay, ("0","2") for the other way;
 * "1" the notice rec_tips: its OK button gives wayBack ("1","3");
 * "3" the account log-off notice from the logout_* fields: confirm asks CommonModel.logout_account
 * with logout_type and hands its result to logout_user_callback.
 * Close (or back) leaves without a callback.
 */
public class LinkWayctivity extends Activity {
    private static final String TAG = "LinkWayctivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout(this, "activity_link_way"));
        final UserDataModel data = UserDataModel.getInstance();
        // Captured once as a final local, so the handlers report the mode the screen opened with
        // even if the field changes later.
        final String rec_show = data.rec_show;
        Log.d(TAG, "rec_show:" + rec_show);
        TextView title = findViewById(ResourceUtils.getId(this, "link_way_title"));
        TextView content = findViewById(ResourceUtils.getId(this, "link_way_content"));
        TextView mark = findViewById(ResourceUtils.getId(this, "link_way_mark"));
        TextView time = findViewById(ResourceUtils.getId(this, "link_way_time"));
        Button sdkBtn = findViewById(ResourceUtils.getId(this, "link_way_sdk"));
        Button otherBtn = findViewById(ResourceUtils.getId(this, "link_way_other"));
        Button okBtn = findViewById(ResourceUtils.getId(this, "link_way_ok"));
        Button closeBtn = findViewById(ResourceUtils.getId(this, "link_way_close"));

        // Wired for every mode, but mode "1" hides the button, so there only OK or back can leave.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The "x".equals form makes a null rec_show fall through to the pay-way choice rather than
        // throwing.
        if ("3".equals(rec_show)) {
            //注销账号提示
            title.setText(data.logout_title);
            content.setText(data.logout_content);
            mark.setText(data.logout_content_mark);
            time.setText(data.logout_cooldown_time);
            sdkBtn.setVisibility(View.GONE);
            otherBtn.setVisibility(View.GONE);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The screen stays open until logout_account answers, then finishes whatever
                    // the code is.
                    CommonModel.getInstance().logout_account(LinkWayctivity.this, data.logout_type, new CommonCallBack() {
                        @Override
                        public void callback(String code, String msg) {
                            // The singleton is read again at answer time, so a listener set or
                            // cleared while the request ran is honoured.
                            if (UserDataModel.getInstance().logout_user_callback != null) {
                                UserDataModel.getInstance().logout_user_callback.callback(code, msg);
                            }
                            finish();
                        }
                    });
                }
            });
        } else if ("1".equals(rec_show)) {
            //提示
            title.setText(ResourceUtils.getString(this, "link_way_notice"));
            content.setText(data.rec_tips);
            mark.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            sdkBtn.setVisibility(View.GONE);
            otherBtn.setVisibility(View.GONE);
            closeBtn.setVisibility(View.GONE);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key is rec_show, here "1", so wayBack receives ("1","3").
                    back(rec_show, "3");
                }
            });
        } else {
            //选择支付方式
            title.setText(ResourceUtils.getString(this, "link_way_choose"));
            content.setVisibility(View.GONE);
            mark.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            okBtn.setVisibility(View.GONE);
            // Any value other than "1" or "3" lands in this branch, and the key passed is that
            // value itself: "0" gives ("0","1") here and ("0","2") below, while null gives a null
            // key.
            sdkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back(rec_show, "1");
                }
            });
            otherBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back(rec_show, "2");
                }
            });
        }
    }

    /**
     * wayBack is optional; the screen finishes whether or not it is set.
     */
    private void back(String key, String value) {
        if (UserDataModel.getInstance().wayBack != null) {
            UserDataModel.getInstance().wayBack.callback(key, value);
        }
        finish();
    }
}
