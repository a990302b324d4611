// Stand-in for the Adjust SDK (com.adjust.sdk), an ad-attribution service; written here from its callers.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** Whether, and with which per-partner options, data may be shared with third parties (null: unchanged). */
public class AdjustThirdPartySharing {
    final Boolean isEnabled;
    final Map<String, Map<String, String>> granularOptions = new LinkedHashMap<>();

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void addGranularOption(String partnerName, String key, String value) {
        Map<String, String> options = granularOptions.get(partnerName);
        if (options == null) {
            options = new LinkedHashMap<>();
            granularOptions.put(partnerName, options);
        }
        options.put(key, value);
    }
}
