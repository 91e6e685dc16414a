package network.callback;

/**
 * A standard (attribute) label was selected or deselected: attribute id and name, the label's
 * value, its state, the label index and the row index (-1 outside a list).
 */
public interface OnDataLoadedListener {
    void onDataLoaded(int id, String name, String value, boolean select, int position, int row);
}
