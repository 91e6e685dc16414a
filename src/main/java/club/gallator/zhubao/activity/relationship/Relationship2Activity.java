/*
 * Fades in the title bar's background as the app bar collapses. The app bar's offset listener
 * turns the scroll offset into a ratio from 0 to 1, and blendColor scales the alpha of a fixed
 * color resource by that ratio. The bound views are set before onCreate adds the listener.
 */
package club.gallator.zhubao.activity.relationship;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;

public class Relationship2Activity extends BaseActivity {

    @BindView(R.id.abl_appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.tb_title_bar)
    Toolbar mTitleBar;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_msg)
    public void toMessage() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationship2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAppBarListener();
    }

    private void initAppBarListener() {
        mAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 (fully expanded) to minus the total scroll range (fully
            // collapsed), so the ratio grows from 0 to 1. For example, an offset of -150 with a
            // range of 300 gives 0.5, which makes the bar half-opaque.
            mTitleBar.setBackgroundColor(blendColor(getResources().getColor(R.color.color_FCF7F1), Math.abs(1.0f * verticalOffset) / appBarLayout.getTotalScrollRange()));
        });
    }

    /**
     * Keeps red, green and blue unchanged and multiplies only the alpha, so a ratio of 0 gives a
     * fully transparent color.
     */
    public int blendColor(int color, float ratio) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int a = Color.alpha(color);
        // The compound assignment truncates back to int. An alpha of 255 with a ratio of 0.5 gives
        // 127, not 128.
        a *= ratio;
        return Color.argb(a, r, g, b);
    }
}
