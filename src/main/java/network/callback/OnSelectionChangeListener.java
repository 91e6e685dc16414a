package network.callback;

import android.view.View;

import java.util.List;

/**
 * Selection changed in an editable list; view is null and position -1 when the whole selection
 * was reset.
 */
public interface OnSelectionChangeListener {
    void onSelectionChanged(View view, int position, boolean checked, List<Integer> selectedPositions);
}
