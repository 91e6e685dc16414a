package network.callback;

/**
 * Reply event of a comment row: layout position, comment id, user name and the reply position
 * (-1 when the row itself is replied to).
 */
public interface OnEventListener {
    void onEvent(int layoutPosition, int id, String name, int position);
}
