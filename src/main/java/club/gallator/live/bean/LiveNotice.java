/*
 * Describes one live session notice: cover, id, state, name, start date and estimated start date,
 * a single pusher address, and a list of pusher address entries. Each field has a plain getter and
 * setter with no checks, and no link is kept between the single address and the list.
 */
package club.gallator.live.bean;

import java.util.List;

/**
 * Live Notice
 */
public class LiveNotice {

    private String cover;
    private int id;
    private String liveState;
    private String name;
    /**
     * Held as a single String beside pusherAddressList, with nothing here deriving one from the
     * other.
     */
    private String pusherAddress;
    /**
     * startDate and startDateEstimate are separate Strings. Setting one leaves the other
     * untouched, and neither is parsed here.
     */
    private String startDate;
    private String startDateEstimate;
    /**
     * Stored by reference and null until set; the getter returns the same list object the setter
     * received.
     */
    private List<PusherAddressListBean> pusherAddressList;

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getLiveState() {
        return liveState;
    }

    public String getName() {
        return name;
    }

    public String getPusherAddress() {
        return pusherAddress;
    }

    public List<PusherAddressListBean> getPusherAddressList() {
        return pusherAddressList;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartDateEstimate() {
        return startDateEstimate;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPusherAddress(String pusherAddress) {
        this.pusherAddress = pusherAddress;
    }

    public void setPusherAddressList(List<PusherAddressListBean> pusherAddressList) {
        this.pusherAddressList = pusherAddressList;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateEstimate(String startDateEstimate) {
        this.startDateEstimate = startDateEstimate;
    }

    /**
     * Same fields as the player address entries in LiveInfo and LiveListData, but its own type.
     * When unset, sort defaults to 0 and enable to false.
     */
    public static class PusherAddressListBean {

        private String address;
        private boolean enable;
        private int sort;
        private String type;

        public String getAddress() {
            return address;
        }

        public int getSort() {
            return sort;
        }

        public String getType() {
            return type;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
