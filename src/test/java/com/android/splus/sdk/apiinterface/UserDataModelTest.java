/*
 * Pins the signature from UserDataModel.getMD5Sing1. A small map must give one fixed digest. The
 * digest must not depend on the map class or the key order. Changing any one value must change it.
 */
package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class UserDataModelTest {

    @Test
    public void signIsStableOverKeyOrderAndMapTypeAndChangesWithAnyValue() {
        HashMap<String, Object> objects = new HashMap<>();
        objects.put("b", "x");
        objects.put("a", 1);
        objects.put("c", null);
        LinkedHashMap<String, String> strings = new LinkedHashMap<>();
        strings.put("c", "");
        strings.put("b", "x");
        strings.put("a", "1");
        // md5("a=1&b=x&c=")
        assertEquals("f8926aa374440ee9f66fc92f09d9b382", UserDataModel.getMD5Sing1(objects));
        // This passes only if Integer 1 signs as "1" and the null value signs like the empty
        // string.
        assertEquals(UserDataModel.getMD5Sing1(objects), UserDataModel.getMD5Sing1(strings));
        for (String key : new String[]{"a", "b", "c"}) {
            // Each pass makes a fresh copy, so exactly one value differs, and the key serves as
            // the assertion message.
            HashMap<String, Object> changed = new HashMap<>(strings);
            changed.put(key, "y");
            assertNotEquals(key, UserDataModel.getMD5Sing1(strings), UserDataModel.getMD5Sing1(changed));
        }
    }
}
