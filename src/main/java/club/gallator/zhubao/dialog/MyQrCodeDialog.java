/*
 * Shows a QR code bitmap in a centered, dimmed dialog with a grid of share buttons, and tapping
 * the image closes it. getInstance keeps one shared dialog and builds a new one when given a
 * context object other than the one it holds. The buttons must be set up in the order
 * setBtnColumns, setBtns, setBtnListener, since the adapter exists only after setBtnColumns. When
 * the owning activity stops, the dialog unregisters, cancels itself and clears the shared
 * reference if it is the current one.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.ShareBtnAdapter;
import club.gallator.zhubao.bean.ShareBtn;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;

import network.callback.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyQrCodeDialog extends Dialog implements LifecycleObserver {

    @BindView(R.id.iv_dialog_bg)
    ImageView mShareImgView;
    @BindView(R.id.rv_share_btns)
    RecyclerView mBtnListView;

    private static MyQrCodeDialog instance;

    private Context context;

    /**
     * Shared with every adapter that setBtnColumns creates, so setBtns fills it in place.
     */
    private List<ShareBtn> btns;
    private ShareBtnAdapter btnAdapter;

    private final View contentView;

    private MyQrCodeDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_my_qr_code, null, false);
        ButterKnife.bind(this, contentView);
        btns = new ArrayList<>();
    }

    public static MyQrCodeDialog getInstance(Context context) {
        // Compared by reference: the same activity object reuses the dialog, and any other object
        // gets a new one.
        if (instance == null || instance.context != context) {
            instance = new MyQrCodeDialog(context);
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        cancel();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        params.dimAmount = 0.5f;
        // Full width, with the height wrapping the content, centered on screen.
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }

    @OnClick(R.id.iv_dialog_bg)
    public void imgClick() {
        this.cancel();
    }

    public void showQrCode(Bitmap bitmap) {
        ImageLoader.loadBitmapWithOptions(
                context,
                bitmap,
                ImageLoader.placeholderOptions(),
                mShareImgView
        );
    }

    /**
     * Each call makes a new adapter over the same button list, so a listener set on an earlier
     * adapter is not carried over; call setBtnListener after the last call here.
     */
    public MyQrCodeDialog setBtnColumns(int column) {
        mBtnListView.setLayoutManager(new GridLayoutManager(context, column));
        btnAdapter = new ShareBtnAdapter(context, btns, 1);
        btnAdapter.setTextColor(R.color.white);
        mBtnListView.setAdapter(btnAdapter);
        return this;
    }

    /**
     * Requires setBtnColumns to have run first; until then btnAdapter is null and the notify call
     * throws.
     */
    public MyQrCodeDialog setBtns(List<ShareBtn> btns) {
        this.btns.clear();
        this.btns.addAll(btns);
        btnAdapter.notifyDataSetChanged();
        return this;
    }

    public void setBtnListener(OnItemSelectListener listener) {
        if (btnAdapter == null) {
            throw new RuntimeException("init btns first");
        }
        btnAdapter.setOnItemClickListener(listener);
    }
}
