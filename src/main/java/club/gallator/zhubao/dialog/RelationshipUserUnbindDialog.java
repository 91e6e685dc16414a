/*
 * Shows a dimmed confirmation popup for a chat user, with the avatar, the nickname and a question
 * built from the phone number, plus confirm and cancel buttons. A single dialog lives in a static
 * field, and getInstance ignores the context once it exists. Both buttons go to one handler, which
 * passes the shared dialog and the tapped view to the registered listener. The handler itself does
 * not close the dialog. The activity's ON_STOP event cancels the shared dialog and clears the
 * field.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.dao.entity.ChatUser;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

public class RelationshipUserUnbindDialog extends Dialog implements LifecycleObserver {
    private Context context;
    private final View rootView;
    private static RelationshipUserUnbindDialog instance;
    /**
     * Stays null until setOnUnbindListener is called, and button taps are dropped while it is
     * unset.
     */
    private OnUnbindListener listener;
    @BindView(R.id.riv_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_username)
    TextView mUsernameTv;
    @BindView(R.id.tv_tip)
    TextView mTipTv;

    private RelationshipUserUnbindDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_user_unbind, null, false);
        ButterKnife.bind(this, rootView);
    }

    public static RelationshipUserUnbindDialog getInstance(Context context) {
        if (instance == null) {
            instance = new RelationshipUserUnbindDialog(context);
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (null != instance) {
            instance.cancel();
            instance = null;
        }
    }

    @OnClick({R.id.tv_confirm_btn, R.id.tv_cancel_btn})
    public void btnClick(View view) {
        if (listener != null) {
            // The listener gets the static shared dialog and the tapped view, and the view's id
            // tells confirm from cancel.
            listener.onUnbindClick(instance, view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    /**
     * Fills the views directly, so it works before or after the dialog is shown. The user must be
     * non-null. The tip text uses the phone number, not the nickname.
     */
    public void bindUser(ChatUser user) {
        ImageLoader.loadWithOptions(context, user.getAvatar(), ImageLoader.avatarOptions(), mAvatarView);
        mUsernameTv.setText(user.getNickname());
        mTipTv.setText(String.format(Locale.getDefault(),"确定与他解锁“%s”？", user.getPhone()));
    }

    public void setOnUnbindListener(OnUnbindListener listener) {
        this.listener = listener;
    }

    public interface OnUnbindListener {
        void onUnbindClick(Dialog dialog, View view);
    }
}
