/*
 * Builds the whole dialog in its constructor: no title bar, the share layout on a transparent
 * window, the text filled in and both buttons wired. Tapping share sends the text as plain text
 * through the system chooser, reports the platform to the server, and closes the dialog.
 */
package com.android.splus.sdk.apiinterface.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.SDKLog;

/**
 * Shows the share text (content and url) of one platform. Share hands the text to the system's
 * share sheet and reports the share to the server (CommonModel.share_send); close just closes.
 */
public class LinkShareDialog extends Dialog {
    private static final String TAG = "LinkShareDialog";
    /**
     * Kept to start the chooser, which needs a context that can launch activities.
     */
    private final Activity mActivity;
    private final String mText;
    private final String mPlatform;

    public LinkShareDialog(Activity activity, String text, String platform) {
        super(activity);
        this.mActivity = activity;
        this.mText = text;
        this.mPlatform = platform;
        // Must come before setContentView, since a window feature cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getLayout(activity, "link_share_dialog"));
        // A transparent window background leaves only the layout's own shape visible, without the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView shareText = findViewById(ResourceUtils.getId(activity, "link_share_text"));
        shareText.setText(text);
        findViewById(ResourceUtils.getId(activity, "link_share_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        findViewById(ResourceUtils.getId(activity, "link_share_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void share() {
        SDKLog.d(TAG, "share platform:" + mPlatform + "  text:" + mText);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, mText);
        // The chooser's title is the platform text. startActivity returns at once, so the report
        // on the next line goes out as soon as the chooser opens, whether or not the user finishes
        // sharing.
        mActivity.startActivity(Intent.createChooser(intent, mPlatform));
        CommonModel.getInstance().share_send(mPlatform);
        dismiss();
    }
}
