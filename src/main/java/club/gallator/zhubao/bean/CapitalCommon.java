/*
 * Holds a set of numeric figures wrapped in a single value object, with no behavior beyond getters
 * and setters. CapitalCommon only carries a ValueBean reference and every figure lives in the
 * nested class, so callers read them as getValue().getX() and must handle getValue() returning
 * null when no value was set.
 */
package club.gallator.zhubao.bean;

public class CapitalCommon {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Amounts are float and counts are int, and unset fields read as 0 because Java defaults
     * primitives. A float keeps about seven significant digits, so a figure such as 1234567.89 is
     * held as 1234567.875.
     */
    public static class ValueBean {

        private float purchaseQuota;
        private float salesVolume;
        private float totalCommission;
        private int buyNumber;
        private float currentCommission;
        private int numberSubmissions;
        private float numberSubmissionsMoney;

        public int getBuyNumber() {
            return buyNumber;
        }

        public float getCurrentCommission() {
            return currentCommission;
        }

        public int getNumberSubmissions() {
            return numberSubmissions;
        }

        public float getNumberSubmissionsMoney() {
            return numberSubmissionsMoney;
        }

        public float getPurchaseQuota() {
            return purchaseQuota;
        }

        public float getSalesVolume() {
            return salesVolume;
        }

        public float getTotalCommission() {
            return totalCommission;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public void setCurrentCommission(float currentCommission) {
            this.currentCommission = currentCommission;
        }

        public void setNumberSubmissions(int numberSubmissions) {
            this.numberSubmissions = numberSubmissions;
        }

        public void setNumberSubmissionsMoney(float numberSubmissionsMoney) {
            this.numberSubmissionsMoney = numberSubmissionsMoney;
        }

        public void setPurchaseQuota(float purchaseQuota) {
            this.purchaseQuota = purchaseQuota;
        }

        public void setSalesVolume(float salesVolume) {
            this.salesVolume = salesVolume;
        }

        public void setTotalCommission(float totalCommission) {
            this.totalCommission = totalCommission;
        }
    }
}
