/*
 * Presents goods details and a list of shipment process entries in a dialog pinned to the bottom
 * of the screen. getInstance keeps a single shared dialog, built for whichever activity asks
 * first. That activity's stop cancels the shared dialog and clears it, so the next call builds a
 * fresh one. Callers fill it with bindGoodsInfo and updateProcesses, which also work before show
 * because the views are bound in the constructor.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.LogisticsAdapter;
import club.gallator.zhubao.bean.GoodsInfo;
import club.gallator.zhubao.bean.LogisticsInfo2;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogisticsDialog extends Dialog implements LifecycleObserver {

    @BindView(R.id.iv_dialog_goods_img)
    ImageView mGoodsImgView;
    @BindView(R.id.tv_dialog_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_dialog_goods_trademark)
    TextView mGoodsTrademarkTv;
    @BindView(R.id.tv_dialog_goods_logistics)
    TextView mLogisticsNumTv;
    @BindView(R.id.rv_logistics)
    RecyclerView mLogisticsLayout;

    private Context context;
    private final View contentView;
    private GoodsInfo goodsInfo;

    private static LogisticsDialog instance;

    private List<LogisticsInfo2.ProcessBean> processes;
    private LogisticsAdapter adapter;


    private int status = 1;

    /**
     * ButterKnife.bind must run before initRecyclerView, which uses the bound RecyclerView. The
     * context must be a ComponentActivity for the lifecycle cast.
     */
    private LogisticsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_logistics, null, false);
        ButterKnife.bind(this, contentView);
        initRecyclerView();
    }

    /**
     * Returns the existing dialog whatever context is passed, so a later activity gets the dialog
     * built for the first one until that activity's stop clears it.
     */
    public static LogisticsDialog getInstance(Context context) {
        if (instance == null) {
            instance = new LogisticsDialog(context);
        }
        return instance;
    }

    /**
     * Also unregisters from the lifecycle, so each dialog reacts to at most one stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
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
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Fills the screen width; the height is 443dp, turned into pixels by DensityUtils.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 443.0f));
    }

    /**
     * info must be non-null. The image is loaded with placeholder options and a corner value of 5,
     * and the three texts are set straight from the bean.
     */
    public void bindGoodsInfo(GoodsInfo info) {
        goodsInfo = info;
        ImageLoader.loadWithOptions(
                context,
                info.getGoodsImg(),
                ImageLoader.withRoundedCorners(context, ImageLoader.placeholderOptions(), 5),
                mGoodsImgView
        );
        mGoodsNameTv.setText(goodsInfo.getGoodsName());
        mGoodsTrademarkTv.setText(info.getGoodsTrademark());
        mLogisticsNumTv.setText(info.getLogisticsNum());
    }

    private void initRecyclerView() {
        mLogisticsLayout.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds this very list, so updates must change it in place rather than assign
        // a new one.
        processes = new ArrayList<>();
        adapter = new LogisticsAdapter(context, processes);
        mLogisticsLayout.setAdapter(adapter);
    }

    // the given list is reversed in place before it is shown
    public void updateProcesses(List<LogisticsInfo2.ProcessBean> list) {
        // Example: a list [a, b, c] becomes [c, b, a] in both the caller's list and the adapter,
        // so c appears at the top.
        Collections.reverse(list);
        processes.clear();
        processes.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
