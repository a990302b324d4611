/*
 * Shows a list of strings in a dialog with no title and reports which row was tapped. The dialog
 * is made in onCreateDialog, its content is the ListView from onCreateView, and onStart then pins
 * the window to the bottom edge with the width from getWidth, which subclasses override. A tap
 * passes the row's text and index to the listener, then dismisses the dialog.
 */
package com.android.splus.sdk.apiinterface.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.splus.sdk.apiinterface.ResourceUtils;

/**
 * The feedback type picker of the portrait feedback form: a list at the bottom of the screen.
 * Picking a row reports its text and index and closes the picker.
 */
public class FeedbackOptionsBottomSheetFragment extends DialogFragment {
    /**
     * The click position indexes this same array, so the text and index reported for a row stay in
     * step with what the adapter shows.
     */
    private final String[] mOptions;
    private final OnOptionSelectedListener mListener;

    public interface OnOptionSelectedListener {
        void onOptionSelected(String option, int position);
    }

    public FeedbackOptionsBottomSheetFragment(String[] options, OnOptionSelectedListener listener) {
        this.mOptions = options;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the window gets content; the fragment sets its
        // view as content only after onCreateDialog returns, so this is in time.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root of the layout must be a ListView, or the cast fails; attachToRoot is false
        // because the DialogFragment itself puts the returned view into the dialog.
        ListView listView = (ListView) inflater.inflate(ResourceUtils.getLayout(getActivity(), "link_feedback_options"), container, false);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, mOptions));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the third row reports mOptions[2] and 2; the listener runs
                // before the dialog is dismissed.
                mListener.onOptionSelected(mOptions[position], position);
                dismiss();
            }
        });
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Done in onStart because the dialog's window exists and is about to be shown here; the
        // height wraps the list and the width comes from getWidth.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Full screen width in portrait.
     */
    protected int getWidth() {
        // MATCH_PARENT is a layout flag rather than a pixel count, and setLayout reads it as
        // filling the screen width.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
