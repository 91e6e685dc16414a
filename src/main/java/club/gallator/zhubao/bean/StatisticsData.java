/*
 * Maps string keys to Data records of counters and money totals. The key set is open, so callers
 * look up whatever keys were supplied and must handle a missing key, for which Map.get returns
 * null. Data stores two int counts and five float amounts with no arithmetic between them, so no
 * total here is derived from the others.
 */
package club.gallator.zhubao.bean;

import java.util.Map;

public class StatisticsData {
    /**
     * Null until setData runs; the map reference is kept as passed, so later changes to that map
     * show through getData.
     */
    private Map<String, Data> data;

    public Map<String, Data> getData() {
        return data;
    }

    public void setData(Map<String, Data> data) {
        this.data = data;
    }

    public static class Data {
        private int numberSubmissions;
        /**
         * Float amounts keep about seven significant digits, so large values lose cents; for
         * example 123456.78f is stored as 123456.78125.
         */
        private float numberSubmissionsMoney;
        private float totalCommission;
        private float currentCommission;
        private float purchaseQuota;
        private int buyNumber;
        private float salesVolume;

        public int getNumberSubmissions() {
            return numberSubmissions;
        }

        public float getNumberSubmissionsMoney() {
            return numberSubmissionsMoney;
        }

        public float getTotalCommission() {
            return totalCommission;
        }

        public float getCurrentCommission() {
            return currentCommission;
        }

        public float getPurchaseQuota() {
            return purchaseQuota;
        }

        public int getBuyNumber() {
            return buyNumber;
        }

        public float getSalesVolume() {
            return salesVolume;
        }

        public void setNumberSubmissions(int numberSubmissions) {
            this.numberSubmissions = numberSubmissions;
        }

        public void setNumberSubmissionsMoney(float numberSubmissionsMoney) {
            this.numberSubmissionsMoney = numberSubmissionsMoney;
        }

        public void setTotalCommission(float totalCommission) {
            this.totalCommission = totalCommission;
        }

        public void setCurrentCommission(float currentCommission) {
            this.currentCommission = currentCommission;
        }

        public void setPurchaseQuota(float purchaseQuota) {
            this.purchaseQuota = purchaseQuota;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public void setSalesVolume(float salesVolume) {
            this.salesVolume = salesVolume;
        }
    }
}
