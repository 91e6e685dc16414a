/*
 * Base for the app's activities. onCreate sets the subclass layout, binds views, creates the
 * permission helper and the disposables, and starts push registration; onDestroy unbinds and calls
 * disposables.clear(). MobclickAgent brackets every resume and pause. Permission and activity results
 * are passed to permissionHelper, so that field has to be set in onCreate before either callback
 * can arrive. Subclasses supply only getLayoutId and inherit the empty OnPermissionCallback callbacks,
 * of which only onPermissionPreGranted does anything.
 */
package club.gallator.zhubao.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import club.gallator.zhubao.provider.GlobalProvider;
import club.gallator.zhubao.service.MsgIntentService;
import club.gallator.zhubao.service.MsgPushService;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity implements OnPermissionCallback {
    /**
     * Set to this activity in onCreate and null before then, so subclass field initialisers cannot
     * rely on it.
     */
    public Context context;
    protected CompositeDisposable disposables;

    private Unbinder unbinder;

    /**
     * The whole list goes to permissionHelper.request both on creation and from onPermissionPreGranted,
     * so adding an entry here changes both calls.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private PermissionHelper permissionHelper;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
        // Runs on every resume of any subclass and stores -1 under current_chat_user_id; it reads
        // context, so onCreate must have run first.
        GlobalProvider.save(context, "current_chat_user_id", -1L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A result of 0 skips setContentView so a subclass can set its own content; the binding
        // below then sees whatever view exists.
        if (layoutId != 0) {
            setContentView(layoutId);
        }

        // Must come after setContentView, because binding looks up views in the content that is
        // already set.
        unbinder = ButterKnife.bind(this);

        context = BaseActivity.this;

        permissionHelper = PermissionHelper.getInstance(this);
        permissionHelper.request(PERMISSIONS);

        disposables = new CompositeDisposable();

        // 推送
        PushManager.getInstance().initialize(getApplicationContext(), MsgPushService.class);
        // Both push calls use the application context, and they are made on every onCreate of
        // every subclass.
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), MsgIntentService.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        disposables.clear();
    }

    // requests all permissions again
    @Override
    public void onPermissionPreGranted(@NonNull String permission) {
        permissionHelper.request(PERMISSIONS);
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissions) {
    }

    @Override
    public void onNoPermissionNeeded() {
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permission) {
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permission) {
    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissions) {
    }

    /**
     * 获取布局文件ID
     *
     * @return 布局文件ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

}
