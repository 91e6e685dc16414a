/*
 * Settings screen that shows the installed version and opens the account-binding, feedback and
 * terms screens. It also asks the server for a newer build and offers to download it, and it logs
 * the user out. Logout starts two things together: a remote logout that first gets a request
 * token, and a local wipe of every table and preference followed by a jump to a new login task.
 * Update checks sign with a local JWT and compare version codes.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.UpdateInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.ConfirmDialog;
import club.gallator.zhubao.dialog.ProgressDialog;
import club.gallator.zhubao.service.RelationshipChatService;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.AppVersionUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.UpdateDownloader;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView mVersionTv;

    @OnClick({R.id.ll_safe_account, R.id.ll_feedback})
    public void onSettingItemClicked(View v) {
        // Only the two ids in the annotation reach this method, so the else branch handles the
        // feedback item.
        if (v.getId() == R.id.ll_safe_account) {
            ActivityJumper.with(context, SettingsAccountBindActivity.class).start();
        } else {
            ActivityJumper.with(context, FeedbackActivity.class).putExtra("feedback_type", 2).start();
        }
    }

    @OnClick(R.id.tv_user_agreement)
    public void userAgreement() {
        ActivityJumper.with(context, TermActivity.class).putExtra("type_term", 1).start();
    }

    @OnClick(R.id.tv_privacy_policy)
    public void privacyPolicy() {
        ActivityJumper.with(context, TermActivity.class).putExtra("type_term", 2).start();
    }

    @OnClick(R.id.tv_check_update)
    public void checkUpdate() {
        requestUpdateInfo();
    }

    @OnClick(R.id.tv_log_out)
    public void logOut() {
        // Local cleanup does not wait for the remote logout, which reads the stored token first.
        remoteLogOut();
        clearSessionAndGoToLogin();
    }

    // 清除会话并跳转至登录页面
    public void clearSessionAndGoToLogin() {
        // 清除所有本地数据表
        for (AbstractDao dao : JewelleryApp.getDaoSession().getAllDaos()) {
            // Every DAO in the session is emptied, not only the tables that hold user data.
            dao.deleteAll();
        }
        // 清除所有本地设置 重新设置首次启动标记
        PrefsUtils.clear(context);
        // Written again after the clear, so the flag exists with the value false instead of being
        // absent.
        PrefsUtils.put(context, "isFirstLaunch", false);

        // NEW_TASK with CLEAR_TASK removes every activity from the task, so pressing back on the
        // login screen cannot return here.
        ActivityJumper.with(context, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .startAndFinish();

        // Stopped explicitly, because clearing the task does not end a running service.
        stopService(new Intent(context, RelationshipChatService.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String version = AppVersionUtils.getVersionName(context);
        // Example: a version name of 2.3.1 is shown as V2.3.1.
        mVersionTv.setText(String.format(Locale.getDefault(), "V%s", version));
    }

    public void showUpdateDialog(final String url, final String version) {
        final ConfirmDialog updateDialog = ConfirmDialog.getInstance(context);
        // Neither the back key nor a tap outside closes the dialog, so the user must choose one of
        // the two buttons.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setImageRes(R.mipmap.ic_launcher);
        updateDialog.setMessage(String.format(Locale.getDefault(), "发现新版本(%s)", version));
        updateDialog.setCancelButton("暂不更新", view -> updateDialog.cancel());
        updateDialog.setCommitButton("立即更新", view -> {
            // The update dialog closes before the download starts; progress goes to a listener
            // built from this activity and a progress dialog.
            updateDialog.cancel();
            ProgressDialog progressDialog = ProgressDialog.getInstance(context);
            UpdateDownloader updater = UpdateDownloader.getInstance();
            updater.download(url, new SettingsDownloadListener(this, progressDialog));
        });
        updateDialog.show();
    }

    /**
     * 远程退出账号
     */
    private void remoteLogOut() {
        // Read synchronously before logOut's local wipe runs, so the value sent belongs to the
        // session being ended.
        String token = UserDaoHelper.getToken();
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull CorsBean cors) {
                // With a null result or a loader error the remote logout is skipped; the local
                // logout has already gone ahead.
                if (cors != null) {
                    requestRemoteLogout(cors.getToken(), token);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                LogUtils.logException(t);
            }
        }).deliverDefaultCors();
    }

    /**
     * 拉取授权成功之后远程退出账号
     * @param corsToken 跨域请求API Token
     */
    private void requestRemoteLogout(String corsToken, String token) {
        ApiService apiService = HttpManager.getInstance().getApiService();
        apiService.logout(corsToken, token, "ANDROID")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {
                // Unlike the other requests in this screen, this subscription is not added to
                // disposables.
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    LogUtils.logInfo("remote logout request success");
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


    private void requestUpdateInfo() {
        ApiService apiService = HttpManager.getInstance().getApiService();
        String token = UserDaoHelper.getToken();
        // Update checks use a locally generated JWT instead of going through the request-token
        // loader.
        String jwt = JwtUtils.generateToken();
        apiService.checkVersion(jwt, token, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<UpdateInfo>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(UpdateInfo info) {
                    // Only code 1 is read as carrying version data; any other code shows the
                    // server's message instead.
                    if (info.getCode() == 1) {
                        UpdateInfo.DataBean data = info.getData();
                        final String url = data.getApk_url();
                        final int code = data.getVersion_code();
                        final String version = data.getVersion_name();
                        // is_force和upgrade_point暂未使用
                        data.getIs_force();
                        data.getUpgrade_point();
                        int versionCode = AppVersionUtils.getVersionCode(context);
                        // Example: installed code 12 and server code 13 open the update dialog; 13
                        // against 13 shows the up-to-date toast.
                        if (versionCode < code) {
                            showUpdateDialog(url, version);
                        } else {
                            ToastUtils.showToast(context, "已是最新版本");
                        }
                    } else {
                        ToastUtils.showToast(context, info.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged, so a failed check shows the user nothing.
                    LogUtils.logException(e);
                }

                @Override
                public void onComplete() {

                }
            });
    }
}
