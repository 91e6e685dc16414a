/*
 * Fills CardBindActivity's annotated view fields from a root view and routes its two button clicks
 * to addCard and getVerificationCode; unbind undoes all of it. The constructor must run before any
 * activity code touches those fields. After unbind, the activity fields and the click listeners
 * are cleared, and a second unbind throws.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

public class CardBindActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private CardBindActivity target;

    /**
     * The clickable views are kept here so unbind can detach the listeners it attached.
     */
    private View commitBtnView;
    private View codeBtnView;

    @UiThread
    public CardBindActivity_ViewBinding(CardBindActivity target) {
        // Searches from the window's decor view, so every bound id must exist somewhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public CardBindActivity_ViewBinding(final CardBindActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the id is missing or the view has
        // the wrong type.
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitlebar'", TitleBarNormal.class);
        target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_card_user, "field 'mUsernameEt'", EditText.class);
        target.mCardNumEt = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'mCardNumEt'", EditText.class);
        // One lookup serves as both the mCommitBtn field and the click source; the description
        // names both for the error message.
        View viewSource = Utils.findRequiredView(source, R.id.tv_card_add_btn, "field 'mCommitBtn' and method 'addCard'");
        target.mCommitBtn = Utils.castView(viewSource, R.id.tv_card_add_btn, "field 'mCommitBtn'", TextView.class);
        this.commitBtnView = viewSource;
        // Clicks reach addCard through DebouncingOnClickListener, which filters rapid repeat taps.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addCard();
            }
        });

        target.mCardTypeGroup = Utils.findRequiredViewAsType(source, R.id.rg_card_types, "field 'mCardTypeGroup'", RadioGroup.class);
        target.mCardDateEt = Utils.findRequiredViewAsType(source, R.id.et_card_date, "field 'mCardDateEt'", EditText.class);
        target.mSafeCodeEt = Utils.findRequiredViewAsType(source, R.id.et_card_safe_code, "field 'mSafeCodeEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_card_phone, "field 'mPhoneEt'", EditText.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCodeEt'", EditText.class);
        View viewSource2 = Utils.findRequiredView(source, R.id.tv_et_verification_code_btn, "field 'mCodeBtn' and method 'getVerificationCode'");
        target.mCodeBtn = Utils.castView(viewSource2, R.id.tv_et_verification_code_btn, "field 'mCodeBtn'", TextView.class);
        this.codeBtnView = viewSource2;
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getVerificationCode();
            }
        });

        // The divider lines are plain View fields, so no cast is needed.
        target.mDateLine = Utils.findRequiredView(source, R.id.line_date, "field 'mDateLine'");
        target.mSafeCodeLine = Utils.findRequiredView(source, R.id.line_safe_code, "field 'mSafeCodeLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CardBindActivity target = this.target;
        // A repeated unbind fails loudly instead of being ignored.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTitlebar = null;

        target.mUsernameEt = null;
        target.mCardNumEt = null;
        target.mCommitBtn = null;
        target.mCardTypeGroup = null;
        target.mCardDateEt = null;
        target.mSafeCodeEt = null;
        target.mPhoneEt = null;
        target.mCodeEt = null;
        target.mCodeBtn = null;

        target.mDateLine = null;
        target.mSafeCodeLine = null;

        // Removing the listeners drops the anonymous classes that hold the target, after which the
        // saved views are released.
        this.commitBtnView.setOnClickListener(null);
        this.commitBtnView = null;

        this.codeBtnView.setOnClickListener(null);
        this.codeBtnView = null;
    }
}
