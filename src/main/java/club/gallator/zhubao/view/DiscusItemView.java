/*
 * Shows one discussion entry: an avatar, a name, the content, a time, a praise count and a praise
 * checkbox, inflated from layout_discuss_item and bound with ButterKnife. Starting values can come
 * from XML attributes, read in the three-argument constructor. Taps on the avatar or the name go
 * to the reply listener. Every checkbox change passes through praiseClicked, which compares it
 * with currentCheckedStatus so that only real changes reach the praise listener.
 * praiseChecked(checked, true) sets the box from code without notifying the listener.
 */
package club.gallator.zhubao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

public class DiscusItemView extends ConstraintLayout {
    private Context mContext;

    public interface OnReplyListener {
        void onReply();
    }

    public interface OnPraiseCheckedChangeListener {
        /**
         * praiseCount is the stored count at the moment of the change; the view does not adjust
         * it, so callers update it through setPraiseCount.
         */
        void onCheckedChanged(int praiseCount, boolean isChecked);
    }

    private DiscusItemView.OnReplyListener mReplyListener;
    private OnPraiseCheckedChangeListener mListener;
    @BindView(R.id.iv_discuss_user_img)
    RoundedImageView mUserAvatarView;
    @BindView(R.id.tv_discuss_user_name)
    TextView mUserNameTv;
    @BindView(R.id.tv_discuss_content)
    TextView mDiscussContentTv;
    @BindView(R.id.tv_discuss_time)
    TextView mDiscussTimeTv;
    @BindView(R.id.tv_discuss_praise_count)
    TextView mDiscussPraiseCountTv;
    @BindView(R.id.cb_discuss_praise_btn)
    CheckBox mPraiseBtn;
    /**
     * Last known checked state, compared in praiseClicked to drop change events that do not differ
     * from it.
     */
    private boolean currentCheckedStatus;

    private int praiseCount;

    public int getPraiseCount() {
        return praiseCount;
    }

    @OnClick({R.id.iv_discuss_user_img, R.id.tv_discuss_user_name})
    public void onReply() {
        if (mReplyListener != null) {
            mReplyListener.onReply();
        }
    }

    public void praiseChecked(boolean checked) {
        praiseChecked(checked, false);
    }

    /**
     * Example: with status false, praiseChecked(true) fires praiseClicked(true), which differs, so
     * the listener gets (count, true). praiseChecked(true, true) sets the status to true first, so
     * the same event matches it and nothing is reported.
     */
    public void praiseChecked(boolean checked, boolean replace) {
        if (replace) {
            currentCheckedStatus = checked;
        }
        mPraiseBtn.setChecked(checked);
    }

    @OnCheckedChanged(R.id.cb_discuss_praise_btn)
    public void praiseClicked(CompoundButton buttonView, boolean isChecked) {
        if (currentCheckedStatus == isChecked) {
            return;
        }
        if (mListener != null) {
            mListener.onCheckedChanged(praiseCount, isChecked);
        }
        // Recorded after the listener runs, so later events equal to this state are ignored.
        currentCheckedStatus = isChecked;
    }

    public void setDiscussContent(CharSequence discussContent) {
        mDiscussContentTv.setText(discussContent);
    }

    public void setDiscussTime(String discussTime) {
        mDiscussTimeTv.setText(discussTime);
    }

    public void setOnPraiseCheckedChangeListener(OnPraiseCheckedChangeListener l) {
        mListener = l;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
        mDiscussPraiseCountTv.setText(String.valueOf(praiseCount));
    }

    public void setPraiseable(boolean praiseable) {
        // Blocks taps only; praiseChecked can still change the box from code.
        mPraiseBtn.setClickable(praiseable);
    }

    public void setReplyListener(OnReplyListener listener){
        mReplyListener=listener;
    }

    public void setUserAvatar(@NonNull String url) {
        // mContext is the Context given to the constructor.
        ImageLoader.loadWithOptions(mContext, url, ImageLoader.avatarOptions(), mUserAvatarView);
    }

    public void setUserName(String userName) {
        mUserNameTv.setText(userName);
    }

    public DiscusItemView(Context context) {
        this(context, null);
    }

    public DiscusItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscusItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Must come before the attributes are applied, because the code below writes to the bound
        // views.
        initView(context);

        // attrs is null when the view is created from code; the defaults given below then apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiscusItemView, defStyleAttr, 0);
        String userAvatarStr = typedArray.getString(R.styleable.DiscusItemView_disUserAvatar);
        String userNameStr = typedArray.getString(R.styleable.DiscusItemView_disUserName);
        String discussContentStr = typedArray.getString(R.styleable.DiscusItemView_disContent);
        String discussTimeStr = typedArray.getString(R.styleable.DiscusItemView_disTime);
        praiseCount = typedArray.getInt(R.styleable.DiscusItemView_disPraiseCount, 0);
        boolean isPraiseChecked = typedArray.getBoolean(R.styleable.DiscusItemView_disPraised, false);

        // With no avatar attribute no load is started, and the layout's own image stays.
        if (userAvatarStr != null) {
            ImageLoader.loadWithOptions(context, userAvatarStr, ImageLoader.avatarOptions(), mUserAvatarView);
        }
        mUserNameTv.setText(userNameStr);
        mDiscussContentTv.setText(discussContentStr);
        mDiscussTimeTv.setText(discussTimeStr);
        mDiscussPraiseCountTv.setText(String.valueOf(praiseCount));
        // Set before setChecked so the initial state does not count as a change.
        currentCheckedStatus = isPraiseChecked;
        mPraiseBtn.setChecked(isPraiseChecked);

        typedArray.recycle();
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_discuss_item, this);
        // ButterKnife.bind finds DiscusItemView_ViewBinding for this class; the Unbinder it
        // returns is not kept.
        ButterKnife.bind(this, rootView);
    }
}
