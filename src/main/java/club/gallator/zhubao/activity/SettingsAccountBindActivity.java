/*
 * Account security screen that shows the logged-in phone number and, for the WEIXIN, QQ and SINA
 * platforms, whether each is bound. Every server call first gets a fresh request token from
 * fetchTokenThenRun, and the action code chooses whether that token is used to bind, unbind or
 * refresh all three rows. Tapping an unbound row starts platform authorization, and authListener
 * stores the returned profile and then binds. Tapping a bound row records bindType and asks for
 * confirmation before unbinding. A successful bind or unbind runs the refresh again, and the
 * refresh rewrites the bound flags, ids and labels.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.AccountBindInfo;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.ThirdPartAccount;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

public class SettingsAccountBindActivity extends BaseActivity {
    @BindView(R.id.tv_setting_phone)
    TextView mPhoneTv;
    @BindView(R.id.tv_bind_account_wechat)
    TextView mWechatBindTv;
    @BindView(R.id.tv_bind_account_qq)
    TextView mQQBindTv;
    @BindView(R.id.tv_bind_account_sina)
    TextView mSinaBindTv;

    private UMShareAPI shareApi;
    /**
     * User access token read in onCreate; every bind, unbind and lookup sends it as the second
     * credential, after the per-call token.
     */
    private String accessToken;

    /**
     * Profile values filled by authListener.onComplete and read by bindAccount; they hold the most
     * recent authorization until the next one overwrites them.
     */
    private String openId;
    private String userName;
    private String gender;
    private String avatarUrl;
    private String rawData;
    /**
     * Index 0 pairs with WEIXIN, 1 with QQ and 2 with SINA. Each entry is both the source sent
     * when binding and the platform name queried in loadBindInfo.
     */
    private final String[] platforms = new String[] {
            "WE_CHAT",
            "QQ",
            "MICRO_BLOG"
    };
    private String bindSource = null;
    /**
     * 1, 2 or 3 for the WEIXIN, QQ or SINA row whose unbind dialog was last opened; while it is
     * still -1, unbindAccount sends nothing.
     */
    private int bindType = -1;

    /**
     * Server ids of each binding, set by a successful loadBindInfo and sent by unbindAccount; -1
     * until that lookup succeeds.
     */
    private int qqBindId = -1;
    private int wechatBindId = -1;
    private int sinaBindId = -1;

    /**
     * False until loadBindInfo reports a binding, so a row tap starts authorization until then; a
     * 404 lookup sets the flag back to false.
     */
    private boolean qqBound;
    private boolean wechatBound;
    private boolean sinaBound;

    /**
     * Gets the result of the getPlatformInfo calls made by the three bind methods; only onComplete
     * carries the flow on to a bind request.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Maps the platform reported by the SDK to the server code; any other platform leaves
            // bindSource at its previous value.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                bindSource = platforms[0];
            }

            if (platform.equals(SHARE_MEDIA.SINA)) {
                bindSource = platforms[2];
            }

            if (platform.equals(SHARE_MEDIA.QQ)) {
                bindSource = platforms[1];
            }

            // The user id comes from the openid key or, when that key is missing, from uid; if
            // neither key exists the value is null.
            if (data.containsKey("openid")) {
                openId = data.get("openid");
            } else {
                openId = data.get("uid");
            }

            userName = data.get("name");
            gender = data.get("gender");
            avatarUrl = data.get("iconurl");
            // The whole map is kept as JSON, so the server gets every profile entry and not only
            // the four fields above.
            rawData = new Gson().toJson(data);

            // Binding needs a fresh request token, so the bind request runs from
            // fetchTokenThenRun's success callback.
            fetchTokenThenRun(1793);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only logged; the user sees no message and no bind request is sent.
            LogUtils.logException(t);
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showToast(context, "cancel");
        }
    };

    private ApiService apiService;

    @OnClick(R.id.cl_setting_phone)
    public void updatePhone() {
        ActivityJumper.with(context, SettingsUpdatePhoneActivity.class).start();
    }

    @OnClick(R.id.cl_setting_bind_wechat)
    public void bindWechat() {
        // A bound row goes to the unbind confirmation with its type set first; an unbound row
        // starts authorization, whose result arrives in authListener.
        if (wechatBound) {
            bindType = 1;
            showUnbindDialog();
        } else {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        }
    }

    @OnClick(R.id.cl_setting_bind_qq)
    public void bindQQ() {
        if (qqBound) {
            // Same flow as bindWechat, with type 2 selecting qqBindId at unbind time.
            bindType = 2;
            showUnbindDialog();
        } else {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        }
    }

    @OnClick(R.id.cl_setting_bind_sina)
    public void bindSina() {
        if (sinaBound) {
            // Same flow as bindWechat, with type 3 selecting sinaBindId at unbind time.
            bindType = 3;
            showUnbindDialog();
        } else {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
        }
    }

    /**
     * 解绑账号时 需要弹出二次确认框
     */
    private void showUnbindDialog() {
        BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_card_delete, null, false);

        TextView contentTv = contentView.findViewById(R.id.tv_dialog_tip);
        contentTv.setText("确定解绑该账号吗");

        TextView cancelBtn = contentView.findViewById(R.id.btn_cancel);
        TextView confirmBtn = contentView.findViewById(R.id.btn_confirm);

        // Cancel only closes the dialog; bindType keeps its value, but it is set again by the next
        // row tap before it is read.
        cancelBtn.setOnClickListener(v -> dialog.cancel());

        // The tapped row set bindType before this dialog opened, so unbindAccount can pick the id
        // once the token arrives.
        confirmBtn.setOnClickListener(v -> {
            dialog.cancel();

            fetchTokenThenRun(1794);
        });

        dialog.setDialogView(contentView);

        dialog.show();
    }

    /**
     * 发送绑定请求
     */
    private void bindAccount(String token) {
        // The body is the JSON form of openId, bindSource and rawData taken from the last
        // successful authorization.
        AccountBindInfo bindInfo = new AccountBindInfo();
        bindInfo.setOpenId(openId);
        bindInfo.setSource(bindSource);
        bindInfo.setRawData(rawData);

        Gson gson = new Gson();
        String json = gson.toJson(bindInfo);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json);

        apiService.bindOpenAccount(token, accessToken, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        // Any positive result counts as success: 1 shows the success toast and
                        // refreshes all three rows, while 0 shows the failure toast.
                        if (integer > 0) {
                            ToastUtils.showToast(context, "绑定成功");

                            fetchTokenThenRun(1795);
                        } else {
                            ToastUtils.showToast(context, "绑定失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        LogUtils.logException(t);
                        ToastUtils.showErrorToast(context, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 发送解绑请求
     */
    private void unbindAccount(String token) {
        int id = -1;

        // Example: after tapping the bound QQ row, bindType is 2 and qqBindId is sent; with
        // bindType -1 the default branch returns without a request.
        switch (bindType) {
            case 1: id = wechatBindId; break;
            case 2: id = qqBindId; break;
            case 3: id = sinaBindId; break;
            default: return;
        }

        apiService.unbindOpenAccount(token, accessToken, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Boolean result) {
                        if (result) {
                            ToastUtils.showToast(context, "解绑成功");

                            // The refresh relies on the lookup for the removed platform returning
                            // 404, because that error is what flips its flag and label to unbound.
                            fetchTokenThenRun(1795);
                        } else {
                            ToastUtils.showToast(context, "解绑失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        LogUtils.logException(t);
                        ToastUtils.showErrorToast(context, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 拉取授权信息
     * @param action 执行的操作: 1793 绑定, 1794 解绑, 1795 拉取各平台绑定信息
     */
    private void fetchTokenThenRun(int action) {
        // Gets a request token through the loader and then runs the request chosen by action,
        // passing that token as the first credential.
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull CorsBean cors) {
                // A null result is ignored, so no request runs and no message is shown.
                if (cors != null) {
                    String token = cors.getToken();


                    // These checks are independent; any action value other than the three listed
                    // does nothing.
                    if (action == 1793) {
                        bindAccount(token);
                    }

                    if (action == 1794) {
                        unbindAccount(token);
                    }

                    if (action == 1795) {
                        // Three lookups run side by side with the same token; each updates only
                        // its own row, so they may finish in any order.
                        for (String platform : platforms) {
                            loadBindInfo(token, platform);
                        }
                    }


                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                LogUtils.logException(t);
                // Only the user-started bind and unbind show an error toast; a failed refresh is
                // only logged and leaves the rows as they were.
                if (action == 1793 || action == 1794) {
                    ToastUtils.showErrorToast(context, t);
                }
            }
        }).deliverDefaultCors();
    }

    /**
     * Looks up one platform's binding. Success marks it bound and stores its id and label, and a
     * 404 error marks it unbound.
     */
    private void loadBindInfo(String token, final String platform) {
        apiService.getDefaultOpenBind(token, accessToken, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountBindInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull AccountBindInfo bindInfo) {
                        Gson gson = GsonUtils.createDefaultGson();

                        if (platform.equals(platforms[0])) {
                            wechatBound = true;
                            wechatBindId = bindInfo.getId();
                            String rawData = bindInfo.getRawData();
                            // Empty raw data shows the default platform label; otherwise its
                            // screen_name becomes the label, and a parse giving null leaves the
                            // label unchanged.
                            if (TextUtils.isEmpty(rawData)) {
                                mWechatBindTv.setText("微信");
                            } else {
                                ThirdPartAccount data = gson.fromJson(rawData, ThirdPartAccount.class);
                                if (data != null) {
                                    String nickname = data.getScreen_name();
                                    mWechatBindTv.setText(nickname);
                                }
                            }
                        }

                        if (platform.equals(platforms[1])) {
                            qqBound = true;
                            qqBindId = bindInfo.getId();
                            String rawData = bindInfo.getRawData();
                            if (TextUtils.isEmpty(rawData)) {
                                mQQBindTv.setText("QQ");
                            } else {
                                ThirdPartAccount data = gson.fromJson(rawData, ThirdPartAccount.class);
                                if (data != null) {
                                    String nickname = data.getScreen_name();
                                    mQQBindTv.setText(nickname);
                                }
                            }
                        }

                        if (platform.equals(platforms[2])) {
                            sinaBound = true;
                            sinaBindId = bindInfo.getId();
                            // Sina's label is blanked first, so a parse giving null leaves it
                            // empty instead of keeping the previous text, unlike the other two
                            // rows.
                            mSinaBindTv.setText("");
                            String rawData = bindInfo.getRawData();
                            if (TextUtils.isEmpty(rawData)) {
                                mSinaBindTv.setText("新浪");
                            } else {
                                ThirdPartAccount data = gson.fromJson(rawData, ThirdPartAccount.class);
                                if (data != null) {
                                    String nickname = data.getScreen_name();
                                    mSinaBindTv.setText(nickname);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        LogUtils.logException(t);

                        // Only a 404 marks the platform as unbound; other HTTP or network errors
                        // leave its flag, id and label unchanged.
                        if (t instanceof HttpException) {
                            HttpException he = (HttpException) t;
                            if (he.code() == 404) {
                                if (platform.equals(platforms[0])) {
                                    wechatBound = false;
                                    mWechatBindTv.setText("未绑定");
                                }

                                if (platform.equals(platforms[1])) {
                                    qqBound = false;
                                    mQQBindTv.setText("未绑定");
                                }

                                if (platform.equals(platforms[2])) {
                                    sinaBound = false;
                                    mSinaBindTv.setText("未绑定");
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_account_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the phone from the first stored login record; with no record the label keeps its
        // layout text.
        LoginRecord login = UserDaoHelper.findFirst();
        if (login != null) {
            mPhoneTv.setText(login.getPhone());
        }

        UMShareConfig config = new UMShareConfig();
        // Turns on the SDK's authorization step for getPlatformInfo, which the three bind methods
        // use to get the profile.
        config.isNeedAuthOnGetUserInfo(true);
        shareApi = UMShareAPI.get(context);
        shareApi.setShareConfig(config);

        // Both must be set before the first fetchTokenThenRun, because its callbacks use
        // apiService and accessToken.
        accessToken = UserDaoHelper.getToken();
        apiService = HttpManager.getInstance().getApiService();

        fetchTokenThenRun(1795);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes platform login results on to the share SDK so that authListener receives its
        // callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
