package com.android.splus.sdk.apiinterface.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.splus.sdk.apiinterface.ResourceUtils;

/**
 * Modal waiting box shown while a request runs. The callers create one for an activity (its owner
 * activity), then call show() and close() around each request.
 */
public class LoadingDialog extends Dialog {
    private boolean interceptBack = true;
    private DismissListener dismissListener;
    private TextView loadingText;

    public interface DismissListener {
        void dimiss();
    }

    public LoadingDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getLayout(activity, "link_loading_dialog"));
        loadingText = findViewById(ResourceUtils.getId(activity, "link_loading_text"));
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.dimiss();
                }
            }
        });
    }

    /**
     * true: the back key is swallowed while the box shows; false: back closes the box.
     */
    public LoadingDialog setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
        return this;
    }

    public LoadingDialog setDimissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Text shown under the spinner; null or empty shows the spinner alone.
     */
    public void setLoadingText(String text) {
        if (text == null || text.length() == 0) {
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setText(text);
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (!interceptBack) {
            super.onBackPressed();
        }
    }
}
