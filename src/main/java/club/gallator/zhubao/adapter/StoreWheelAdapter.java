/*
 * Feeds a wheel picker a list of store beans, handing out the beans themselves as items.
 */
package club.gallator.zhubao.adapter;

import club.gallator.zhubao.bean.StoreList;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class StoreWheelAdapter implements WheelAdapter {

    List<StoreList.DataBean> stores;

    public StoreWheelAdapter(List<StoreList.DataBean> stores) {
        this.stores = stores;
    }

    @Override
    public int getItemsCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean for a valid position and an empty string otherwise, so callers can
        // receive either type.
        if (i >= 0 && i < getItemsCount()) {
            return stores.get(i);
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        // Relies on the bean's equals; an item not in the list gives -1.
        return stores.indexOf(o);
    }
}
