/*
 * Tests the SAXParserUtil config parser: the linkconfig.xml asset must give the keys getBaseData
 * reads, and a malformed document must throw.
 */
package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class SAXParserUtilTest {

    @Test
    public void linkconfigAssetGivesTheKeysThatGetBaseDataReads() throws Exception {
        // pareSAXXml turns each element's text into a property named after its tag.
        Properties p = new SAXParserUtil().pareSAXXml(RuntimeEnvironment.getApplication().getAssets().open("linkconfig.xml"));
        assertEquals("2", p.getProperty("partner"));
        assertEquals("1", p.getProperty("cate_id"));
        assertEquals("1001", p.getProperty("game_id"));
        assertEquals("1", p.getProperty("package_id"));
        assertEquals("1", p.getProperty("channel_id"));
        assertEquals("http://127.0.0.1:18090", p.getProperty("base_url"));
        assertEquals("local-google-client-id", p.getProperty("gg_token"));
        assertEquals("com.garvalio.jfe.and.GAME", p.getProperty("splash_action"));
        // optional keys are absent, so getBaseData's defaults apply; the root is no key
        assertNull(p.getProperty("ad_token"));
        // The root element gives no property of its own.
        assertNull(p.getProperty("config"));
    }

    @Test(expected = IllegalStateException.class)
    public void malformedConfigIsThrownNotSwallowed() throws Exception {
        // The partner element is never closed, so parsing fails, and the failure must come out as
        // an IllegalStateException.
        new SAXParserUtil().pareSAXXml(new ByteArrayInputStream("<config><partner>2</config>".getBytes("UTF-8")));
    }
}
