/*
 * Bottom sheet showing a grid of share buttons through ShareBtnAdapter. Calls must follow an
 * order: setColumnCount creates the grid layout and the adapter, and only then can setShareBtns
 * fill the list and setShareBtnListener attach the click handler, since both use that adapter.
 * shareBtns is the list the adapter reads, so it is refilled in place rather than replaced. One
 * instance lives in a static slot, which is cancelled and cleared when the creating activity
 * stops.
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

/**
 * 分享弹框。 继承Dialog
 *
 */
public class ImgShareDialog extends Dialog implements LifecycleObserver {

    private static ImgShareDialog instance;
    private final View contentView;

    /**
     * Only the first call's context is used; while a dialog exists, later calls return it
     * unchanged.
     */
    public static ImgShareDialog getInstance(Context context) {
        if (instance == null) {
            instance = new ImgShareDialog(context);
        }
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

    /**
     * Used by activityDestroy to reach the activity's lifecycle, and by setColumnCount to build
     * the grid and the adapter.
     */
    private Context context;
	private ShareBtnAdapter adapter;
    private List<ShareBtn> shareBtns;

    private ImgShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity)context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_img, null, false);
        // Created once and given to every adapter that setColumnCount builds, so refilling it is
        // visible to the current adapter.
        shareBtns = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes(); // 获取窗口属性
        window.setBackgroundDrawable(new BitmapDrawable());// 背景透明
        params.dimAmount = 0.5f;// 背景灰暗
        window.setAttributes(params); // 必须调用这行代码才是设置生效
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 设置窗体大小
    }


    /**
     * 设置 ShareBtn
     *
     * @param columnCount 显示的列数
     * @return 当前弹框
     */
    public ImgShareDialog setColumnCount(int columnCount) {
        // The view is looked up in the inflated layout, so this works before show().
        RecyclerView rvShareBtn = contentView.findViewById(R.id.rv_share_btns);
        // Each call builds a new adapter and drops any listener set on the previous one, so
        // setShareBtnListener must be called again afterwards.
        rvShareBtn.setLayoutManager(new GridLayoutManager(context, columnCount));
		adapter = new ShareBtnAdapter(context, shareBtns, 2);
        rvShareBtn.setAdapter(adapter);
        return this;
    }

    /**
     * 配置分享按钮
     * @return 当前弹框
     */
    public ImgShareDialog setShareBtns(List<ShareBtn> shareBtns) {
        this.shareBtns.clear();
        this.shareBtns.addAll(shareBtns);
		// If setColumnCount has not run yet, adapter is still null and this line throws
		// NullPointerException.
		adapter.notifyDataSetChanged();
		return this;
    }

	/**
	 * 设置点击事件
	 *
	 * @param shareBtnListener 分享按钮点击监听
	 */
	public void setShareBtnListener(OnItemSelectListener shareBtnListener) {
		// Fails at once with a message if no adapter exists yet.
		if (adapter == null) {
			throw new RuntimeException("init btns first");
		}
		adapter.setOnItemClickListener(shareBtnListener);
	}
}
