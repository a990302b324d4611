/*
 * Turns keyboard activity into events rather than text. Committed text goes to Agent as
 * softInputCharData, and a one-character backspace becomes a DEL key press that the view's key
 * listener reports. spanString is the editable handed to the base class.
 */
package com.lormetra.sdkAgent;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.TextView;

public class MBaseInputConnection extends BaseInputConnection {
    public SpannableStringBuilder spanString = null;
    public TextView textView = null;

    public MBaseInputConnection(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
        spanString = new SpannableStringBuilder();
        textView = (TextView) targetView;
    }

    @Override
    public Editable getEditable() {
        return spanString;
    }

    public void clearEditable() {
    }

    public void onDelCLick() {
    }

    /**
     * Forwards the committed text unchanged and reports success without adding it to spanString.
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        Agent.singleton().callToLua(SDKEnum.softInputCharData, text.toString());
        Log.d("Nirvana", "spanString=" + spanString.toString());
        return true;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // a backspace may arrive as deleteSurroundingText(1, 0); turn it into DEL key events
        Log.e("Nirvana", "deleteSurroundingText b=" + beforeLength + " a=" + afterLength);
        if (beforeLength == 1 && afterLength == 0) {
            // Both key events go through sendKeyEvent to the target view, and && skips the key-up
            // if the key-down fails. Other lengths fall through to the base deletion.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(
                    new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
