/*
 * Wheel adapter backed by a list of strings, where the count and indexOf come straight from the
 * list.
 */
package club.gallator.live.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class StringWheelAdapter implements WheelAdapter {

    private List<String> items;

    public StringWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // Out-of-range indexes, such as 3 or -1 with three items, return an empty string instead
        // of throwing.
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }

}
