/*
 * Bottom sheet for choosing a goods item's attribute values before committing it. bindGoods fills
 * in the image, name, trademark, both prices and the stock. setStandards loads the attribute
 * groups into the RecyclerView. Each selection callback from StandardAdapter updates
 * selectedAttrs, replacing any earlier entry with the same name. Commit passes the goods on with a
 * copy of the chosen attributes, but only when the number of chosen attributes equals the number
 * of groups. A single instance sits in a static slot that is cancelled and cleared when the
 * creating activity stops.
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.StandardAdapter;
import club.gallator.zhubao.bean.GoodsAttr;
import club.gallator.zhubao.bean.GoodsInfo;
import club.gallator.zhubao.bean.StandardAllBean;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditGoodsDialog extends Dialog implements LifecycleObserver {

    private static EditGoodsDialog instance;
    private final View contentView;
    @BindView(R.id.iv_dialog_goods_img)
    ImageView mGoodsImgView;
    @BindView(R.id.tv_dialog_goods_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_dialog_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_dialog_goods_trademark)
    TextView mGoodsTrademarkTv;
    @BindView(R.id.tv_dialog_goods_agent_price)
    TextView mAgentPriceTv;
    @BindView(R.id.tv_dialog_goods_inventory)
    TextView mGoodsInventoryTv;
    @BindView(R.id.tv_dialog_commit_btn)
    TextView mCommitBtn;
    @BindView(R.id.rv_standard)
    RecyclerView mStandardLayout;
    private Context context;
    /**
     * Chosen attributes. Through the select callback it holds one entry per name, and refreshAttrs
     * hands this same list object to the adapter.
     */
    private List<GoodsAttr> selectedAttrs;
    /**
     * This list is shared by reference with StandardAdapter, so setStandards refills it in place
     * instead of replacing it.
     */
    private List<StandardAllBean.DataBean> standards;
    private StandardAdapter adapter;
    private CommitListener commitListener;
    /**
     * Set by bindGoods. Commit writes the chosen attributes into this object, so bindGoods must
     * run before the commit button is tapped.
     */
    private GoodsInfo goodsInfo;

    public static EditGoodsDialog getInstance(Context context) {
        if (instance == null) {
            instance = new EditGoodsDialog(context);
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    private EditGoodsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        selectedAttrs = new ArrayList<>();
        standards = new ArrayList<>();
        ((ComponentActivity)context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_edit, null, false);
        // Views must be bound before the steps below, because they use mStandardLayout.
        ButterKnife.bind(this, contentView);
        // Caps the attribute list at 300 dp converted to pixels; MaxHeightListener enforces the
        // cap after layout.
        mStandardLayout.getViewTreeObserver()
            .addOnGlobalLayoutListener(new MaxHeightListener(mStandardLayout, DensityUtils.dpToPx(EditGoodsDialog.this.context, 300.0F)));
        initStandardList();
    }

    /**
     * Copies the given entries into selectedAttrs instead of keeping the caller's list. It then
     * passes the list to the adapter and redraws, so preselected values appear.
     */
    public void refreshAttrs(List<GoodsAttr> selectedAttrs) {
        this.selectedAttrs.clear();
        this.selectedAttrs.addAll(selectedAttrs);
        adapter.setSelectedAttrs(this.selectedAttrs);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());// 背景透明
        params.dimAmount = 0.5f;// 背景灰暗
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.tv_dialog_commit_btn)
    public void subtractGoodsCount(View view) {
        if (commitListener != null) {
            // Commit is refused with a toast while the counts differ; for example, 2 chosen out of
            // 3 groups stops here. With no listener set, not even this check runs.
            if (selectedAttrs.size() != standards.size()) {
                ToastUtils.showToast(context, "请选择商品属性");
                return;
            }
            // A copy is stored so that later selections in this dialog do not change the goods
            // already handed on.
            goodsInfo.setAttrs(new ArrayList<>(selectedAttrs));
            commitListener.onCommit(view, goodsInfo);
        }
    }

    public void bindGoods(GoodsInfo goods) {
        this.goodsInfo = goods;
        ImageLoader.loadWithOptions(context, goods.getGoodsImg(), ImageLoader.placeholderOptions(), mGoodsImgView);
        float goodsPrice = goods.getGoodsPrice();
        // x % 1 == 0 detects a whole number: 12.0 shows as ¥12, while 12.5 shows as ¥12.50.
        if (goodsPrice % 1 == 0) {
            mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", goodsPrice));
        } else {
            mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", goodsPrice));
        }
        mGoodsNameTv.setText(goods.getGoodsName());
        mGoodsTrademarkTv.setText(goods.getGoodsTrademark());
        float agentPrice = goods.getAgentPrice();
        // The agent price follows the same whole-number rule as the goods price above.
        if (agentPrice % 1 == 0) {
            mAgentPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", agentPrice));
        } else {
            mAgentPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", agentPrice));
        }
        mGoodsInventoryTv.setText(String.format(Locale.getDefault(), "库存：%d件", goods.getGoodsInventory()));
    }

    private void initStandardList() {
        mStandardLayout.setLayoutManager(new LinearLayoutManager(context));
        mStandardLayout.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new StandardAdapter(context, standards);
        mStandardLayout.setAdapter(adapter);
        // The callback also reports whether the value was selected or deselected; the id, name and
        // value are what get stored.
        adapter.setOnSelectListener((id, name, value, select, valueIndex, attrIndex) -> {
            ToastUtils.showToast(context, String.format(Locale.getDefault(), "%s-%s", name, value));
            if (select) {
                // Iterating from the end keeps the indices valid while removing. Dropping
                // same-name entries makes a new value replace the old one: [color=red, size=M]
                // plus a selection of color=blue gives [size=M, color=blue].
                for (int i = selectedAttrs.size() - 1; i >= 0; i--) {
                    if (selectedAttrs.get(i).getName().equals(name)) {
                        selectedAttrs.remove(i);
                    }
                }
                GoodsAttr goodsAttr = new GoodsAttr();
                goodsAttr.setId(id);
                goodsAttr.setName(name);
                goodsAttr.setValue(value);
                selectedAttrs.add(goodsAttr);
            } else {
                // Deselecting removes that attribute entirely, so commit fails the count check
                // until a value for it is chosen again.
                for (int i = selectedAttrs.size() - 1; i >= 0; i--) {
                    if (selectedAttrs.get(i).getName().equals(name)) {
                        selectedAttrs.remove(i);
                    }
                }
            }
        });
    }

    /**
     * Replaces the groups but leaves selectedAttrs untouched, so old selections still count toward
     * the commit check.
     */
    public void setStandards(List<StandardAllBean.DataBean> standards) {
        this.standards.clear();
        this.standards.addAll(standards);
        adapter.notifyDataSetChanged();
    }

    /**
     * Overwrites the stock text that bindGoods wrote, using the same format.
     */
    public void setInventory(int inventory) {
        mGoodsInventoryTv.setText(String.format(Locale.getDefault(), "库存：%d件", inventory));
    }

    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    public interface CommitListener {
        void onCommit(View view, GoodsInfo goodsInfo);
    }

    /**
     * Runs after every layout pass of the target. Once the target's height exceeds maxHeight, its
     * height is fixed at maxHeight and the list scrolls within that space. Because it only acts
     * when the height is above the limit, the fixed height stays even if the content later becomes
     * shorter.
     */
    private class MaxHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private View target;
        private int maxHeight;

        public MaxHeightListener(View target, int maxHeight) {
            this.target = target;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            if (target.getHeight() > maxHeight) {
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = maxHeight;
                target.setLayoutParams(layoutParams);
            }
        }
    }
}
