/*
 * Screen for sending an amount to a target described by a JSON extra, capped by a maximum passed
 * in the intent. onCreate parses the JSON to show the avatar and name and keep the target id, and
 * it leaves the button clickable only when the extra is present. A text watcher keeps the typed
 * amount at or below the maximum and within two decimals. A click checks for a non-empty, non-zero
 * amount, then doTransfer disables the button, shows a spinner on it and calls transferTreasure,
 * restoring the button on success or error.
 */
package club.gallator.zhubao.activity.relationship;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.BusinessQrCode;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.github.ybq.android.spinkit.style.Circle;
import com.makeramen.roundedimageview.RoundedImageView;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RelationshipTransferActivity extends BaseActivity {
    @BindView(R.id.riv_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_username)
    TextView mUsernameTV;
    @BindView(R.id.et_input)
    EditText mInputEt;
    @BindView(R.id.tv_transfer_btn)
    TextView mTransferBtn;


    /**
     * Created anew for each transfer and stopped in onNext or onError.
     */
    private Circle loadingDrawable;

    /**
     * Taken from id_key in the JSON extra; stays null when the extra is absent.
     */
    private String targetId;
    /**
     * Upper limit for the input; defaults to 0 when the extra is missing, so any positive entry is
     * then capped to "0.0".
     */
    private float maxAmount;

    private void initInputWatcher() {
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString().trim();

                if (!TextUtils.isEmpty(inputText)){
                    // Float.valueOf throws NumberFormatException on text such as "." alone; such
                    // partial input is left as it is.
                    Float amount;
                    try {
                        amount = Float.valueOf(inputText);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // A negative value empties the field.
                    if (amount < 0){
                        mInputEt.setText("");
                    }
                    // Example with maxAmount 50: typing "60" replaces the text with "50.0" and
                    // moves the cursor to position 4, the end. setText runs this watcher again
                    // with the new text.
                    if (amount > maxAmount){
                        mInputEt.setText(""+maxAmount);
                        Editable text = mInputEt.getText();
                        String cappedText = text.toString().trim();
                        mInputEt.setSelection(cappedText.length());
                    }
                }

                int index = inputText.indexOf(".");
                if (index < 0){
                    //没有小数点
                }else {
                    //小数点后位数
                    int len = inputText.length() - 1 - index;
                    // Example "1.234": index 1 and len 3, so the character at position 4 is
                    // deleted, leaving "1.23". Only one character is removed per call, which is
                    // enough when digits arrive one at a time.
                    if (len > 2){
                        //只保留两位小数
                        s.delete(index + 3, index + 4);
                    }
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String businessQrStr = intent.getStringExtra("data_business");
        maxAmount = intent.getFloatExtra("transfer_amount", 0);
        if (businessQrStr != null) {
            BusinessQrCode businessQrCode = GsonUtils.createDefaultGson().fromJson(businessQrStr, BusinessQrCode.class);
            ImageLoader.loadObjectWithOptions(context, businessQrCode.getAvatar(), ImageLoader.avatarOptions(), mAvatarView);
            mUsernameTV.setText(businessQrCode.getName());
            targetId = businessQrCode.getId_key();
            // Without a target id the button stays unclickable, so no transfer can start.
            mTransferBtn.setClickable(true);
        } else {
            mTransferBtn.setClickable(false);
        }

        initInputWatcher();
    }

    @OnClick(R.id.tv_transfer_btn)
    public void transferCoin(View view) {
        String amountStr = mInputEt.getText().toString().trim();
        // A lone "." is rejected here because parseFloat would throw on it.
        if (!TextUtils.isEmpty(amountStr) && !".".equals(amountStr)) {
            float amount = Float.parseFloat(amountStr);
            // Zero, for example "0.00", gets the same prompt as empty input.
            if (amount == 0){
                ToastUtils.showToast(context, "请输入要转让的星贝数量");
                return;
            }
            doTransfer(amount);
        } else {
            ToastUtils.showToast(context, "请输入要转让的星贝数量");
        }
    }

    public void doTransfer(float amount) {
        // Disabled for the duration of the request so it can't be sent twice; onNext and onError
        // enable it again.
        mTransferBtn.setClickable(false);
        loadingDrawable = new Circle();
        // The bounds run from 10dp to 25dp horizontally and from 0 to 25dp vertically.
        // setCompoundDrawables uses these bounds as they are, so they must be set first.
        int left = DensityUtils.dpToPx(context, 10.0F);
        int size = DensityUtils.dpToPx(context, 25.0F);
        int top = 0;
        int right = size;
        int bottom = size;
        loadingDrawable.setBounds(left, top, right, bottom);
        loadingDrawable.setColor(Color.WHITE);
        loadingDrawable.start();
        mTransferBtn.setCompoundDrawables(loadingDrawable, null, null, null);

        ApiService apiService = HttpManager.getInstance().getApiService();

        String token = UserDaoHelper.getToken();
        Observable<CommonResult> transferCallObs = apiService.transferTreasure(JwtUtils.generateToken(), token, targetId, amount);
        transferCallObs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        // Code 1 counts as success; otherwise the server's message is shown. The
                        // button is restored in both cases.
                        if (commonResult.getCode() == 1) {
                            ToastUtils.showToast(context, "转让成功");
                        } else {
                            ToastUtils.showToast(context, commonResult.getMsg());
                        }
                        mTransferBtn.setClickable(true);
                        loadingDrawable.stop();
                        mTransferBtn.setCompoundDrawables(null, null, null, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                        ToastUtils.showErrorToastOrDefault(context, e, "转让失败");
                        mTransferBtn.setClickable(true);
                        loadingDrawable.stop();
                        mTransferBtn.setCompoundDrawables(null, null, null, null);

                    }

                    // Left empty because the button and spinner are already reset in onNext or
                    // onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationship_transfer;
    }
}
