/*
 * Receiver passed to showSoftInput that reports the keyboard's new state as a softInputEvent of
 * SoftInputHide or SoftInputShow. Other result codes are only logged, and callbacks run on the
 * Handler's thread.
 */
package com.lormetra.sdkAgent;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

public class SoftInputResultEvent extends ResultReceiver{

	public SoftInputResultEvent(Handler handler) {
		super(handler);
	}
	
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		Log.e("Agent","resultcode="+resultCode);
		if(resultCode == InputMethodManager.RESULT_HIDDEN){
			Log.e("Agent","result hide");
			Agent.singleton().callToLua(SDKEnum.softInputEvent,"SoftInputHide");
		}else if (resultCode == InputMethodManager.RESULT_SHOWN) {
			Agent.singleton().callToLua(SDKEnum.softInputEvent, "SoftInputShow");
		}
	}
	
	
}
