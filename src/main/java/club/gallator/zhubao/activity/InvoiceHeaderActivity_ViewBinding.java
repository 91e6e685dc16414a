/*
 * Binds the activity's annotated fields to views in its layout and routes the commit button's
 * clicks to doCommit; unbind undoes both. It must be built after the activity's content view
 * exists, since each view is found by id under the given root.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class InvoiceHeaderActivity_ViewBinding implements Unbinder {
    private InvoiceHeaderActivity target;

    private View commitView;

    @UiThread
    public InvoiceHeaderActivity_ViewBinding(InvoiceHeaderActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceHeaderActivity_ViewBinding(final InvoiceHeaderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has a different type; the quoted text
        // names the field in that error.
        target.mInvoiceTypeRg = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'mInvoiceTypeRg'", RadioGroup.class);
        target.mHeaderTypeRg = Utils.findRequiredViewAsType(source, R.id.rg_header_type, "field 'mHeaderTypeRg'", RadioGroup.class);
        target.mHeaderNameEt = Utils.findRequiredViewAsType(source, R.id.et_header_name, "field 'mHeaderNameEt'", EditText.class);
        target.mCompanyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'mCompanyCodeEt'", EditText.class);
        target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_invoice_username, "field 'mUsernameEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_invoice_phone, "field 'mPhoneEt'", EditText.class);
        target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'mEmailEt'", EditText.class);
        target.mCompanyCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_company_code, "field 'mCompanyCodeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_commit, "method 'doCommit'");
        // Kept so that unbind can detach the click listener.
        commitView = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so a double
        // tap does not start two commits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doCommit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceHeaderActivity target = this.target;
        // A second unbind throws, because the first call sets target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInvoiceTypeRg = null;
        target.mHeaderTypeRg = null;
        target.mHeaderNameEt = null;
        target.mCompanyCodeEt = null;
        target.mUsernameEt = null;
        target.mPhoneEt = null;
        target.mEmailEt = null;
        target.mCompanyCodeLayout = null;

        // Detaching the listener stops later clicks from reaching an activity whose view fields
        // are already null.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
