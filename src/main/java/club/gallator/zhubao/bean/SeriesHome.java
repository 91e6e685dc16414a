/*
 * Bundles an int styleId with one SeriesBean.DataBean entry and a list of such entries, storing
 * only what the setters are given.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class SeriesHome {
    private int styleId;
    private SeriesBean.DataBean series;
    /**
     * setSeriesList keeps the caller's list reference, so later changes to that list show through
     * getSeriesList.
     */
    private List<SeriesBean.DataBean> seriesList;

    public SeriesBean.DataBean getSeries() {
        return series;
    }

    public List<SeriesBean.DataBean> getSeriesList() {
        return seriesList;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setSeries(SeriesBean.DataBean series) {
        this.series = series;
    }

    public void setSeriesList(List<SeriesBean.DataBean> seriesList) {
        this.seriesList = seriesList;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }
}
