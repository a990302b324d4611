// Stand-in for the ironSource / LevelPlay mediation SDK (com.ironsource.mediationsdk); written here from its callers.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

/** The view a banner is shown in, sized to its banner size. */
public class IronSourceBannerLayout extends FrameLayout {
    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        float d = activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams((int) (size.width * d), (int) (size.height * d)));
    }
}
