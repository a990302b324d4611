/*
 * Uses a new SAX parser on each call, with a handler that counts element depth: the root is depth
 * 1 and only its direct children, depth 2, become properties. The stream is closed in every case,
 * including a failed parse.
 */
package com.android.splus.sdk.apiinterface;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the asset config, &lt;config&gt;&lt;key&gt;value&lt;/key&gt;...&lt;/config&gt;, into
 * Properties: each child element of the root gives one key, its text the value. A read error is
 * an IOException; malformed XML is thrown unchecked.
 */
public class SAXParserUtil {

    public Properties pareSAXXml(InputStream is) throws IOException {
        final Properties properties = new Properties();
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(is, new DefaultHandler() {
                private int depth = 0;
                private final StringBuilder text = new StringBuilder();

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    depth++;
                    // Cleared at each start tag, so for <a>x<b/>y</a> the key a gets "y", not
                    // "xy".
                    text.setLength(0);
                }

                @Override
                public void characters(char[] ch, int start, int length) {
                    text.append(ch, start, length);
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    if (depth == 2) {
                        // A repeated key keeps its last value, because setProperty replaces the
                        // earlier one.
                        properties.setProperty(qName, text.toString());
                    }
                    depth--;
                }
            });
        } catch (SAXException | ParserConfigurationException e) {
            throw new IllegalStateException(e);
        } finally {
            is.close();
        }
        return properties;
    }
}
