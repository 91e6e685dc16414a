/*
 * Carries a record with an id, a name, a cover string, a collection total and a nested
 * StatisticsBean of counts and an amount, all through plain getters and setters with no checks or
 * derived values. The outer object holds the StatisticsBean by reference and returns that same
 * instance from getStatistics, so it stays null until setStatistics runs.
 */
package club.gallator.live.bean;

public class LiveStopInfo {

    private int collectionSum;
    private String cover;
    private int id;
    private String name;
    private StatisticsBean statistics;

    public int getCollectionSum() {
        return collectionSum;
    }

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setCollectionSum(int collectionSum) {
        this.collectionSum = collectionSum;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public static class StatisticsBean {

        private int numberMessage;
        /**
         * numberOrder is a float here, whereas LiveSocketMsg keeps a field of the same name as an
         * int. Copying between them needs an explicit cast, and a float holds whole numbers
         * exactly only up to 16777216.
         */
        private float numberOrder;
        private int numberVisitors;
        private float orderMoney;

        public int getNumberMessage() {
            return numberMessage;
        }

        public float getNumberOrder() {
            return numberOrder;
        }

        public int getNumberVisitors() {
            return numberVisitors;
        }

        public float getOrderMoney() {
            return orderMoney;
        }

        public void setNumberMessage(int numberMessage) {
            this.numberMessage = numberMessage;
        }

        public void setNumberOrder(float numberOrder) {
            this.numberOrder = numberOrder;
        }

        public void setNumberVisitors(int numberVisitors) {
            this.numberVisitors = numberVisitors;
        }

        public void setOrderMoney(float orderMoney) {
            this.orderMoney = orderMoney;
        }
    }
}
