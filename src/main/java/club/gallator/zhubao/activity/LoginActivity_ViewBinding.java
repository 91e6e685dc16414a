/*
 * Connects LoginActivity's annotated fields and its click handler to the views of its window. The
 * constructor looks up each required view by id, stores it in the matching field, and gives ten
 * clickable views a listener that calls clickListener. unbind reverses this by clearing the
 * fields, detaching the listeners and dropping its own references; it may be called once, after
 * which target is null.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear the fields; null once unbind has run, which is how a second
     * unbind is detected.
     */
    private LoginActivity target;

    /**
     * Each clickable view is held here, including ones with no field in LoginActivity, so that
     * unbind can remove its listener.
     */
    private View viewCodeBtn;

    private View viewLoginModeBtn;

    private View viewLoginBtn;

    private View viewRegister;

    private View viewForgetPwd;

    private View viewTermService;

    private View viewTermPrivacy;

    private View viewLoginWechat;

    private View viewLoginQq;

    private View viewLoginSina;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit root, lookup starts at the window's decor view, so the layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType fails with the quoted description if the id is missing or
        // the view has another type.
        target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEt'", EditText.class);
        target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
        // The description names both the field and the method because this one view is both
        // injected and clicked.
        view = Utils.findRequiredView(source, R.id.tv_code_btn, "field 'mCodeBtn' and method 'clickListener'");
        target.mCodeBtn = Utils.castView(view, R.id.tv_code_btn, "field 'mCodeBtn'", TextView.class);
        viewCodeBtn = view;
        // All ten listeners call the same clickListener, which tells the views apart by getId;
        // DebouncingOnClickListener comes from ButterKnife and drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code_login_btn, "field 'mLoginModeBtn' and method 'clickListener'");
        target.mLoginModeBtn = Utils.castView(view, R.id.tv_code_login_btn, "field 'mLoginModeBtn'", TextView.class);
        viewLoginModeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginBtn' and method 'clickListener'");
        target.mLoginBtn = Utils.castView(view, R.id.tv_login, "field 'mLoginBtn'", TextView.class);
        viewLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        // tv_register and the ids after it are bound for clicks only, so no field of target is set
        // for them.
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickListener'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd_btn, "method 'clickListener'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_term_service, "method 'clickListener'");
        viewTermService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_term_privacy, "method 'clickListener'");
        viewTermPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_wechat, "method 'clickListener'");
        viewLoginWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'clickListener'");
        viewLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_sina, "method 'clickListener'");
        viewLoginSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call finds target already null and throws instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity's views are no longer held through these
        // references after unbinding.
        target.mUsernameEt = null;
        target.mPasswordEt = null;
        target.mCodeBtn = null;
        target.mCodeEt = null;
        target.mLoginModeBtn = null;
        target.mLoginBtn = null;

        // Each listener is removed before its reference is dropped, so a click after unbinding no
        // longer reaches clickListener on the old target.
        viewCodeBtn.setOnClickListener(null);
        viewCodeBtn = null;
        viewLoginModeBtn.setOnClickListener(null);
        viewLoginModeBtn = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewTermService.setOnClickListener(null);
        viewTermService = null;
        viewTermPrivacy.setOnClickListener(null);
        viewTermPrivacy = null;
        viewLoginWechat.setOnClickListener(null);
        viewLoginWechat = null;
        viewLoginQq.setOnClickListener(null);
        viewLoginQq = null;
        viewLoginSina.setOnClickListener(null);
        viewLoginSina = null;
    }
}
