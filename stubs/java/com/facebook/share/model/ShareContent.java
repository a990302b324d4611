// Stand-in for the Facebook Android SDK (com.facebook); written here from its callers.
package com.facebook.share.model;

import android.os.Bundle;

/** What a share dialog shares; describe() gives the extras its share screen receives. */
public abstract class ShareContent {
    public abstract Bundle describe();
}
