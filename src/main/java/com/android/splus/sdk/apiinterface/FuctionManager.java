/*
 * Lazily created singleton that holds six boolean switches; setValue overwrites all six at once,
 * in argument order.
 */
package com.android.splus.sdk.apiinterface;

/**
 * Holds the six function switches that ClassConstants sets for a channel flag.
 */
public class FuctionManager {
    /**
     * Created on the first getFuctionManager call and returned on every later one.
     */
    private static FuctionManager mFuctionManager;
    private final boolean[] values = new boolean[6];

    public static FuctionManager getFuctionManager() {
        if (mFuctionManager == null) {
            synchronized (FuctionManager.class) {
                if (mFuctionManager == null) {
                    mFuctionManager = new FuctionManager();
                }
            }
        }
        return mFuctionManager;
    }

    /**
     * Argument n lands in values[n-1], so v1 goes to values[0]; no single switch can be set alone.
     */
    public void setValue(boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6) {
        values[0] = v1;
        values[1] = v2;
        values[2] = v3;
        values[3] = v4;
        values[4] = v5;
        values[5] = v6;
    }
}
