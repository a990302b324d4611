// Stand-in for the ironSource / LevelPlay mediation SDK (com.ironsource.mediationsdk); written here from its callers.
package com.ironsource.mediationsdk;

/** The user segment the ads are chosen for. */
public class IronSourceSegment {
    String segmentName;
    private int age;
    private String gender;
    private boolean isPaying;
    private double iapTotal;
    private long userCreationDate;

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsPaying(boolean isPaying) {
        this.isPaying = isPaying;
    }

    public void setIAPTotal(double iapTotal) {
        this.iapTotal = iapTotal;
    }

    public void setUserCreationDate(long userCreationDate) {
        this.userCreationDate = userCreationDate;
    }

    @Override
    public String toString() {
        return "segmentName=" + segmentName + ", age=" + age + ", gender=" + gender + ", isPaying=" + isPaying
                + ", iapTotal=" + iapTotal + ", userCreationDate=" + userCreationDate;
    }
}
