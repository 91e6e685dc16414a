package club.gallator.zhubao.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.ybq.android.spinkit.style.Circle;

public class LoadingIndicatorUtils {
    /**
     * A running white spinner for a button's left compound drawable, 10dp in from the left and
     * 25dp tall, the same as the screens that build it themselves.
     */
    public static Circle createIndicator(Context context) {
        Circle indicator = new Circle();
        int size = DensityUtils.dp2px(context, 25);
        indicator.setBounds(DensityUtils.dp2px(context, 10), 0, size, size);
        indicator.setColor(Color.WHITE);
        indicator.start();
        return indicator;
    }
}
