package com.android.splus.sdk.apiinterface.privacyagreement;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.android.splus.sdk.apiinterface.Phoneuitl;

/**
 * Host of the feedback form (LinkFeedbackDialogFragment), opened from the rating guide. The form
 * finishes this activity on every exit.
 */
public class LinkCommonActivity extends FragmentActivity {
    private static final String TAG = "LinkCommonActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            LinkFeedbackDialogFragment.newInstance(Phoneuitl.is_pro(this)).show(getSupportFragmentManager(), TAG);
        }
    }
}
