// Stand-in for the ironSource / LevelPlay mediation SDK (com.ironsource.mediationsdk); written here from its callers.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {
    /** Where a log line comes from. */
    public enum IronSourceTag {
        API
    }
}
