// Stand-in for the ironSource / LevelPlay mediation SDK (com.ironsource.mediationsdk); written here from its callers.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Which ad was served: auction, network, instance, country, segment and its revenue. */
public class AdInfo {
    private final String auctionId;
    private final String adUnit;
    private final String adNetwork;
    private final String instanceName;
    private final String instanceId;
    private final String country;
    private final Double revenue;
    private final String precision;
    private final String ab;
    private final String segmentName;
    private final String encryptedCPM;

    public AdInfo(String auctionId, String adUnit, String adNetwork, String instanceName, String instanceId,
                  String country, Double revenue, String precision, String ab, String segmentName, String encryptedCPM) {
        this.auctionId = auctionId;
        this.adUnit = adUnit;
        this.adNetwork = adNetwork;
        this.instanceName = instanceName;
        this.instanceId = instanceId;
        this.country = country;
        this.revenue = revenue;
        this.precision = precision;
        this.ab = ab;
        this.segmentName = segmentName;
        this.encryptedCPM = encryptedCPM;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getCountry() {
        return country;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getPrecision() {
        return precision;
    }

    public String getAb() {
        return ab;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public String getEncryptedCPM() {
        return encryptedCPM;
    }

    @Override
    public String toString() {
        return "auctionId: '" + auctionId + "', adUnit: '" + adUnit + "', adNetwork: '" + adNetwork
                + "', instanceName: '" + instanceName + "', instanceId: '" + instanceId + "', country: '" + country
                + "', revenue: " + revenue + ", precision: '" + precision + "', ab: '" + ab
                + "', segmentName: '" + segmentName + "', encryptedCPM: '" + encryptedCPM + "'";
    }
}
