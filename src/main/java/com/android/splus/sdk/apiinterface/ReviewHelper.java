/*
 * Runs Play's review in two steps: requestReviewFlow fetches a ReviewInfo, and only when that
 * succeeds does launchReviewFlow show the review over the stored Activity. Each step reports
 * through a completion listener, so the result reaches the callback asynchronously. The
 * ReviewManager is built once in the constructor from that Activity.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Google Play in-app review. The callback, when given, gets "1" once the review flow has ended
 * (Play does not say whether a review was written), or "0" with the error when the flow could not
 * be requested or launched.
 */
public class ReviewHelper {
    private static final String TAG = "ReviewHelper";
    private final Activity mActivity;
    private final ReviewManager reviewManager;

    public ReviewHelper(Activity activity) {
        this.mActivity = activity;
        this.reviewManager = ReviewManagerFactory.create(activity);
    }

    /**
     * A null callback is allowed; the flow still runs and its outcome is only logged.
     */
    public void requestReviewFlow(final CommonCallBack commonCallBack) {
        reviewManager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    SDKLog.d(TAG, "requestReviewFlow success");
                    // getResult is read only after isSuccessful, where it holds the ReviewInfo; on
                    // a failed task it would throw.
                    reviewManager.launchReviewFlow(mActivity, task.getResult()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> launchTask) {
                            SDKLog.d(TAG, "launchReviewFlow end: " + launchTask.isSuccessful());
                            if (commonCallBack != null) {
                                if (launchTask.isSuccessful()) {
                                    commonCallBack.callback("1", "");
                                } else {
                                    // String.valueOf turns a null exception into the text "null"
                                    // instead of throwing.
                                    commonCallBack.callback("0", String.valueOf(launchTask.getException()));
                                }
                            }
                        }
                    });
                } else {
                    SDKLog.d(TAG, "requestReviewFlow error: " + task.getException());
                    if (commonCallBack != null) {
                        commonCallBack.callback("0", String.valueOf(task.getException()));
                    }
                }
            }
        });
    }
}
