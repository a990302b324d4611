/*
 * Two-method contract: accept a Context and handle creation.
 */
package com.lormetra.sdkAgent;

import android.content.Context;

public interface PushInterface {
	public abstract void onCreate();
	public abstract void setContext(Context context);
}
