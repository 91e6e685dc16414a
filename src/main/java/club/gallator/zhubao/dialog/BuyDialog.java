/*
 * Shows a bottom-anchored purchase sheet for one goods item. bindGoods fills in the image, prices,
 * name, trademark and stock, resets the quantity to 1 and rebuilds the spec list, and
 * setStandardData then supplies the specs. The plus and minus controls keep goodsCount between 1
 * and the stock and write it back to the bound GoodsInfo, while spec selections collect in attrs.
 * The two action buttons copy attrs onto the goods and pass it to the registered listener with 0
 * or 1. One static instance is shared until the host activity stops; then the dialog is cancelled
 * and the static slot is cleared.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 显示商品具体信息的Dialog
 */
public class BuyDialog extends Dialog implements LifecycleObserver {
    /**
     * The single shared dialog, set by getInstance and cleared only in activityDestroy.
     */
    private static BuyDialog instance;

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

    @BindView(R.id.tv_goods_count_subtract)
    TextView mGoodCountSubtractBtn;

    @BindView(R.id.tv_goods_count)
    TextView mGoodsCountTv;

    @BindView(R.id.tv_goods_count_add)
    TextView mGoodsAddBtn;

    @BindView(R.id.ll_dialog_buy_add_shopping_bag)
    LinearLayout mAddToShoppingBagBtn;

    @BindView(R.id.tv_dialog_buy_btn)
    TextView mBuyBtn;

    @BindView(R.id.rv_standard)
    RecyclerView mStandardListView;

    @BindView(R.id.nsv_standard)
    NestedScrollView mStandardLayout;
    /**
     * Must be a ComponentActivity, because the constructor and activityDestroy cast it to reach
     * its Lifecycle.
     */
    private Context context;
    private final View contentView;
    private GoodsInfo goodsInfo;
    private int goodsCount = 1; // 商品购买数量
    /**
     * Stays null until setListener is called, and btnClick does nothing while it is null.
     */
    private OnButtonClickListener listener;
    private StandardAdapter adapter;
    private List<StandardAllBean.DataBean> standardData; // 详细的规格集合
    private List<GoodsAttr> attrs; // 当前选中的规格数据

