/*
 * Checks two small readers against the test application. GetUnityPlayerPref stores typed values in
 * the SharedPreferences file named from the package plus ".v2.playerprefs". Missing keys read as
 * "", 0 and 0f. MetaDataUtil reads manifest meta-data. Its getLongNumber gives "12345" for
 * "x12345", and null for a key that is absent.
 */
package com.lormetra.sdkAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PrefsAndMetaDataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void playerPrefsRoundTripAndMissingKeysReadAsDefaults() {
        GetUnityPlayerPref prefs = new GetUnityPlayerPref(context, "com.garvalio.jfe.and");
        prefs.setString("name", "hero");
        prefs.setInt("level", 7);
        prefs.setFloat("volume", 0.5f);
        // A second instance must see the values, which shows they persist in the preferences
        // rather than in the object.
        GetUnityPlayerPref again = new GetUnityPlayerPref(context, "com.garvalio.jfe.and");
        assertEquals("hero", again.getString("name"));
        assertEquals(7, again.getInt("level"));
        assertEquals(0.5f, again.getFloat("volume"), 0f);
        assertEquals("", again.getString("none"));
        assertEquals(0, again.getInt("none"));
        assertEquals(0f, again.getFloat("none"), 0f);
        // Reads the backing file directly to pin its name.
        assertEquals("hero", context.getSharedPreferences("com.garvalio.jfe.and.v2.playerprefs", 0).getString("name", null));
    }

    @Test
    public void metaDataReadsTheManifest() {
        assertEquals(1, MetaDataUtil.getInt(context, "INSTALL_VERSION"));
        assertEquals(0, MetaDataUtil.getInt(context, "none"));
        // The manifest meta-data is changed in place through the shadow package info, so the next
        // read sees app_id.
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("app_id", "x12345");
        assertEquals("x12345", MetaDataUtil.getString(context, "app_id"));
        assertEquals("12345", MetaDataUtil.getLongNumber(context, "app_id"));
        assertNull(MetaDataUtil.getLongNumber(context, "none"));
    }
}
