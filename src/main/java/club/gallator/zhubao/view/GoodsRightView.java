/*
 * A LinearLayout holding one text view inflated from item_goods_right, whose text is set through
 * setRightTitle. All constructors chain into the three-argument one, which inflates and binds the
 * text view before returning. setRightTitle is therefore usable as soon as construction ends.
 */
package club.gallator.zhubao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;

public class GoodsRightView extends LinearLayout {

  @BindView(R.id.tv_goods_right)
  TextView mGoodsRightTv;

  public GoodsRightView(Context context) {
    this(context, null);
  }

  public GoodsRightView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GoodsRightView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_goods_right, this);
    // Binds mGoodsRightTv; without this call setRightTitle would hit a null field.
    ButterKnife.bind(this, view);
  }

  public void setRightTitle(CharSequence rightTitle) {
    mGoodsRightTv.setText(rightTitle);
  }
}
