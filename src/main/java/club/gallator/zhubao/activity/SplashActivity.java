/*
 * Drives the launch screen. On each resume it runs a version check, then either shows an update
 * dialog or, after a 2-second delay, routes to the guide on first launch or to the login flow. The
 * login flow fetches a CORS token and exchanges it, together with the stored user token, for a
 * user id. It then opens the main screen, optionally with an article id taken from a VIEW intent,
 * or else the login screen. The checkingUpdate flag is shared by the resume hook, the delayed task
 * and the dialog buttons so that a pending check is not started twice.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.UpdateInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.ConfirmDialog;
import club.gallator.zhubao.dialog.ProgressDialog;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.Locale;

/**
 * 应用启动界面
 */
public class SplashActivity extends BaseActivity {

  /**
   * User token read once in onCreate and sent with both the version check and the user-id
   * exchange.
   */
  private String token;
  private ApiService apiService;
  /**
   * True from the start of a version check until the delayed navigation runs or the update button
   * is pressed; while it is true, onResume starts no new check.
   */
  private boolean checkingUpdate = false;
  private final Handler handler = new Handler();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    apiService = HttpManager.getInstance().getApiService();
    token = UserDaoHelper.getToken();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!checkingUpdate) {
      checkUpdate();
    }
  }

  @Override
  protected void onDestroy() {
    // Drops the pending delayed navigation so it cannot start another screen after this activity
    // is gone.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /**
   * Returns null for null, empty or non-integer input, so the caller can fall back to opening the
   * main screen without an article. For example, "42" gives 42 while "42a" gives null.
   */
  private static Integer parseArticleId(String articleIdStr) {
    if (TextUtils.isEmpty(articleIdStr)) {
      return null;
    }
    try {
      return Integer.valueOf(articleIdStr);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private void checkLogin(String jwtToken) {
    // The CORS token fills the JWT slot here and is paired with the stored user token; a null user
    // id in the reply routes to the login screen.
    io.reactivex.Observable<Integer> observable = apiService.exchangeUserId(jwtToken, token);
    io.reactivex.Observer<Integer> observer = new io.reactivex.Observer<Integer>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(Integer userId) {
        if (userId != null) {
          Intent intent = getIntent();
          // A VIEW intent with no data is treated like a normal launch.
          if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            Uri uri = intent.getData();
            if (uri != null) {
              String articleIdStr = uri.getQueryParameter("id");
              Integer articleId = parseArticleId(articleIdStr);
              if (articleId != null) {
                // An "id" parameter that is not a decimal integer opens the main screen without an
                // article.
                ActivityJumper.with(context, MainActivity.class)
                  .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                  .putExtra("article_id", articleId)
                  .startAndFinish();
              } else {
                ActivityJumper.with(context, MainActivity.class)
                  .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                  .startAndFinish();
              }
            }
          } else {
            ActivityJumper.with(context, MainActivity.class)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
              .startAndFinish();
          }
        } else {
          ActivityJumper.with(context, LoginActivity.class)
            .startAndFinish();
        }
      }

      @Override
      public void onError(Throwable e) {
        // Any failure of the exchange falls back to the login screen after a toast.
        LogUtils.logException(e);
        ToastUtils.showErrorToast(context, e);
        ActivityJumper.with(context, LoginActivity.class)
          .startAndFinish();
      }

      @Override
      public void onComplete() {
      }
    };
    observable.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(observer);
  }

  private void checkLoginState() {
    // Calls UserDaoHelper.getToken() again instead of using the field, so this check sees the
    // value stored when navigation happens.
    String token = UserDaoHelper.getToken();
    if (token != null) {
      fetchCorsToken();
    } else {
      ActivityJumper.with(context, LoginActivity.class).startAndFinish();
    }
  }

  private void checkUpdate() {
    // Set before the request so that a resume during the request or the following delay does not
    // start a second check.
    checkingUpdate = true;
    String jwtToken = JwtUtils.generateToken();
    io.reactivex.Observable<UpdateInfo> observable = apiService.checkVersion(jwtToken, token, 1);
    io.reactivex.Observer<UpdateInfo> observer = new io.reactivex.Observer<UpdateInfo>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(UpdateInfo updateInfo) {
        // Only code 1 carries version data; any other code shows the server message and continues
        // as if no update existed.
        if (updateInfo.getCode() == 1) {
          UpdateInfo.DataBean data = updateInfo.getData();
          String apkUrl = data.getApk_url();
          int versionCode = data.getVersion_code();
          String versionName = data.getVersion_name();
          int isForce = data.getIs_force();
          data.getUpgrade_point();

          int localVersion = AppVersionUtils.getVersionCode(context);
          // An update is offered only when the server's version code is strictly higher. Local 5
          // against server 7 shows the dialog; 7 against 7 continues.
          if (localVersion < versionCode) {
            showUpdateDialog(apkUrl, versionName, isForce);
          } else {
            navigateNext();
          }
        } else {
          ToastUtils.showToast(context, updateInfo.getMsg());
          navigateNext();
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        // A failed check does not block startup; it continues along the normal route.
        navigateNext();
      }

      @Override
      public void onComplete() {
      }
    };
    observable.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(observer);
  }

  private void fetchCorsToken() {
    String url = "https://test.member.morningstar.example";
    CorsConfigLoader configLoader = CorsConfigLoader.create(url, new CorsConfigLoader.CorsConfigCallback() {
      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onSuccess(CorsBean data) {
        // With a null body nothing further happens and the splash screen stays up.
        if (data != null) {
          String corsToken = data.getToken();
          checkLogin(corsToken);
        }
      }

      @Override
      public void onError(Throwable t) {
        // Errors only show a toast; no navigation follows.
        ToastUtils.showErrorToast(context, t);
      }
    });
    configLoader.deliverDefaultCors();
  }

  private void navigateNext() {
    // The 2000 ms delay keeps the splash visible for two seconds before routing, and
    // checkingUpdate is cleared only when the task actually runs.
    handler.postDelayed(() -> {
      checkingUpdate = false;
      boolean isFirstLaunch = PrefsUtils.getBoolean(this, "isFirstLaunch", true);
      // The preference defaults to true when absent and is written false before the guide opens,
      // so the guide appears on the first launch only.
      if (isFirstLaunch) {
        PrefsUtils.put(this, "isFirstLaunch", false);
        ActivityJumper.with(this, GuideActivity.class).startAndFinish();
      } else {
        checkLoginState();
      }
    }, 2000);
  }

  public void showUpdateDialog(String apkUrl, String versionName, int isForce) {
    ConfirmDialog dialog = ConfirmDialog.getInstance(context);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setImageRes(R.mipmap.ic_launcher);
    dialog.setMessage(String.format(Locale.getDefault(), "发现新版本(%s)", versionName));
    // With isForce 1 there is no cancel button and the dialog cannot be dismissed, so the only way
    // on is updating. Any other value adds a skip button that continues startup.
    if (isForce == 1) {
      dialog.setCancelVisible(false);
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
    } else {
      dialog.setCancelVisible(true);
      dialog.setCancelButton("暂不更新", view -> {
        dialog.cancel();
        navigateNext();
      });
    }

    dialog.setCommitButton("立即更新", view -> {
      // Clearing the flag lets the next onResume, for example after returning from the download,
      // run the version check again.
      checkingUpdate = false;
      dialog.cancel();

      ProgressDialog progressDialog = ProgressDialog.getInstance(context);
      // Download progress and completion go to SplashDownloadListener, together with this activity
      // and the progress dialog.
      UpdateDownloader.getInstance().download(apkUrl, new SplashDownloadListener(this, progressDialog));
    });
    dialog.show();
  }
}
