/*
 * Collects invoice header details for an order, validates them, and either returns them to the
 * calling screen or submits them to the server. onCreate reads the order and address ids from the
 * intent, fills the form from values kept in preferences, and installs radio-group listeners that
 * keep invoiceType and headerType in step with the UI. doCommit validates the input, saves it, and
 * builds the JSON body into invoiceJson. It then either finishes with a result or calls
 * fetchToken, which on success passes a token to submitInvoice. submitInvoice reads invoiceJson,
 * so it relies on doCommit having run first.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.InvoiceHeader;
import club.gallator.zhubao.bean.OrderRequestBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.ToastUtils;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InvoiceHeaderActivity extends BaseActivity {

    @BindView(R.id.rg_invoice_type)
    RadioGroup mInvoiceTypeRg;
    @BindView(R.id.rg_header_type)
    RadioGroup mHeaderTypeRg;
    @BindView(R.id.et_header_name)
    EditText mHeaderNameEt;
    @BindView(R.id.et_company_code)
    EditText mCompanyCodeEt;
    @BindView(R.id.et_invoice_username)
    EditText mUsernameEt;
    @BindView(R.id.et_invoice_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_invoice_email)
    EditText mEmailEt;
    @BindView(R.id.ll_company_code)
    LinearLayout mCompanyCodeLayout;

    /**
     * 1 means paper and 2 electronic; it stays 1 until the radio group reports a change, since the
     * listener only fires on changes.
     */
    private int invoiceType = 1;
    /**
     * 1 means company and 2 personal; the company code is required, shown and put into the request
     * only for 1.
     */
    private int headerType = 1;

    /**
     * -1 when the intent lacks the extra; doCommit treats -1 as having no order and returns the
     * header instead of submitting.
     */
    private int orderId;
    private int addressId;
    /**
     * Set by doCommit and read later by submitInvoice, once the token request has answered.
     */
    private String invoiceJson;

    /**
     * 公司名称1
     */
    private String companyName;
    /**
     * 个人名称2
     */
    private String personalName;

    /**
     * 检查邮箱格式是否正确
     *
     * @param email 邮箱
     * @return true: 规则正确
     */
    private boolean isEmailFormatValid(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            return email.matches("[a-zA-Z0-9+._%\\-+]{1,256}@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(" +
                    "\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
        }
    }

    /**
     * 检查手机号格式是否正确
     *
     * @param phone 电话
     * @return true: 格式正确
     */
    private boolean isPhoneFormatValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            // Exactly 11 digits: a 1, a second digit from 3 to 9, then nine more; 13812345678
            // matches, 12812345678 fails on the second digit and 1381234567 fails on length, since
            // matches needs the whole string to fit.
            return phone.matches("[1][3456789]\\d{9}");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("order_id", -1);
        addressId = intent.getIntExtra("address_id", -1);
        // The header field starts with the cached company name, matching headerType's default of
        // company.
        loadCachedInvoice();
        setupInvoiceTypeListener();
        setupHeaderTypeListener();
    }

    private void loadCachedInvoice() {
        companyName = PrefsUtils.getString(context, "invoice_company_name");
        String companyCode = PrefsUtils.getString(context, "invoice_company_code");
        personalName = PrefsUtils.getString(context, "invoice_personal_name");
        String username = PrefsUtils.getString(context, "invoice_username");
        String phone = PrefsUtils.getString(context, "invoice_phone");
        String email = PrefsUtils.getString(context, "invoice_email");
        mHeaderNameEt.setText(companyName);
        mCompanyCodeEt.setText(companyCode);
        mUsernameEt.setText(username);
        mPhoneEt.setText(phone);
        mEmailEt.setText(email);
    }

    private void setupInvoiceTypeListener() {
        mInvoiceTypeRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_invoice_type_electronic:
                    invoiceType = 2;
                    break;
                case R.id.rb_invoice_type_paper:
                    invoiceType = 1;
                    break;
                default:
                    //do nothing
                    break;
            }
        });
    }

    private void setupHeaderTypeListener() {
        mHeaderTypeRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                // Switching header type swaps the header text between the names read in
                // loadCachedInvoice, so text typed but not committed under the other type is
                // replaced.
                case R.id.rb_header_type_company:
                    headerType = 1;
                    mCompanyCodeLayout.setVisibility(View.VISIBLE);
                    mHeaderNameEt.setHint("请输入公司全称");
                    mHeaderNameEt.setText(companyName);
                    break;
                case R.id.rb_header_type_personal:
                    headerType = 2;
                    mCompanyCodeLayout.setVisibility(View.GONE);
                    mHeaderNameEt.setHint("请输入发票抬头");
                    mHeaderNameEt.setText(personalName);
                    break;
                default:
                    //do nothing
                    break;
            }
        });
    }

    @OnClick(R.id.tv_btn_commit)
    public void doCommit() {
        // Checks run in order and stop at the first failure, each showing one toast: header, then
        // company code for company headers only, then phone and email for electronic invoices
        // only.
        String header = mHeaderNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(header)) {
            ToastUtils.showToast(context, "请输入发票抬头");
            return;
        }
        String companyCode = mCompanyCodeEt.getText().toString().trim();
        if (headerType == 1) {
            if (TextUtils.isEmpty(companyCode)) {
                ToastUtils.showToast(context, "输入纳税人识别号");
                return;
            }
        }
        String username = mUsernameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String email = mEmailEt.getText().toString().trim();
        // An electronic invoice goes to the contact, so its phone and email must be valid.
        if (invoiceType == 2 && (!validatePhone(phone) || !validateEmail(email))) {
            // Reached when either check fails; because validatePhone runs first and ||
            // short-circuits, a bad phone shows only its own toast even if the email is also bad.
            return;
        }
        // Contact fields are saved before the order check, so they persist whether the header is
        // returned or submitted; the header goes to the key matching headerType.
        PrefsUtils.put(context, "invoice_username", username);
        PrefsUtils.put(context, "invoice_phone", phone);
        PrefsUtils.put(context, "invoice_email", email);
        if (headerType == 1) {
            PrefsUtils.put(context, "invoice_company_name", header);
        } else {
            PrefsUtils.put(context, "invoice_personal_name", header);
        }
        // The company code is saved whenever non-empty, even under a personal header, but it goes
        // into the request only for company headers.
        if (!TextUtils.isEmpty(companyCode)) {
            PrefsUtils.put(context, "invoice_company_code", companyCode);
        }
        OrderRequestBean.InvoiceInformationBean bean = new OrderRequestBean.InvoiceInformationBean();
        bean.setRise(header);
        boolean isCompany = headerType == 1; //公司
        bean.setInvoiceAscription(isCompany ? "COMPANIES" : "INDIVIDUALS");
        if (isCompany) {
            bean.setDutyParagraph(companyCode);
        }
        // Kept in a field because the request body is built later, after the asynchronous token
        // fetch.
        invoiceJson = GsonUtils.createDefaultGson().toJson(bean);
        // 下单页打开时没有订单，抬头交回下单页
        if (orderId == -1) {
            // No network call is made on this path; the caller receives the header through the
            // result intent.
            setResult(884, new Intent().putExtra("invoice_data", new InvoiceHeader(headerType, header, companyCode)));
            finish();
            return;
        }
        // With a real order, the header is submitted once a token has been obtained.
        fetchToken();
    }

    /**
     * 校验邮箱
     *
     * @param email 邮箱
     * @return 是否正确的邮箱格式
     */
    public boolean validateEmail(String email) {
        // Each failure shows its own toast before returning false, so callers only need to stop on
        // false.
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast(context, "请输入邮箱");
            return false;
        } else if (!isEmailFormatValid(email)) {
            ToastUtils.showToast(context, "请输入正确的邮箱");
            return false;
        }
        return true;
    }

    /**
     * 校验手机号
     *
     * @param phone 电话
     * @return 是否正确的电话格式
     */
    public boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return false;
        } else if (!isPhoneFormatValid(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Only a non-null successful result leads to submission. A null result ends the commit
     * silently; an error is logged and shown to the user.
     */
    private void fetchToken() {
        // The subscription is added to the activity's disposables so this request can be disposed
        // along with them.
        CorsConfigLoader.create("https://test.mall-order.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean result) {
                if (result != null) {
                    String corsToken = result.getToken();
                    // The token from this response is sent as the first argument of the invoice
                    // request.
                    submitInvoice(corsToken);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }
        }).deliverDefaultCors();
    }

    private void submitInvoice(String corsToken) {
        ApiService apiService = HttpManager.getInstance().getApiService();
        String token = UserDaoHelper.getToken();
        // The body is the JSON built in doCommit, sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), invoiceJson);
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, where
        // toasts and finish must run; the CORS token, the stored user token and both intent ids go
        // with it.
        Observable<String> observable = apiService.requestInvoice(corsToken, token, addressId, orderId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String s) {
                // Only a non-null response counts as success and closes the screen; an error
                // leaves the screen open after logging and a toast.
                if (s != null) {
                    ToastUtils.showToast(context, "申请成功");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_header;
    }
}