    /**
     * Views are inflated and bound here rather than in onCreate, so bindGoods can fill them before
     * the dialog is first shown. The dialog also registers with the activity's lifecycle here so
     * that activityDestroy runs on ON_STOP.
     */
    private BuyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        attrs = new ArrayList<>();
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        standardData = new ArrayList<>();
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_buy, null, false);
        ButterKnife.bind(this, contentView);
    }

    /**
     * Returns the existing dialog whatever context is passed. A new one is built only when the
     * slot is empty, that is, on first use or after activityDestroy has run.
     */
    public static BuyDialog getInstance(Context context) {
        if (null == instance) {
            instance = new BuyDialog(context);
        }
        return instance;
    }

    /**
     * Runs on the activity's ON_STOP, not only on destroy. It unregisters this observer so no
     * further events arrive, cancels the shared dialog and empties the slot, so the next
     * getInstance builds a fresh dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (null != instance) {
            instance.cancel();
            instance = null;
        }
    }

    @OnClick(R.id.tv_goods_count_add)
    public void addGoodsCount() {
        // Increments, then clamps to the stock: at 5 with inventory 5 the count becomes 6 and is
        // set back to 5. Requires bindGoods to have run, since goodsInfo is read here.
        ++goodsCount;
        if (goodsCount >= goodsInfo.getGoodsInventory()) {
            goodsCount = goodsInfo.getGoodsInventory();
        }
        mGoodsCountTv.setText(String.valueOf(goodsCount));
        // Keeps the bound goods object in step with the shown count, so btnClick hands over the
        // current quantity.
        goodsInfo.setGoodsCount(goodsCount);
    }

    @OnClick({R.id.ll_dialog_buy_add_shopping_bag, R.id.tv_dialog_buy_btn})
    public void btnClick(View view) {
        if (null != listener) {
            // A copy of the selected attrs is handed over, so later selections leave the goods
            // object as committed.
            goodsInfo.setAttrs(new ArrayList<>(attrs));
            // Of the two ids routed here, only the add-to-bag control is a LinearLayout, so this
            // type test tells the buttons apart; the buy button is a TextView and yields 1.
            if (view instanceof LinearLayout) {
                // 加入到购物车
                listener.onButtonClick(view, goodsInfo, 0);
            } else {
                // 立即购买
                listener.onButtonClick(view, goodsInfo, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the window rejects feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(contentView);

        // 设置Dialog属性
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        // An empty BitmapDrawable makes the window background transparent so only the layout's own
        // shape shows, and dimAmount 0.5 dims the screen behind at half strength.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mParams.dimAmount = 0.5f;
        mWindow.setAttributes(mParams);
        // Anchors the sheet to the bottom edge at full width, with its height following the
        // content.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 为规格列表设置布局监听，将规格区域的最大高度设为300dp
        mStandardListView.getViewTreeObserver().addOnGlobalLayoutListener(
                new MaxHeightLayoutListener(mStandardLayout, DensityUtils.dp2px(context, 300)));
    }

    /**
     * 最大高度的视图管理器
     */
    private class MaxHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The view to cap. In onCreate this is the NestedScrollView around the spec list, while
         * the listener itself is registered through the list's tree observer.
         */
        private View targetView;
        private int maxHeight;

        public MaxHeightLayoutListener(View targetView, int maxHeight) {
            this.targetView = targetView;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass. Only a height above maxHeight is changed, and it is set
            // to exactly maxHeight, leaving the scroll view to scroll the rest.
            if (targetView.getHeight() > maxHeight) {
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                layoutParams.height = maxHeight;
                targetView.setLayoutParams(layoutParams);
            }
        }
    }

    @OnClick(R.id.tv_goods_count_subtract)
    public void subtractGoodsCount() {
        --goodsCount;
        // Floors at 1: from 1 the decrement gives 0, which is reset to 1.
        if (goodsCount <= 0) {
            goodsCount = 1;
        }
        mGoodsCountTv.setText(String.valueOf(goodsCount));
        goodsInfo.setGoodsCount(goodsCount);
    }

    /**
     * Each binding resets the count to 1 on both the goods object and the field.
     */
    public void bindGoods(GoodsInfo goods) {
        this.goodsInfo = goods;
        goodsCount = 1;
        goods.setGoodsCount(1);
        // 新商品的规格重新选择
        attrs.clear();

        ImageLoader.loadWithOptions(context, goods.getGoodsImg(), ImageLoader.placeholderOptions(), mGoodsImgView);

        float goodsPrice = goods.getGoodsPrice();
        // A remainder of 0 means a whole price, so 128.0 shows as "¥128" and 128.5 shows as
        // "¥128.50".
        if (goodsPrice % 1 == 0) {
            mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", goodsPrice));
        } else {
            mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", goodsPrice));
        }

        mGoodsNameTv.setText(goods.getGoodsName());
        mGoodsTrademarkTv.setText(goods.getGoodsTrademark());

        float agentPrice = goods.getAgentPrice();
        // The agent price is always shown rounded with no decimals, so 99.6 shows as "¥100".
        mAgentPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", agentPrice));

        mGoodsInventoryTv.setText(String.format(Locale.getDefault(), "库存：%d件", goods.getGoodsInventory()));
        mGoodsCountTv.setText(String.valueOf(goodsCount));

        // Each call sets a new adapter; the divider is added only once.
        initStandardList();
    }

    private void initStandardList() {
        mStandardListView.setLayoutManager(new LinearLayoutManager(context));
        if (mStandardListView.getItemDecorationCount() == 0) {
            mStandardListView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }

        // The adapter is given the standardData list that setStandardData refills. A new adapter
        // therefore starts with whatever specs that list already holds from the previous goods.
        adapter = new StandardAdapter(context, standardData);
        mStandardListView.setAdapter(adapter);

        // 根据选中状态增删当前选中的规格
        adapter.setOnSelectListener((id, name, value, select, valueIndex, attrIndex) -> {
            if (select) {
                GoodsAttr attr = new GoodsAttr();
                attr.setId(id);
                attr.setName(name);
                attr.setValue(value);
                attrs.add(attr);
            } else {
                // Walks backwards so removing an entry does not skip the next one; every attr
                // with this name is removed.
                for (int i = attrs.size() - 1; i >= 0; i--) {
                    if (attrs.get(i).getName().equals(name)) {
                        attrs.remove(i);
                    }
                }
            }
        });
    }

    /**
     * Needs bindGoods to have run at least once, because the adapter is created only in
     * initStandardList. The same list object handed to StandardAdapter is cleared and refilled in
     * place before the redraw.
     */
    public void setStandardData(List<StandardAllBean.DataBean> standardData) {
        this.standardData.clear();
        this.standardData.addAll(standardData);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener, so only one listener receives button clicks.
     */
    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the two action buttons. btnClick invokes it after copying the selected specs
     * onto the goods.
     */
    public interface OnButtonClickListener {
        /**
         * 按钮点击事件
         *
         * @param view        被点击的View
         * @param goods       当前被点击按钮的商品
         * @param whichButton 点击的Button，0->添加到购物车，非0->立即购买
         */
        void onButtonClick(View view, GoodsInfo goods, int whichButton);
    }
}
