/*
 * Single-method callback receiving the view that was clicked.
 */
package network.callback;

import android.view.View;

public interface OnViewClickListener {
    void onClick(View view);
}
