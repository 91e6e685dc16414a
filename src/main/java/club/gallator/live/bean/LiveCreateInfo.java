/*
 * Holds the four values gathered to create a live session: cover, name, a broadcast flag and an
 * estimated start date. Each field is read and written through a plain accessor that does no
 * checking.
 */
package club.gallator.live.bean;

/**
 * Live Create
 */
public class LiveCreateInfo {

    private String cover;
    private String name;
    private boolean broadcast;
    /**
     * The estimated start date is kept as a String, so no date parsing or format check happens
     * here.
     */
    private String startDateEstimate;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getStartDateEstimate() {
        return startDateEstimate;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDateEstimate(String startDateEstimate) {
        this.startDateEstimate = startDateEstimate;
    }
}
