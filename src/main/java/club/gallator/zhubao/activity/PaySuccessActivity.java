/*
 * Shows the payment-success page and, when the intent marks the goods as agent goods, checks the
 * buyer's agent status. The flow runs fetchCorsToken, then loadAgentProfile with the token it
 * returns. The profile is written into the first stored LoginRecord as its status and remark. A
 * positive agent id then shows AgentTipDialog, while a zero or negative id, or a failed profile
 * request, shows a processing notice through showProcessingDialog. Both subscriptions are kept in
 * the activity's disposables collection.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.AgentProfile;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.AgentTipDialog;
import club.gallator.zhubao.dialog.ConfirmDialog;
import club.gallator.zhubao.fragment.GuessFragment;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.fl_guess)
    FrameLayout mGuessLayout;
    /**
     * Read once in onCreate from the "is_agent_goods" extra, which gives false when the extra is
     * absent; only true starts the token and profile lookups.
     */
    private boolean isAgentGoods;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isAgentGoods = getIntent().getBooleanExtra("is_agent_goods", false);

        initTitleBar();
        // Without the flag, the page only wires its title bar: no request is made and no dialog
        // appears.
        if (isAgentGoods){
            fetchCorsToken();
        }
    }

    /**
     * 获取代理信息并保存到本地记录
     */
    private void loadAgentProfile(String corsToken){
        // Two tokens travel together: the cross-origin token passed in from fetchCorsToken and the
        // stored user token from UserDaoHelper.
        String token = UserDaoHelper.getToken();
        Observable<AgentProfile> agentProfileObservable = HttpManager.getInstance().getApiService().getAgentProfile(corsToken, token);
        Observer<AgentProfile> profileObserver = new Observer<AgentProfile>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription goes into the activity's shared disposables, the same
                // collection fetchCorsToken uses.
                disposables.add(d);
            }

            @Override
            public void onNext(AgentProfile agentProfile) {

                if (null != agentProfile){
                    LoginRecord record = UserDaoHelper.findFirst();
                    // A null profile or a missing stored LoginRecord ends here without any dialog.
                    if (null != record){
                        // The local record is updated before any dialog, so the stored status
                        // and remark follow the server even if the dialog is dismissed.
                        record.setStatus(agentProfile.getId());
                        record.setRemark(agentProfile.getInvitationCode());
                        UserDaoHelper.update(record);

                        // 弹窗
                        if (agentProfile.getId() > 0){
                            AgentTipDialog.getInstance(context).show();
                        } else {
                            showProcessingDialog();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // A failed profile request still shows the processing notice, unlike a failed
                // token request, which is only logged.
                showProcessingDialog();
            }

            @Override
            public void onComplete() {

            }
        };

        // Network work runs on the io scheduler and results arrive on the main thread, where the
        // record update and dialogs run.
        agentProfileObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileObserver);
    }

    /**
     * 获取跨域 token 后加载代理信息
     */
    private void fetchCorsToken(){
        CorsConfigLoader.CorsConfigCallback callback = new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null bean skips the profile request entirely.
                if (null != corsBean){
                    String corsToken = corsBean.getToken();
                    loadAgentProfile(corsToken);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
            }
        };
        // deliverDefaultCors starts the token request, and its outcome comes back through the
        // callback above.
        CorsConfigLoader.create("https://cors.shop.example", callback)
                .deliverDefaultCors();
    }

    private void addGuessFragment() {
        LazyLoadFragment fragment = new GuessFragment();
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_guess, fragment)
                .commit();
    }

    private void initTitleBar() {
        mTitleBar.setOnBackBtnClickListener(view -> {
            finish();
        });
    }

    public void showProcessingDialog() {
        ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
        confirmDialog.setMessage("系统处理中，请耐心等待");
        confirmDialog.setSubMessage("如果长时间没有处理请联系客服");
        confirmDialog.setCancelVisible(false);
        // Cancel is hidden, so this is the only button, and it just closes the dialog.
        confirmDialog.setCommitButton("确定", commitView -> {
            confirmDialog.cancel();
        });

        confirmDialog.show();
    }
}
