/*
 * A simpler title bar with back and message buttons and a title, configured from XML attributes.
 * The constructor inflates and binds the children before reading the attributes, because the
 * settings are written straight into the bound views. The message button carries a badge fed by
 * tbnBadge or setBadge. By default, back finishes the hosting activity and message starts
 * MessageActivity with a plain Intent; the click setters replace these actions.
 */
package club.gallator.zhubao.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.MessageActivity;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class TitleBarNormal2 extends LinearLayout {

    @BindView(R.id.iv_back)
    ImageView mBackBtn;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.iv_msg)
    ImageView mMsgBtn;

    private Badge badge;//信息提示角标

    public TitleBarNormal2(Context context) {
        this(context, null);
    }

    public TitleBarNormal2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both buttons default to visible, the background defaults to white, and the badge count
     * defaults to 0, which leaves the badge hidden.
     */
    public TitleBarNormal2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarNormal2, defStyleAttr, 0);
        String title = typedArray.getString(R.styleable.TitleBarNormal2_tbnTitle);
        boolean showBack =
                typedArray.getBoolean(R.styleable.TitleBarNormal2_tbnShowBack, true);
        boolean showMsg =
                typedArray.getBoolean(R.styleable.TitleBarNormal2_tbnShowMsg, true);
        int badgeNumber = typedArray.getInt(R.styleable.TitleBarNormal2_tbnBadge, 0);

        int bgColor = typedArray.getColor(R.styleable.TitleBarNormal2_tbnTitleBackground, Color.WHITE);//默认是白色背景

        mTitleView.setText(title);
        mBackBtn.setVisibility(
                showBack ? View.VISIBLE : GONE);
        mMsgBtn.setVisibility(
                showMsg ? View.VISIBLE : GONE);
        setBackgroundColor(bgColor);
        setBadge(badgeNumber);
        typedArray.recycle();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_titlebar2, this);
        ButterKnife.bind(this, view);

        // The true flags make the offsets and the badge text size density-independent values.
        badge = new QBadgeView(context).bindTarget(mMsgBtn);
        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        badge.setGravityOffset(-3, -3, true);
        badge.setBadgeTextSize(9, true);
        // The back click casts the context to Activity, so the bar must be created with an
        // Activity context.
        mBackBtn.setOnClickListener(v -> ((Activity) context).finish());
        mMsgBtn.setOnClickListener(v -> {
            context.startActivity(new Intent(context, MessageActivity.class));
        });
    }

    public ImageView getBackBtn() {
        return mBackBtn;
    }

    public ImageView getMsgBtn() {
        return mMsgBtn;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * Positive counts appear as numbers; 0 or below hides the badge with animation.
     */
    public void setBadge(int num) {
        if (num > 0) {
            badge.setBadgeNumber(num);
        } else {
            badge.hide(true);
        }
    }

    public void setBgColor(int bgColor) {
        setBackgroundColor(bgColor);
    }

    public void setOnBackBtnClickListener(OnClickListener callback) {
        mBackBtn.setOnClickListener(callback);
    }

    public void setOnMsgBtnClickListener(OnClickListener callback) {
        mMsgBtn.setOnClickListener(callback);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * Takes a string resource id, which the text view resolves to text.
     */
    public void setTitle(@StringRes int stringId) {
        mTitleView.setText(stringId);
    }
}
