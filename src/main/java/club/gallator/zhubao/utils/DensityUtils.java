/*
 * Turns dp sizes into whole pixels for the current screen density.
 */
package club.gallator.zhubao.utils;

import android.content.Context;

public class DensityUtils {
    /**
     * dp to px, rounded; 10 dp gives 20 px at a density of 2.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 0.5 dp at density 3 gives 1.5 + 0.5, so 2 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
