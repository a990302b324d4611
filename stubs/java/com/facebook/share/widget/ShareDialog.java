// Stand-in for the Facebook Android SDK (com.facebook); written here from its callers.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/**
 * Opens the share screen for a link, photo or video; its result (through CallbackManager.onActivityResult) goes to
 * the registered callback: RESULT_OK is a post (extra "post_id" if given), an error intent an error, else cancel.
 */
public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.share.SHARE";

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareContent content) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(activity.getPackageName()).putExtras(content.describe());
        activity.startActivityForResult(intent, CallbackManager.SHARE_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(CallbackManager.SHARE_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                FacebookException error = CallbackManager.errorOf(data);
                if (error != null) {
                    callback.onError(error);
                } else if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result(data != null ? data.getStringExtra("post_id") : null));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }
}
