/*
 * Holds one price record that carries province, city, region and class ids, a creation time
 * string, a proportion flag and an embedded ExpressBean with a logo and a name. The class only
 * stores and returns these values.
 */
package club.gallator.zhubao.bean;

public class InsuredPriceBean {

    private int cityId;
    private int classId;
    private String createTime;
    /**
     * The ExpressBean is null until setExpress is called, so getExpress().getName() needs a null
     * check.
     */
    private ExpressBean express;
    private int id;
    private float price;
    private int provinceId;
    private int regionId;
    /**
     * The boolean getter uses the JavaBeans is-prefix, so it is isUseProportion rather than
     * getUseProportion. The flag defaults to false.
     */
    private boolean useProportion;

    public int getCityId() {
        return cityId;
    }

    public int getClassId() {
        return classId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ExpressBean getExpress() {
        return express;
    }

    public int getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getRegionId() {
        return regionId;
    }

    public boolean isUseProportion() {
        return useProportion;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpress(ExpressBean express) {
        this.express = express;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setUseProportion(boolean useProportion) {
        this.useProportion = useProportion;
    }

    /**
     * This is a separate type from LogisticsInfo2.ExpressBean despite the same simple name, and it
     * has no id or createTime.
     */
    public static class ExpressBean {
        private String logo;
        private String name;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
