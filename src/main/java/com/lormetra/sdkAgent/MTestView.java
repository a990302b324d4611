/*
 * TextView that presents itself to the input method as a focused plain-text editor and hands it a
 * fresh MBaseInputConnection each time one connects.
 */
package com.lormetra.sdkAgent;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

public class MTestView extends TextView {
    public MBaseInputConnection connection = null;

    public MTestView(Context context) {
        super(context);
        this.context = context;
    }

    private Context context;


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to a full-screen editor, and
        // the action key requests Send.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND;
        connection = new MBaseInputConnection(this, true);
        return connection;
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
