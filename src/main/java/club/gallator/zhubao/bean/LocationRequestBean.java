/*
 * Carries one location report: client and source labels, the user id and the coordinates, all set
 * through setters only.
 */
package club.gallator.zhubao.bean;

/**
 * Body of uploadLocation.
 */
public class LocationRequestBean {
    private String client;
    private String source;
    private int userId;
    /**
     * Doubles keep coordinate precision. No range check is made, so any longitude or latitude the
     * caller sets is kept as is.
     */
    private double longitude;
    private double latitude;

    public void setClient(String client) {
        this.client = client;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
