/*
 * Backs the agent page: it fills the header from the first stored login record and loads sales,
 * commission balance, red-packet amount, member and agent counts, coupon count and payment-account
 * bind status, then lets the user open detail pages or bind and unbind accounts. Most requests go
 * through performAction, which first fetches a cors token and then dispatches on a numeric action
 * code to one or more load or bind methods; the red amount call signs with JwtUtils instead. Each
 * subscription observes on the main thread and hands its Disposable to the inherited disposables
 * collection. Bind state lives in fields shared by the click handler, auth listener, dialogs and
 * bind requests, so those fields must be set before action 1793 or 1794 fires.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CardActivity;
import club.gallator.zhubao.activity.CommissionActivity;
import club.gallator.zhubao.activity.CouponsActivity;
import club.gallator.zhubao.activity.MemberActivity;
import club.gallator.zhubao.activity.RedPacketActivity;
import club.gallator.zhubao.activity.SalesActivity;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.AccountBindInfo;
import club.gallator.zhubao.bean.AgentMemberList;
import club.gallator.zhubao.bean.AgentProfile;
import club.gallator.zhubao.bean.CapitalCommon;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.CouponsBean;
import club.gallator.zhubao.bean.RedAmount;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

// 代理人页面
public class AgentTrueFragment extends LazyLoadFragment {

    /**
     * Read once in initData and reused by the requests, except loadCouponCount, which rereads the
     * token into a local of the same name.
     */
    private String accessToken;
    /**
     * Taken from HttpManager in initData; it must be set before any load method runs.
     */
    private ApiService apiService;
    // 友盟第三方授权
    private UMShareAPI shareApi;

    @BindView(R.id.riv_agent_head_portrait)
    RoundedImageView mAgentAvatarView;
    @BindView(R.id.tv_agent_name)
    TextView mAgentNameTv;
    @BindView(R.id.tv_invite_code)
    TextView mInviteCodeTv;
    @BindView(R.id.tv_agent_sales)
    TextView mSalesTv;
    @BindView(R.id.tv_agent_commission)
    TextView mCommissionTv;
    @BindView(R.id.tv_agent_red)
    TextView mAgentRedTv;
    @BindView(R.id.tv_agent_all_commission)
    TextView mAllMemberTv;
    @BindView(R.id.tv_agent_agent_commission)
    TextView mAgentMemberTv;
    @BindView(R.id.tv_agent_coupons)
    TextView mCouponsTv;
    @BindView(R.id.tv_wechat_bind_title)
    TextView mWeChatBindTitle;
    @BindView(R.id.tv_alipay_bind_title)
    TextView mAlipayBindTitle;

    /**
     * The bound flags are set only by loadBindInfo: true when the lookup returns a record, false
     * when it errors. toInfoPage reads them to choose between the unbind prompt and the bind flow.
     */
    private boolean weChatBound;
    private boolean aliPayBound;
    /**
     * bindAccount, bindRawData and bindSource together form the body of the next bind request; for
     * WE_CHAT they come from the auth result, for ALI_PAY from the entry dialog with raw data
     * cleared.
     */
    private String bindAccount;
    private String bindRawData;
    /**
     * Order matters: loadBindInfo treats index 0 as the WE_CHAT row and index 1 as the ALI_PAY
     * row.
     */
    private final String[] bindTypes = {"WE_CHAT", "ALI_PAY"};
    // 绑定源 Bind source
    private String bindSource = null;
    // 待解绑的账号类型：1 微信，4 支付宝
    private int pendingBindType = -1;
    // 已绑定微信id
    private int weChatBindId = -1;
    /**
     * Both IDs stay -1 until loadBindInfo receives a record; unbindAccount sends whichever one
     * pendingBindType selects.
     */
    private int aliPayBindId = -1;
    /**
     * Matches a run of digits only; isNumeric applies it after removing dots.
     */
    private static Pattern numberPattern = Pattern.compile("[0-9]*");
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agent_true;
    }

    @Override
    protected boolean isForceLoad() {
        return true;
    }

    /**
     * Runs before any request: caches the token and ApiService, and configures UMShareAPI so
     * getPlatformInfo goes through authorization before user info is returned to authListener.
     */
    @Override
    protected void initData() {
        accessToken = UserDaoHelper.getToken();
        apiService = HttpManager.getInstance().getApiService();

        UMShareConfig umShareConfig = new UMShareConfig();
        // 授权获取用户信息
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        shareApi = UMShareAPI.get(context);
        shareApi.setShareConfig(umShareConfig);
    }

    @Override
    protected void initView(View view) {
    }

    /**
     * The invite code is the login record's remark field; a null ClipboardManager yields a failure
     * toast instead of a copy.
     */
    @OnClick(R.id.tv_invite_code)
    public void copyCode() {
        LoginRecord loginRecord = UserDaoHelper.findFirst();

        String inviteCode = loginRecord.getRemark();

        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clipData = ClipData.newPlainText("Label", inviteCode);

        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            ToastUtils.showCopySuccessToast(context);
        } else {
            ToastUtils.showCopySuccessToastWithText(context, "邀请码复制失败");
        }
    }

    /**
     * Refreshes every figure each time the fragment returns to the foreground, using the same
     * sequence as loadData; each performAction call fetches its own cors token, so the loads
     * finish in no set order.
     */
    @Override
    public void onResume() {
        super.onResume();
        performAction(1026);
        performAction(1537);
        performAction(1025);
        performAction(1795);
        loadRedAmount();
        showLoginInfo();
    }

    // 刷新加载
    @Override
    protected void loadData() {
        // Action 1026 loads sales and commission, 1537 member counts, 1025 the coupon count and
        // 1795 both bind states.
        performAction(1026);
        performAction(1537);
        performAction(1025);
        performAction(1795);
        loadRedAmount();
        showLoginInfo();
    }

    /**
     * Unlike the other loads this request is signed with a JwtUtils token rather than a cors
     * token, so it does not go through performAction.
     */
    private void loadRedAmount() {
        // get Agent red amount
        io.reactivex.Observable<RedAmount> observable = apiService.getPersonalRedAmount(JwtUtils.generateToken(), accessToken);
        // Runs the request on the io scheduler and delivers on the main thread so the TextView can
        // be updated; the Disposable is kept in the inherited disposables collection.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<RedAmount>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // 持有对象
                disposables.add(disposable);
            }

            @Override
            public void onNext(RedAmount redAmount) {
                // A code other than 1, or null data, leaves the previous text in place; a null
                // amount shows ¥0.
                if (redAmount.getCode() == 1) {
                    RedAmount.DataBean data = redAmount.getData();
                    if (data != null) {
                        Float amount = data.getRed_amount();
                        if (amount==null) {
                            mAgentRedTv.setText("¥0");
                        } else {
                            float amountValue = amount;
                            // Whole amounts drop decimals: 12.0 gives ¥12, while 12.5 gives
                            // ¥12.50.
                            if (amountValue% 1.0F== 0) {
                                mAgentRedTv.setText(String.format(Locale.getDefault(), "¥%.0f", amountValue));
                            } else {
                                mAgentRedTv.setText(String.format(Locale.getDefault(), "¥%.2f", amountValue));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Nothing is shown when no login record exists; otherwise avatar, name and invite code all
     * come from that record.
     */
    private void showLoginInfo() {
        LoginRecord loginRecord = UserDaoHelper.findFirst();

        if(loginRecord != null) {
            String inviteCode = loginRecord.getRemark();
            String avatar=loginRecord.getHeadPortrait();
            String name=loginRecord.getName();
            ImageLoader.loadWithOptions(context, avatar, ImageLoader.avatarOptions(), mAgentAvatarView);
            mAgentNameTv.setText(name);
            mInviteCodeTv.setText(String.format(Locale.getDefault(), "%s", inviteCode));
        }
    }

    @OnClick({
            R.id.ll_member_agent, R.id.ll_member_user,
            R.id.ll_sales_price,
            R.id.ll_red, R.id.ll_agent_price, R.id.ll_coupons,
            R.id.ll_bind_wechat, R.id.ll_agent_video,
            R.id.ll_agent_article,
            R.id.ll_bind_card,
            R.id.ll_bind_alipay,
    })
    public void toInfoPage(View view) {
        // Member rows open MemberActivity with agent_member_type 1 for the user list and 2 for the
        // agent list.
        switch (view.getId()) {
            case R.id.ll_member_user:
                ActivityJumper.with(context, MemberActivity.class)
                        .putExtra("agent_member_type", 1)
                        .start();
                break;
            case R.id.ll_member_agent:
                ActivityJumper.with(context, MemberActivity.class)
                        .putExtra("agent_member_type", 2)
                        .start();
                break;
            case R.id.ll_bind_card:
                ActivityJumper.with(context, CardActivity.class)
                        .start();
                break;
            case R.id.ll_red:
                ActivityJumper.with(context, RedPacketActivity.class)
                        .start();
                break;
            case R.id.ll_agent_price:
                ActivityJumper.with(context, CommissionActivity.class)
                        .start();
                break;
            case R.id.ll_agent_video:
                ToastUtils.showToast(context, "正在赶来的路上，敬请期待");
                break;
            case R.id.ll_agent_article:
                ToastUtils.showToast(context, "正在赶来的路上，敬请期待");
                break;
            case R.id.ll_bind_wechat:
                // A bound account leads to the unbind prompt after recording which type to remove;
                // an unbound one starts WEIXIN authorization, whose result arrives in
                // authListener.
                if (weChatBound) {
                    pendingBindType = 1;
                    // 弹出提示框
                    showUnbindAccountPrompt();
                } else {
                    shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                }
                break;

            case R.id.ll_bind_alipay:
                if (aliPayBound) {
                    pendingBindType = 4;
                    showUnbindAccountPrompt();
                } else {
                    // Raw data is cleared so an earlier auth result is not sent along with the
                    // typed account.
                    bindRawData = null;
                    bindSource = "ALI_PAY";
                    showAlipayAccountDialog();
                }
                break;
            case R.id.ll_sales_price:
                ActivityJumper.with(context, SalesActivity.class)
                        .start();
                break;
            case R.id.ll_coupons:
                ActivityJumper.with(context, CouponsActivity.class).start();
                break;
            default:
                break;
        }
    }

    // 第三方授权回调
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // For WEIXIN the openid becomes the account and WE_CHAT the source; the whole returned map
        // is serialized as raw data, then action 1793 sends the bind request.
        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                bindSource = "WE_CHAT";
                bindAccount = map.get("openid");
            }
            Gson gson = GsonUtils.createDefaultGson();
            bindRawData = gson.toJson(map);
            performAction(1793);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            LogUtils.logException(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            ToastUtils.showToast(context, "cancel");
        }
    };

    /**
     * A blank entry after trimming shows a toast and keeps the dialog open; otherwise action 1793
     * is fired with the typed account and the dialog is closed.
     */
    private void showAlipayAccountDialog() {
        final BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
        // 对话框视图
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_username, null, false);
        EditText mInputAccount = dialogView.findViewById(R.id.et_new_username_input);
        mInputAccount.setHint("请输入您的支付宝账号");
        TextView mCommitBind = dialogView.findViewById(R.id.tv_username_commit_btn);
        mCommitBind.setOnClickListener(v -> {
            bindAccount = mInputAccount.getText().toString().trim();
            if (TextUtils.isEmpty(bindAccount)) {
                ToastUtils.showToast(context, "支付宝账号不能为空");
            } else {
                performAction(1793);
                dialog.cancel();
            }
        });
        dialog.setDialogView(dialogView);
        dialog.show();
    }

    /**
     * Confirm closes the dialog and fires action 1794, which removes whichever account
     * pendingBindType names; cancel only closes it.
     */
    private void showUnbindAccountPrompt() {
        final BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_card_delete, null, false);
        TextView tvDialogTip = dialogView.findViewById(R.id.tv_dialog_tip);
        tvDialogTip.setText("确定解绑该账号吗");
        TextView mCancelBind = dialogView.findViewById(R.id.btn_cancel);
        TextView mConfirmBind = dialogView.findViewById(R.id.btn_confirm);

        mCancelBind.setOnClickListener(v -> dialog.cancel());

        mConfirmBind.setOnClickListener(v -> {
            dialog.cancel();
            performAction(1794);
        });
        dialog.setDialogView(dialogView);
        dialog.show();
    }

    private void showBindSuccessDialog() {
        BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_dialog_success_tip, null, false);
        TextView mSuccessMsg = contentView.findViewById(R.id.tv_dialog_tip_msg);
        mSuccessMsg.setText("绑定成功");
        dialog.setDialogView(contentView)
                .show();
    }

    /**
     * The commission balance uses the same whole-versus-fractional formatting as the red amount,
     * e.g. 8.0 gives ¥8.
     */
    private void loadAgentProfile(String corsToken) {
        io.reactivex.Observable<AgentProfile> observable = apiService.getAgentProfile(corsToken,accessToken);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<AgentProfile>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(AgentProfile agentProfile) {
                if (agentProfile != null) {
                    // 佣金余额
                    float commissionBalance = agentProfile.getCommissionBalance();
                    if (commissionBalance % 1.0F == 0) {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.0f", commissionBalance));
                    } else {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.2f", commissionBalance));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 获取会员统计
    private void loadMemberStats(String corsToken) {
        // The first login record's user ID is sent as the parent whose team is requested.
        int parentId = UserDaoHelper.findFirst().getUserId();

        io.reactivex.Observable<AgentMemberList> observable = apiService.getAgentTeamByLevel(corsToken, accessToken, 1, false, 1, 999999999, parentId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<AgentMemberList>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(AgentMemberList agentMemberList) {
                if (agentMemberList != null) {
                    // Content entries whose string form is numeric, such as 12 or 12.5, are
                    // dropped; the rest are round-tripped through Gson JSON into ContentBean so
                    // their fields can be read.
                    Gson gson = GsonUtils.createDefaultGson();
                    // 过滤掉纯数字的条目
                    List<?> memberList = Stream
                            .of(agentMemberList.getContent())
                            .filter(item -> !isNumeric(item.toString()))
                            .toList();
                    List<AgentMemberList.ContentBean> memberResultList = new ArrayList<>();
                    for (Object item : memberList) {
                        String json = gson.toJson(item);
                        AgentMemberList.ContentBean contentBean = gson.fromJson(json, AgentMemberList.ContentBean.class);
                        memberResultList.add(contentBean);
                    }
                    // 统计代理人数
                    int agentCount = Stream.of(memberResultList)
                            .filter(contentBean -> contentBean.getAgent() != null)
                            .toList().size();

                    // 会员数量和 代理数量
                    mAllMemberTv.setText(String.valueOf(memberList.size()));
                    // The total shown is the filtered entry count and the agent count is the
                    // subset with a non-null agent, e.g. five entries with two agents show 5 and
                    // 2.
                    mAgentMemberTv.setText(String.valueOf(agentCount));
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 获取销售额
    private void loadSalesVolume(String corsToken) {
        io.reactivex.Observable<CapitalCommon> observable = apiService.getCapitalStatistics(corsToken, accessToken, null);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<CapitalCommon>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(CapitalCommon capitalCommon) {
                if (capitalCommon != null) {
                    // Formats like the other amounts but with a space after the sign, e.g. 300.0
                    // gives ¥ 300 and 300.5 gives ¥ 300.50.
                    float salesVolume = capitalCommon.getValue().getSalesVolume();
                    if (salesVolume % 1.0F == 0) {
                        mSalesTv.setText(String.format(Locale.getDefault(), "¥ %.0f", salesVolume));
                    } else {
                        mSalesTv.setText(String.format(Locale.getDefault(), "¥ %.2f", salesVolume));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 判断去掉小数点后是否全为数字，且最多一个小数点
    private static boolean isNumeric(String input) {
        // Splitting on dots rejects inputs with two or more dots, e.g. 1.2.3 gives three parts;
        // 12.5 passes because 125 is all digits.
        String[] parts = input.split("\\.");
        if (parts.length > 2) {
            return false;
        }

        String replaceNumber = input.replace(".", "");
        Matcher matcher = numberPattern.matcher(replaceNumber);
        if (!matcher.matches()) {
            return false;
        }

        return true;
    }

    // 获取可用优惠券数量
    private void loadCouponCount(String corsToken) {
        // Only the response's total element count of POSITIVE coupons is shown, not the coupons
        // themselves.
        String accessToken = UserDaoHelper.getToken();
        io.reactivex.Observable<CouponsBean> observable = HttpManager
                .getInstance()
                .getApiService()
                .getCouponsByUseStatus(corsToken, accessToken, "POSITIVE", 1, 1);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<CouponsBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(CouponsBean couponsBean) {
                if (couponsBean != null) {
                    mCouponsTv.setText(String.valueOf(couponsBean.getTotalElements()));
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 先获取 cors token，再按动作类型发起请求
    private void performAction(int actionType) {
        // Each call fetches a fresh cors token and only then runs the loads for the given action
        // code; a null CorsBean or a token failure means nothing is requested, and failures are
        // only logged.
        CorsConfigLoader.create(
                // 先获取token
                "https://test.member.example",
                new CorsConfigLoader.CorsConfigCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(CorsBean corsBean) {
                        if (corsBean != null) {
                            String corsToken = corsBean.getToken();
                            // 请求销售额、佣金统计
                            if (actionType == 1026) {
                                loadSalesVolume(corsToken);
                                loadAgentProfile(corsToken);
                            }
                            // 请求会员人数统计
                            if (actionType == 1537) {
                                loadMemberStats(corsToken);
                            }
                            // 请求可用优惠卷数量
                            if (actionType == 1025) {
                                loadCouponCount(corsToken);
                            }
                            // Both bind types are looked up, each as its own request, so either
                            // title can update first.
                            if (actionType == 1795) {
                                for (String bindType : bindTypes) {
                                    loadBindInfo(corsToken, bindType);
                                }
                            }

                            // Actions 1793 and 1794 come from the bind and unbind flows, which set
                            // the bind fields or pendingBindType before firing them.
                            if (actionType == 1793) {
                                bindAccount(corsToken);
                            }

                            if (actionType == 1794) {
                                unbindAccount(corsToken);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);

                    }
                }).deliverDefaultCors();
    }

    /**
     * A returned record marks that type bound and keeps its ID for unbinding; an error is taken to
     * mean not bound and resets the flag and the title text.
     */
    private void loadBindInfo(final String corsToken, final String bindType) {
        io.reactivex.Observable<AccountBindInfo> observable = apiService.getDefaultPaymentBind(corsToken,accessToken, bindType);

        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new io.reactivex.Observer<AccountBindInfo>()
                 {

                     @Override
                     public void onSubscribe(Disposable disposable) {
                         disposables.add(disposable);

                     }

                     @Override
                     public void onNext(AccountBindInfo accountBindInfo) {
                         if (accountBindInfo != null) {
                             // Index 1 is ALI_PAY and index 0 WE_CHAT, following the order of
                             // bindTypes.
                             if (bindType.equals(bindTypes[1])) {
                                 aliPayBound = true;
                                 aliPayBindId = accountBindInfo.getId();
                                 mAlipayBindTitle.setText("已绑定");
                             }

                             if (bindType.equals(bindTypes[0])) {
                                 weChatBound = true;
                                 weChatBindId = accountBindInfo.getId();
                                 mWeChatBindTitle.setText("已绑定");
                             }
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         if (bindType.equals(bindTypes[1])) {
                             aliPayBound = false;
                             mAlipayBindTitle.setText("绑定支付宝");
                         }
                         if (bindType.equals(bindTypes[0])) {
                             weChatBound = false;
                             mWeChatBindTitle.setText("绑定微信");
                         }
                     }

                     @Override
                     public void onComplete() {
                     }
                 }
            );
    }

    /**
     * Sends the account, source and raw data gathered by the bind flow; a positive returned ID
     * counts as success and fires action 1795 to refresh both bind titles.
     */
    private void bindAccount(final String corsToken) {
        AccountBindInfo bindInfo = new AccountBindInfo();
        bindInfo.setOpenId(bindAccount);
        bindInfo.setSource(bindSource);
        bindInfo.setRawData(bindRawData);
        String json = new Gson().toJson(bindInfo);
        // The body is the Gson serialization of AccountBindInfo, sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        io.reactivex.Observable<Integer> observable = apiService.updatePaymentBind(corsToken,accessToken, requestBody);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Integer id) {
                if (id > 0) {
                    ToastUtils.showToast(context, "绑定成功");
                    performAction(1795);
                } else {
                    ToastUtils.showToast(context, "绑定失败");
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
        });
    }

    /**
     * pendingBindType 1 selects the WE_CHAT record ID and 4 the ALI_PAY one; any other value
     * returns without sending a request.
     */
    private void unbindAccount(final String corsToken) {
        int unbindId;
        if (pendingBindType == 1) {
            unbindId = weChatBindId;
        } else if (pendingBindType == 4) {
            unbindId = aliPayBindId;
        } else {
            return;
        }
        io.reactivex.Observable<Boolean> observable = apiService.deletePaymentBind(corsToken,accessToken, unbindId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                // A true result refreshes both bind states through action 1795; false only shows a
                // failure toast.
                if (isSuccess) {
                    ToastUtils.showToast(context, "解绑成功");
                    performAction(1795);
                } else {
                    ToastUtils.showToast(context, "解绑失败");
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
        });
    }

}
