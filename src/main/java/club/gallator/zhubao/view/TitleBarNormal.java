/*
 * A title bar with back, share and message buttons, a title text and an underline, configured from
 * XML attributes and adjustable afterwards. The constructor inflates and binds the children and
 * reads the attributes into the visibility flags. It then positions the title with
 * setTitleGravity, which reads those flags to choose its margins. The message button carries a
 * badge whose count comes from tbnBadge or setBadge. By default the buttons finish the hosting
 * activity and open the message screen; the click setters replace that behaviour.
 */
package club.gallator.zhubao.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.MessageActivity;
import club.gallator.zhubao.utils.ActivityJumper;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class TitleBarNormal extends LinearLayout {

    /**
     * Values for the tbnTitleGravity attribute and setTitleGravity; any value other than CENTER is
     * laid out as left-aligned.
     */
    public static final int CENTER = 0;
    public static final int LEFT = 1;


    @BindView(R.id.iv_back)
    ImageView mBackBtn;
    @BindView(R.id.tv_title)
    TextView mTitleView;

    @BindView(R.id.iv_share)
    ImageView mShareBtn;
    @BindView(R.id.iv_msg)
    ImageView mMsgBtn;

    @BindView(R.id.line_title)
    View mUnderLine;

    private Badge badge;//信息提示角标

    /**
     * These flags are only assigned from XML in the constructor; setTitleGravity relies on them,
     * not on the buttons' current visibility.
     */
    private boolean showBackBtn;//是否显示返回按钮

    private boolean showShareBtn;//是否显示分享按钮

    private boolean showMsgBtn;//是否显示信息按钮

    private boolean showUnderLine;//是否显示下划线

    public TitleBarNormal(Context context) {
        this(context, null);
    }

    public TitleBarNormal(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The flags must be assigned before setTitleGravity runs, because it chooses the margins from
     * them. All show flags and the underline default to true, the gravity defaults to CENTER, and
     * the badge count defaults to 0, which keeps the badge hidden.
     */
    public TitleBarNormal(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarNormal, defStyleAttr, 0);
        String title = typedArray.getString(R.styleable.TitleBarNormal_tbnTitle);
        showBackBtn = typedArray.getBoolean(R.styleable.TitleBarNormal_tbnShowBack, true);
        showShareBtn = typedArray.getBoolean(R.styleable.TitleBarNormal_tbnShowShare, true);
        showMsgBtn = typedArray.getBoolean(R.styleable.TitleBarNormal_tbnShowMsg, true);
        int badgeNumber = typedArray.getInt(R.styleable.TitleBarNormal_tbnBadge, 0);

        int bgColor = typedArray.getColor(R.styleable.TitleBarNormal_tbnTitleBackground, Color.WHITE);//默认是白色背景

        int gravity = typedArray.getInt(R.styleable.TitleBarNormal_tbnTitleGravity, CENTER);
        showUnderLine = typedArray.getBoolean(R.styleable.TitleBarNormal_tbnShowUnderline, true);

        mTitleView.setText(title);
        setTitleGravity(gravity);


        mBackBtn.setVisibility(showBackBtn ? View.VISIBLE : GONE);
        mMsgBtn.setVisibility(showMsgBtn ? View.VISIBLE : GONE);
        mShareBtn.setVisibility(showShareBtn ? View.VISIBLE : GONE);
        mUnderLine.setVisibility(showUnderLine ? VISIBLE : GONE);
        setBackgroundColor(bgColor);
        setBadge(badgeNumber);
        typedArray.recycle();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this);
        ButterKnife.bind(this, view);

        badge = new QBadgeView(context).bindTarget(mMsgBtn);
        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        badge.setGravityOffset(-3, -3, true);
        badge.setBadgeTextSize(9, true);
        // Casts the context to Activity, so the default back click needs the bar to be created
        // with an Activity context.
        mBackBtn.setOnClickListener(v -> ((Activity) context).finish());
        mMsgBtn.setOnClickListener(v -> {
            ActivityJumper.with(context, MessageActivity.class).start();
        });
    }

    public ImageView getBackBtn() {
        return mBackBtn;
    }

    public ImageView getMsgBtn() {
        return mMsgBtn;
    }

    public ImageView getShareBtn() {
        return mShareBtn;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * Counts above 0 are shown as numbers; 0 or a negative count hides the badge with animation.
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
    public void setOnShareBtnClickListener(OnClickListener callback) {
        mShareBtn.setOnClickListener(callback);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitle(@StringRes int stringId) {
        mTitleView.setText(stringId);
    }

    /**
     * 设置标题的对齐方式
     * CENTER = 0;居中
     * LEFT = 1;居左
     */
    public void setTitleGravity(int gravity) {
        // The cast requires the title's parent to be a ConstraintLayout. A centered title gets a
        // dimen_50 margin on both sides so the text stays clear of the buttons. For left
        // alignment, the left margin shrinks to dimen_10 when no back button is shown. The right
        // margin is dimen_10 only when both message and share are hidden, otherwise dimen_50. For
        // example, back hidden, message shown and share hidden gives dimen_10 left and dimen_50
        // right.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTitleView.getLayoutParams();
        if (gravity == CENTER) {
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dimen_50);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dimen_50);
            mTitleView.setLayoutParams(layoutParams);
            mTitleView.setGravity(Gravity.CENTER);
        } else {
            if (showBackBtn) {
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dimen_50);
            } else {
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dimen_10);
            }
            if (showMsgBtn && showShareBtn) {
                layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dimen_50);
            } else if (!showMsgBtn && !showShareBtn) {
                layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dimen_10);
            } else {
                layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dimen_50);
            }
            mTitleView.setLayoutParams(layoutParams);
            mTitleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }
}
