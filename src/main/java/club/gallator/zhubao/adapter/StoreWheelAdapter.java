package club.gallator.zhubao.adapter;

import club.gallator.zhubao.bean.StoreList;

import g.c.a.a_2;

import java.util.List;

/**
 * Wheel items are the store objects themselves, so indexOf depends on their equals.
 */
public class StoreWheelAdapter implements a_2 {

    List<StoreList.DataBean> stores;

    public StoreWheelAdapter(List<StoreList.DataBean> stores) {
        this.stores = stores;
    }

    @Override
    public int a() {
        return stores.size();
    }

    @Override
    public Object getItem(int i) {
        if (i >= 0 && i < a()) {
            return stores.get(i);
        }
        // An out-of-range index gives an empty string instead of throwing.
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return stores.indexOf(o);
    }
}
