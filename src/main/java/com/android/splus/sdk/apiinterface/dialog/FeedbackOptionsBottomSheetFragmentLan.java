package com.android.splus.sdk.apiinterface.dialog;

/**
 * The feedback type picker of the landscape feedback form: the same list at the bottom, half the
 * screen wide.
 */
public class FeedbackOptionsBottomSheetFragmentLan extends FeedbackOptionsBottomSheetFragment {

    public FeedbackOptionsBottomSheetFragmentLan(String[] options, OnOptionSelectedListener listener) {
        super(options, listener);
    }

    @Override
    protected int getWidth() {
        return getResources().getDisplayMetrics().widthPixels / 2;
    }
}
