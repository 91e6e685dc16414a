/*
 * A payment-option row inflated from layout_pay_item that shows an icon, name and description,
 * plus either a checkbox or a "more info" text. Constructors chain to the three-argument one,
 * which first looks up the child views, then reads the styled attributes and applies them through
 * the setters. setCheckMode chooses between the two modes. In check mode a tap anywhere on the row
 * flips the checkbox, and isChecked reports its state.
 */
package club.gallator.zhubao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.ImageLoader;

public class PayItemView extends ConstraintLayout {
  /**
   * Used by the setPayIcon overloads to hand a context to ImageLoader; assigned before initView.
   */
  private Context mContext;
  private ImageView mPayIconView;
  private TextView mPayNameView;
  private TextView mPayDescView;
  private TextView mPayInfoMoreView;
  private CheckBox mPayCheckbox;

  public PayItemView(Context context) {
    this(context, null);
  }

  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_pay_item, this);
    mPayIconView = view.findViewById(R.id.iv_pay_icon);
    mPayNameView = view.findViewById(R.id.tv_pay_name);
    mPayDescView = view.findViewById(R.id.tv_pay_desc);
    mPayCheckbox = view.findViewById(R.id.cb_pay_checkbox);
    mPayInfoMoreView = view.findViewById(R.id.tv_pay_more);
  }

  public boolean isChecked() {
    // Reads the checkbox directly, so it still reports a state when check mode is off and the box
    // is hidden.
    return mPayCheckbox.isChecked();
  }

  public void setCheckMode(boolean checkMode) {
    if (checkMode) {
      mPayInfoMoreView.setVisibility(GONE);
      mPayCheckbox.setVisibility(VISIBLE);
      // The row's own listener does the toggle rather than the checkbox's, so the whole row acts
      // as the tap target.
      setOnClickListener((view) -> mPayCheckbox.setChecked(!mPayCheckbox.isChecked()));
    } else {
      mPayInfoMoreView.setVisibility(VISIBLE);
      mPayCheckbox.setVisibility(GONE);
      // Removes the toggle so that taps no longer change the hidden checkbox.
      setOnClickListener(null);
    }
  }

  public void setPayChecked(boolean check) {
    mPayCheckbox.setChecked(check);
  }

  public void setPayDesc(String payDesc) {
    mPayDescView.setText(payDesc);
  }

  public void setPayIcon(int iconId) {
    ImageLoader.loadImageResource(mContext, iconId, mPayIconView);
  }

  public void setPayIcon(String iconUrl) {
    ImageLoader.loadImage(mContext, iconUrl, mPayIconView);
  }

  public void setPayInfoMore(String infoMore) {
    mPayInfoMoreView.setText(infoMore);
  }

  public void setPayName(String payName) {
    mPayNameView.setText(payName);
  }

  public PayItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    initView(context);
    //get attrs
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayItemView, defStyleAttr, 0);
    // With no icon attribute the wechat icon is used.
    int iconId = typedArray.getResourceId(R.styleable.PayItemView_payIcon, R.mipmap.ic_pay_wechat);
    String payName = typedArray.getString(R.styleable.PayItemView_payName);
    String payDesc = typedArray.getString(R.styleable.PayItemView_payDesc);
    boolean checked = typedArray.getBoolean(R.styleable.PayItemView_payChecked, false);
    // Check mode is on unless the XML turns it off.
    boolean checkMode = typedArray.getBoolean(R.styleable.PayItemView_payCheckMode, true);
    String infoMore = typedArray.getString(R.styleable.PayItemView_payInfoMore);
    //set attrs
    mPayIconView.setImageResource(iconId);
    setPayName(payName);
    setPayDesc(payDesc);
    setPayChecked(checked);
    setPayInfoMore(infoMore);
    setCheckMode(checkMode);

    typedArray.recycle();
  }
}
