/*
 * Shows a feedback form as a dialog over its host activity, using a portrait or landscape layout
 * picked by the flag given to newInstance. While the form is built, question types are fetched
 * asynchronously into parallel arrays of names and ids. Picking a name stores the id at the same
 * index, and that id is uploaded with the typed text. The text field holds its hint as real text,
 * so each emptiness check also compares against that hint. Skipping, a failed upload and
 * confirming the thank-you dialog all end in close(), which notifies the rating callback and
 * finishes the host activity.
 */
package com.android.splus.sdk.apiinterface.privacyagreement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.splus.sdk.apiinterface.CommonCallBack;
import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.EventReportModel;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.dialog.FeedbackOptionsBottomSheetFragment;
import com.android.splus.sdk.apiinterface.dialog.FeedbackOptionsBottomSheetFragmentLan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkFeedbackDialogFragment extends DialogFragment {
    private static final String TAG = "LinkFeedbackDialogFragment";
    private View bgView;
    private TextView selectButton;
    private EditText feedbackTextView;
    private Button nextTimeButton;
    private Button sendFeedbackButton;

    /**
     * Placeholder with a single blank entry until getListType's callback succeeds; an options
     * sheet opened before then lists only this blank item.
     */
    private String[] mOptions = {""};
    /**
     * Parallel to mOptions: index i here is the id of the name at index i there, so both arrays
     * are replaced together.
     */
    private String[] mQuestionTypeIds = {""};

    private String selectedOption;
    /**
     * Read from the arguments in onCreateView; it stays false, and so picks the landscape layouts,
     * when no arguments were set.
     */
    boolean isPortrait = false;  //是否竖屏
    /**
     * Id of the chosen question type; it stays empty, and is uploaded empty, if the user never
     * picks an option.
     */
    private String mQuestionTypeId = "";
    /**
     * The orientation goes into the fragment arguments rather than a field, so it is still
     * available when the system recreates the fragment.
     */
    public static LinkFeedbackDialogFragment newInstance(boolean isPortrait){
        LinkFeedbackDialogFragment fragment = new LinkFeedbackDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("screenOrientation", isPortrait);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Inflates the layout for the orientation, binds views by resource name, wires the listeners
     * and then starts the question-type request. The views must be bound before setupUI and
     * setupActionButtons dereference them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SDKLog.d(TAG, "onCreateView:");
        if (getArguments() != null) {
            isPortrait = getArguments().getBoolean("screenOrientation", false);
        }
        View rootView;
        if (isPortrait) {
            rootView = inflater.inflate(ResourceUtils.getLayout(getActivity(), "fragment_feedback"), container, false);
        } else {
            rootView = inflater.inflate(ResourceUtils.getLayout(getActivity(), "fragment_feedback_lan"), container, false);
        }
        // Both layouts are searched with the same five view names, so each layout needs all of
        // them for the listener setup below to work.
        bgView = rootView.findViewById(ResourceUtils.getId(getActivity(), "bg_view"));
        selectButton = rootView.findViewById(ResourceUtils.getId(getActivity(), "select_button"));
        feedbackTextView = rootView.findViewById(ResourceUtils.getId(getActivity(), "feedback_text_view"));
        nextTimeButton = rootView.findViewById(ResourceUtils.getId(getActivity(), "next_time_button"));
        sendFeedbackButton = rootView.findViewById(ResourceUtils.getId(getActivity(), "send_feedback_button"));

        setupUI();
        setupActionButtons();
        getListType();
        return rootView;
    }


    /**
     * Wires the option picker and the hint-as-text behaviour of the feedback field.
     */
    private void setupUI() {
        // Both gaining focus and being clicked open the sheet, so it appears whichever of the two
        // events a tap produces.
        selectButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showOptions();
                }
            }
        });
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptions();
            }
        });


        // 初始化默认文本和颜色
        String hint = ResourceUtils.getString(getActivity(), "link_shurufankui");
        // The hint is written as actual text in gray; the focus listener and the watcher below
        // tell hint from input only by comparing against this same string.
        feedbackTextView.setText(hint);
        feedbackTextView.setTextColor(getResources().getColor(android.R.color.darker_gray));
        // On focus the field is cleared only if it still holds exactly the hint, so typed text is
        // kept, and the keyboard is requested explicitly. On losing focus with nothing typed, the
        // gray hint is put back.
        feedbackTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String hint = ResourceUtils.getString(getActivity(), "link_shurufankui");
                    if (feedbackTextView.getText().toString().equals(hint)) {
                        feedbackTextView.setText("");
                        feedbackTextView.setTextColor(getResources().getColor(android.R.color.black));
                    }
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(feedbackTextView, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    if (feedbackTextView.getText().toString().isEmpty()) {
                        String hint = ResourceUtils.getString(getActivity(), "link_shurufankui");
                        feedbackTextView.setText(hint);
                        feedbackTextView.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    }
                }
            }
        });

        // Attached after the hint is set, so that first setText does not reach it and the send
        // button starts in whatever state the layout gives it. After that the button is enabled
        // only for non-empty text that differs from the hint; restoring the hint on blur, for
        // example, disables it again.
        feedbackTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 文本发生改变后的操作
                String hint = ResourceUtils.getString(getActivity(), "link_shurufankui");
                if (s.length() > 0 && !s.toString().equals(hint)) {
                    sendFeedbackButton.setEnabled(true);
                } else {
                    sendFeedbackButton.setEnabled(false);
                }
            }
        });

    }

    /**
     * 获取反馈类型
     */
    private void getListType() {
        // The result arrives later through the callback. Until then the placeholder arrays stay in
        // place, and on a code other than "1" or an unparsable body they are kept for good.
        CommonModel.getInstance().getFeedbackType(new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {
                if (code.equals("1")) {
                    String[][] questionTypes = parseJsonString(msg);
                    // Both arrays are replaced together so that the name and id at each index keep
                    // matching.
                    if (questionTypes != null) {
                        mOptions = questionTypes[0];  // names
                        mQuestionTypeIds = questionTypes[1];  // question_type_ids
                    }
                }else {
                    SDKLog.d(TAG, "getFeedbackType msg:"+msg);
                }
            }
        });
    }

    /**
     * Turns {"question_types":[{"name":"Bug","question_type_id":3}]} into {{"Bug"},{"3"}}: row 0
     * holds the names and row 1 the ids as strings, with the same index for each entry. A missing
     * key, a non-object entry or a non-integer id throws JSONException and yields null, so one bad
     * entry discards the whole list; an empty array gives two empty rows.
     */
    private static String[][] parseJsonString(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray questionTypesArray = jsonObject.getJSONArray("question_types");

            String[] names = new String[questionTypesArray.length()];
            String[] questionTypeIds = new String[questionTypesArray.length()];

            for (int i = 0; i < questionTypesArray.length(); i++) {
                JSONObject questionType = questionTypesArray.getJSONObject(i);
                names[i] = questionType.getString("name");
                questionTypeIds[i] = String.valueOf(questionType.getInt("question_type_id"));
            }

            return new String[][]{names, questionTypeIds};
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Skipping reports its rating event and closes at once; sending first rejects empty input.
     */
    private void setupActionButtons() {
        nextTimeButton.setOnClickListener(v -> {
            EventReportModel.getInstance().rating_event("5", "");
            close();
        });

        sendFeedbackButton.setOnClickListener(v -> {
            String feedback = feedbackTextView.getText().toString();
            String hintText = ResourceUtils.getString(getActivity(), "link_shurufankui");
            // Repeats the watcher's check, because the button's initial enabled state comes from
            // the layout rather than from the watcher.
            if (feedback.equals(hintText) || feedback.length() <= 0) {
                Toast.makeText(getActivity(), "反馈内容为空", Toast.LENGTH_SHORT).show();
                return;
            }
            sendFeedback(feedback);
        });
    }

    /**
     * The rating event carrying the text is reported before the upload starts, so it is sent
     * whatever the upload result. On success the thank-you dialog appears and the form stays until
     * that dialog is confirmed; on failure the server message is shown and close() runs at once.
     */
    private void sendFeedback(String feedback) {
        if (mQuestionTypeId == null) {
            mQuestionTypeId = "";
        }
        EventReportModel.getInstance().rating_event("6", feedback);
        CommonModel.getInstance().uploadFeedback(getActivity(), feedback, mQuestionTypeId, new CommonCallBack() {
            @Override
            public void callback(String code, String msg) {
                if (code.equals("1")) {
                    showSuccess();
                }else {
                    CommonModel.getInstance().showMsg(getActivity(), msg);
                    close();
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so its only exit is the
     * positive button, which reports its event, dismisses and then closes.
     */
    private void showSuccess() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(ResourceUtils.getString(getActivity(), "link_xie_xie"))
                .setMessage(ResourceUtils.getString(getActivity(), "link_xie_xie_fankui"))
                .setPositiveButton(ResourceUtils.getString(getActivity(), "link_hao_de"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        EventReportModel.getInstance().rating_event("7", "");
                        dialog.dismiss();
                        close();
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //显示Dialog
        dialog.show();
    }


    /**
     * Picks the sheet class that matches the orientation and hands it the current mOptions array,
     * so a list opened before getListType finishes shows the placeholder. Each call creates a new
     * sheet instance.
     */
    private void showOptions() {
        if (isPortrait) {
            FeedbackOptionsBottomSheetFragment bottomSheetFragment = new FeedbackOptionsBottomSheetFragment(mOptions, new FeedbackOptionsBottomSheetFragment.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(String option, int position) {
                    // The chosen text becomes the picker's label; the id is looked up by the same
                    // position in the parallel array.
                    selectedOption = option;
                    selectButton.setText(option);
                    try {
                        // The picked index points into the parallel id array. If it is out of
                        // range, the exception is dropped and mQuestionTypeId keeps its previous value.
                        mQuestionTypeId = mQuestionTypeIds[position];
                    } catch (Exception e) {
                    }
                    SDKLog.d(TAG, "bottomSheetFragment option:" + option + "  question:" + position);
                }
            });
            // Shown through the child fragment manager, so the sheet belongs to this dialog
            // fragment.
            bottomSheetFragment.show(getChildFragmentManager(), "FeedbackOptionsBottomSheet");
        } else {
            FeedbackOptionsBottomSheetFragmentLan bottomSheetFragment = new FeedbackOptionsBottomSheetFragmentLan(mOptions, new FeedbackOptionsBottomSheetFragmentLan.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(String option, int position) {
                    selectedOption = option;
                    selectButton.setText(option);
                    try {
                        mQuestionTypeId = mQuestionTypeIds[position];
                    } catch (Exception e) {
                    }
                    SDKLog.d(TAG, "bottomSheetFragment option:" + option + "  question:" + position);
                }
            });
            bottomSheetFragment.show(getChildFragmentManager(), "FeedbackOptionsBottomSheetFragmentLan");

        }
    }

    /**
     * Sizes the dialog window once the dialog exists, then replaces its key listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isPortrait) {
            //竖屏
            SDKLog.d(TAG, "onStart():竖屏");
            if (getDialog() != null) {
                Window window = getDialog().getWindow();
                if (window != null) {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int margin = 40; // 根据需要调整margin的值
                    // Subtracts 40 dp, converted to pixels by dpi/160 scaling, from the full
                    // width; this is the margin for both sides together. For example, 1080 px wide
                    // at 480 dpi gives 480*40/160 = 120 and a width of 960.
                    int width = screenWidth - (getResources().getDisplayMetrics().densityDpi * margin / 160);
                    window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent); // 设置窗口背景透明
                }
            }
        } else {
            SDKLog.d(TAG, "onStart():横屏");
            //小弹窗
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    float density = getResources().getDisplayMetrics().density;
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // Leaves 30 dp on each side and 15 dp at top and bottom, each truncated to
                    // whole pixels. At density 3.0 on a 2400x1080 screen, this gives 2400-180 =
                    // 2220 wide and 1080-90 = 990 high.
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels - (int) (30 * density) * 2;//小弹窗左右30
                    layoutParams.height = getResources().getDisplayMetrics().heightPixels - (int) (15 * density) * 2; //小弹窗上下15
                    window.setAttributes(layoutParams);
                    window.setBackgroundDrawableResource(android.R.color.transparent); // 设置窗口背景透明
                }
            }
        }
        if (getDialog() != null) {
            // A dialog holds a single key listener, so this one replaces the one set in
            // onCreateDialog. From here on, releasing back is consumed without finishing the
            // activity.
            getDialog().setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog,
                                     int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        return true;//拦截
                    } else {
                        return false;//不拦截
                    }
                }
            });
        }
    }


    /**
     * Builds a dialog with no title, a transparent background and half dimming, which ignores
     * touches outside it.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Window features must be requested before content is set, so this is done here,
            // before the fragment's view is placed in the dialog.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setDimAmount(0.5f); // Set dim amount to half-transparent black
        }
        dialog.setCanceledOnTouchOutside(false);
        // Releasing back finishes the host activity without going through close(), so the rating
        // callback is not notified on this path; onStart later swaps this listener out.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        return true;
                    }

                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * Ends the whole flow: it notifies the rating callback with "2" if one is registered, then
     * finishes the host activity, which also removes this dialog.
     */
    private void close(){
        //监听
        if (UserDataModel.getInstance().ratingGuide_callback != null) {
            UserDataModel.getInstance().ratingGuide_callback.callback("2", "");
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
