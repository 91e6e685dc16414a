/*
 * Shows a bottom sheet with a user's avatar and name plus visitor, message, money and order
 * figures taken from a VideoData, held as one shared instance per hosting activity. getInstance
 * builds it on first use. The constructor registers for lifecycle events and binds the six views
 * and the cancel click through LiveDataDialog_ViewBinding. Callers fill it with bindData, which
 * works as soon as the instance exists, even before show. At ON_STOP, activityDestroy unregisters,
 * cancels and drops the instance, so the next getInstance creates a fresh one.
 */
package club.gallator.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.live.bean.VideoData;
import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveDataDialog extends BottomSheetDialog implements LifecycleObserver {
    private static LiveDataDialog instance;
    private View contentView;

    @BindView(R.id.riv_live_user_avatar) RoundedImageView mAvatarView;
    @BindView(R.id.tv_live_username) TextView mUsernameTv;
    @BindView(R.id.tv_live_user_count) TextView mUserCountTv;
    @BindView(R.id.tv_live_msg_count) TextView mMsgCountTv;
    @BindView(R.id.tv_live_money_count) TextView mMoneyCountTv;
    @BindView(R.id.tv_live_order_count) TextView mOrderCountTv;

    private Context context;

    private LiveDataDialog(@NonNull Context ctx) {
        super(ctx);
        context = ctx;
        ((ComponentActivity)context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(ctx).inflate(R.layout.dialog_live_data, null, false);
        ButterKnife.bind(this, contentView);
    }

    public static LiveDataDialog getInstance(Context context) {
        // An existing dialog is returned as is, so the context argument only matters on the first
        // call after a reset.
        if (instance == null)
            instance = new LiveDataDialog(context);
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity)context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    @OnClick(R.id.tv_live_share_cancel)
    public void cancelClick() {
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

        // The sheet container exists only after setContentView and is looked up through the
        // delegate. Making it transparent lets the layout's own background show instead of the
        // sheet's default one.
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getContext().getResources()
                    .getColor(android.R.color.transparent));
        }

        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Widens the window to the full screen width; the height is left as the window already had
        // it.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void bindData(VideoData videoData) {
        mUsernameTv.setText(videoData.getUsername());
        // Loads the avatar URL into the rounded view using the shared avatar options and this
        // dialog's stored activity context.
        ImageLoader.loadWithOptions(context, videoData.getAvatar(), ImageLoader.avatarOptions(), mAvatarView);
        // Appending "" turns each value into a String, so setText shows it as text; an int passed
        // alone would pick setText(int), which reads it as a string resource id.
        mMoneyCountTv.setText(videoData.getOrderMoney()+"");
        mMsgCountTv.setText(videoData.getNumberMessage()+"");
        mOrderCountTv.setText(videoData.getNumberOrder()+"");
        mUserCountTv.setText(videoData.getNumberVisitors()+"");
    }
}
