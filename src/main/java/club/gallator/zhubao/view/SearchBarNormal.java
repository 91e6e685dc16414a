/*
 * A search bar with a back button, a message button that carries a badge, and a hint label laid
 * over a text field; when the keyboard submits, it passes the trimmed text to an OnSearchListener.
 * The constructor first inflates and binds the child views, then wires the text field, and only
 * then applies the XML attributes to those views. That order matters because the bound fields stay
 * null until binding. A text watcher shows the hint label while the field is empty and collapses
 * it once the field has text. After construction, callers can replace the button clicks, hint,
 * colour and badge state.
 */
package club.gallator.zhubao.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

public class SearchBarNormal extends LinearLayout {
    @BindView(R.id.iv_back)
    ImageView mBackBtn;

    @BindView(R.id.iv_msg)
    ImageView mMsgBtn;

    @BindView(R.id.tv_search_hint)
    TextView mSearchHintTv;
    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.cl_search_et)
    ConstraintLayout mEtBgLayout;

    /**
     * Badge attached to the message button and toggled by showBadge.
     */
    private Badge badge;
    private OnSearchListener mSearchListener;
    /**
     * Colour read from the sbnBgColor attribute, with color_FCF7F1 as the fallback when the
     * attribute is absent.
     */
    private int bgColor;

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    public SearchBarNormal(Context context) {
        this(context, null);
    }

    public SearchBarNormal(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView binds the child views, initSearchView attaches listeners to the bound field, and
     * the attribute block below writes into those views, so moving that block above initView would
     * reach null fields. Both button flags default to true, so an XML declaration that omits them
     * shows both buttons.
     */
    public SearchBarNormal(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
        initSearchView();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBarNormal, defStyleAttr, 0);
        boolean showBackBtn = typedArray.getBoolean(R.styleable.SearchBarNormal_sbnShowBack, true);
        boolean showMsgBtn = typedArray.getBoolean(R.styleable.SearchBarNormal_sbnShowMsg, true);
        String hint = typedArray.getString(R.styleable.SearchBarNormal_sbnHint);

        // Falls back to the bg_search_5 drawable when no sbnEtBackground is given.
        int etBgResId =
                typedArray.getResourceId(R.styleable.SearchBarNormal_sbnEtBackground, R.drawable.bg_search_5);
        bgColor = typedArray.getColor(R.styleable.SearchBarNormal_sbnBgColor, context
                .getResources()
                .getColor(R.color.color_FCF7F1));
        mBackBtn.setVisibility(
                showBackBtn ? View.VISIBLE : GONE);
        mMsgBtn.setVisibility(
                showMsgBtn ? View.VISIBLE : GONE);
        mSearchHintTv.setText(hint);
        mEtBgLayout.setBackground(context.getResources().getDrawable(etBgResId));

        setBackgroundColor(bgColor);
        // Returns the attribute array to the framework; every value needed from it has already
        // been copied into locals or applied.
        typedArray.recycle();
    }

    private void initSearchView() {
        // The two callbacks keep the hint label visible only while the field is empty.
        // onTextChanged restores it when the length drops to 0, and afterTextChanged sets it to
        // GONE so it takes no space once any character is typed.
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当前未输入任何内容，则显示搜索提示文字
                if (s.length() == 0) {
                    mSearchHintTv.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 已经输入内容，则搜索提示文字不占位置
                if (s.length() != 0) {
                    mSearchHintTv.setVisibility(GONE);
                }
            }
        });

        // Hardware keyboards deliver a KeyEvent for Enter. Only the down press searches, and the
        // up press is still consumed so one key press fires one search. Soft keyboards are matched
        // by their action id instead. Any other action returns false so the field handles it
        // normally. The keyword is trimmed, so input of only spaces reaches the listener as an
        // empty string, and nothing happens when no listener is set.
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            // For HID keyboard
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                String keyword = mSearchEt.getText().toString().trim();
                if (mSearchListener != null) {
                    mSearchListener.onSearch(keyword);
                }
                return true;
            }
            // For soft keyboard
            if (actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_SEND) {
                String keyword = mSearchEt.getText().toString().trim();
                if (mSearchListener != null) {
                    mSearchListener.onSearch(keyword);
                }
                return true;
            }
            return false;
        });
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_bar, this);
        ButterKnife.bind(this, view);

        badge = new QBadgeView(context).bindTarget(mMsgBtn);
        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        // The true flags make the offsets and the badge text size density-independent values.
        badge.setGravityOffset(-3, -3, true);
        badge.setBadgeTextSize(9, true);
        // The back click casts the context to Activity and finishes it, so the bar must be
        // inflated with an Activity context.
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

    public void setBgColor(int bgColor) {
        setBackgroundColor(bgColor);
    }

    public void setHint(String hint) {
        mSearchHintTv.setText(hint);
    }

    public void setOnBackBtnClickListener(OnClickListener callback) {
        mBackBtn.setOnClickListener(callback);
    }

    public void setOnMsgBtnClickListener(OnClickListener callback) {
        mMsgBtn.setOnClickListener(callback);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.mSearchListener = listener;
    }

    /**
     * Sets the hint of the hint label rather than its text; the label shows that hint only while
     * its own text is empty, so text from setHint or sbnHint takes precedence.
     */
    public void setTitle(@StringRes int stringId) {
        mSearchHintTv.setHint(stringId);
    }
    /**
     * A negative number makes the badge show as a dot without a count; false hides it with the
     * animation flag set.
     */
    public void showBadge(boolean show) {
        if (show) {
            badge.setBadgeNumber(-1);
        } else {
            badge.hide(true);
        }
    }
}
