/*
 * Shows a dialog at the bottom of the screen with a grid of share buttons and one of two tip
 * areas. getInstance keeps a single shared dialog in a static field; the activity's ON_STOP
 * cancels and clears it. The methods must run in order: initShareBtns sets up the grid and its
 * adapter, and only after it may setShareBtns fill the buttons and setShareBtnListener attach the
 * click handler. showPriceTip and showTip switch between a price tip and a text tip, and
 * showLinkTip shows a link hint that hides again on cancel.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.ShareBtnAdapter;
import club.gallator.zhubao.bean.ShareBtn;
import club.gallator.zhubao.utils.LogUtils;

import network.callback.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * bottom dialog
 */
public class BottomDialog extends Dialog implements LifecycleObserver {
    private final View contentView;
    /**
     * Shared dialog; it is null before the first getInstance call and again after the activity
     * stops.
     */
    private static BottomDialog instance;

    private BottomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null, false);
        // The list is created once and kept for the dialog's life, because the adapter reads it
        // and setShareBtns refills it in place.
        shareBtns = new ArrayList<>();
    }

    public static BottomDialog getInstance(Context context) {
        // Builds the dialog only when none is stored, so a context passed later is ignored.
        if (instance == null) {
            instance = new BottomDialog(context);
        }
        return instance;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.log("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (instance != null) {
            // Cancels the stored dialog and clears the field, so the next call builds a new one.
            instance.cancel();
            instance = null;
        }
    }

    private Context context;

    private List<ShareBtn> shareBtns;
    /**
     * Stays null until initShareBtns runs.
     */
    private ShareBtnAdapter shareBtnAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());

        attributes.dimAmount = 0.5f;

        window.setAttributes(attributes);
        // Places the window at the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void setContentBackground(Drawable drawable) {
        // Changes only the inner content layout, not the window background set in onCreate.
        contentView.findViewById(R.id.cl_dialog_content).setBackground(drawable);

    }


    public BottomDialog initShareBtns(int col) {
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_share_btns);
        // col sets the number of grid columns; with 4 columns, 8 buttons fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, col));
        // Each call creates a new adapter over the same list, so a click listener set on an
        // earlier adapter is lost.
        shareBtnAdapter = new ShareBtnAdapter(context, shareBtns, 1);
        recyclerView.setAdapter(shareBtnAdapter);
        return this;
    }

    public void showPriceTip(float price) {
        // Hides the text tip so only the price tip is visible.
        contentView.findViewById(R.id.ll_share_tip2).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_share_tip).setVisibility(View.VISIBLE);
        TextView textView = contentView.findViewById(R.id.tv_agent_tv);
        // The price is rounded to a whole number with no decimals: 19.6 is shown as ¥20.
        textView.setText(String.format(Locale.getDefault(), "¥%.0f", price));
    }

    public void showTip(String tip) {
        // Shows the text tip and hides the price tip, the reverse of showPriceTip.
        contentView.findViewById(R.id.ll_share_tip2).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.ll_share_tip).setVisibility(View.GONE);
        TextView textView = contentView.findViewById(R.id.tv_tip);
        textView.setText(tip);
    }

    public BottomDialog setShareBtns(List<ShareBtn> shareBtns) {
        // Copies the buttons into the shared list so the adapter sees the change; initShareBtns
        // must have run first, because the adapter is only created there.
        this.shareBtns.clear();
        this.shareBtns.addAll(shareBtns);
        shareBtnAdapter.notifyDataSetChanged();
        return this;
    }

    public void setShareBtnListener(OnItemSelectListener onItemSelectListener) {
        // The listener is set on the adapter, so it cannot be attached before initShareBtns has
        // run.
        if (shareBtnAdapter == null) {
            throw new RuntimeException("init btns first");
        }
        shareBtnAdapter.setOnItemClickListener(onItemSelectListener);
    }

    public void showLinkTip(boolean show) {
        View tipView = contentView.findViewById(R.id.ll_share_link_tip);
        // When hidden, the hint becomes INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        tipView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // Replaces any earlier cancel listener on this dialog, so the hint hides whenever the
        // dialog is cancelled.
        setOnCancelListener(dialog -> tipView.setVisibility(View.INVISIBLE));
    }
}
