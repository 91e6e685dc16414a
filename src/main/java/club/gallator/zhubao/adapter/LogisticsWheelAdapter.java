/*
 * Feeds a wheel picker the names of a list of express carriers, mapping positions to names and
 * names back to positions.
 */
package club.gallator.zhubao.adapter;

import club.gallator.zhubao.bean.LogisticsInfo2;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class LogisticsWheelAdapter implements WheelAdapter {

    List<LogisticsInfo2.ExpressBean> expresses;

    public LogisticsWheelAdapter(List<LogisticsInfo2.ExpressBean> expresses) {
        this.expresses = expresses;
    }

    @Override
    public int getItemsCount() {
        return expresses.size();
    }

    @Override
    public Object getItem(int i) {
        // An out-of-range position yields an empty string instead of throwing.
        if (i >= 0 && i < getItemsCount()) {
            return expresses.get(i).getName();
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        // Linear scan by name: with duplicate names the first position wins, an unknown name gives
        // -1, and a null argument throws NullPointerException at toString.
        for (int i = 0; i < getItemsCount(); i++) {
            if (expresses.get(i).getName().equals(o.toString())) {
                return i;
            }
        }
        return -1;
    }
}
