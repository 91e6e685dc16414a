/*
 * Callback saying the item at a position, shown by the view, was selected.
 */
package network.callback;

import android.view.View;

public interface OnItemSelectListener {
    void onItemSelected(View view, int position);
}
