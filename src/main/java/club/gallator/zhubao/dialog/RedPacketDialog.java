/*
 * Shows a full-screen, dimmed popup about a cash red packet, with a close icon and a button that
 * opens the red-packet screen. One dialog is held in a static field. getInstance reuses it while
 * the context is the same object and builds a new one for any other context. The constructor
 * registers the dialog as a lifecycle observer of the hosting activity, so destroying the activity
 * cancels the dialog and drops the static reference. updateContent fills the two text views and
 * returns the shared dialog for chaining.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import club.gallator.zhubao.activity.RedPacketActivity;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.PrefsUtils;

import java.util.Locale;

public class RedPacketDialog extends Dialog  implements LifecycleObserver {
    /**
     * Holds the hosting activity. getInstance compares it by identity, and the constructor casts
     * it to ComponentActivity, so it must be one.
     */
    private Context context;
    private final View rootView;
    private static RedPacketDialog instance;
    @BindView(R.id.tv_red_tip)
    TextView mRedTipTv;
    @BindView(R.id.tv_red_count)
    TextView mRedCountTv;

    /**
     * Any Context that is not a ComponentActivity fails here with ClassCastException. The layout
     * is inflated without a parent and bound at once, so the text views are usable before onCreate
     * runs.
     */
    private RedPacketDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_red_packet, null, false);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Returns the existing dialog for the same context; another context gets a new dialog bound
     * to it. Cancel and outside touch are disabled only at creation.
     */
    public static RedPacketDialog getInstance(Context context) {
        if (instance == null || instance.context != context){
            instance = new RedPacketDialog(context);
            instance.setCancelable(false);
            instance.setCanceledOnTouchOutside(false);
        }
        return instance;
    }

    /**
     * Cancels this dialog and, if it is the shared one, clears the static field so the next
     * getInstance builds a fresh dialog for the new activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void activityDestroy() {
        cancel();
        if (this == instance) {
            instance = null;
        }
    }

    @OnClick(R.id.iv_red_close)
    public void closeDialog(){
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the framework rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // An empty BitmapDrawable draws nothing, so only the layout's own shapes show over the 0.5
        // dim.
        window.setBackgroundDrawable(new BitmapDrawable());
        params.dimAmount = 0.5f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);
    }

    @OnClick(R.id.tv_red_btn)
    public void toRedPacket(){
        // Starts the activity from the stored activity context, then cancels the popup.
        ActivityJumper.with(context, RedPacketActivity.class).start();
        cancel();
    }

    /**
     * Type 1 reads the stored per-packet amount, which is 10 when unset, and drops the decimals
     * only when the amount is whole. For example, 10.0 gives "10" and 2.5 gives "2.50". Type 2
     * shows fixed invite text. Any other type leaves both texts unchanged. The return value is the
     * static shared dialog.
     */
    public RedPacketDialog updateContent(int type){
        if (type == 1){
            float perCount = PrefsUtils.getFloat(context, "red_own_per_count", 10.0f);
            mRedTipTv.setText("恭喜您获得");
            if (perCount % 1 == 0) {
                mRedCountTv.setText(String.format(Locale.getDefault(), "%.0f元现金红包", perCount));
            } else {
                mRedCountTv.setText(String.format(Locale.getDefault(), "%.2f元现金红包", perCount));
            }
        }
        if (type == 2){
            mRedTipTv.setText("恭喜您邀请好友获得");
            mRedCountTv.setText("新的现金红包");
        }
        return instance;
    }
}
