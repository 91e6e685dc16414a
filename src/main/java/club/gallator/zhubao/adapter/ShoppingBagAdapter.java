/*
 * Adapter for shopping bag rows, each showing one GoodsDetail with its time, checkbox, image,
 * attributes, count and price. Selection is held three ways: checkedMap gives each goods id's
 * checked state, selectedIdSet keeps the selected ids unique, and selectedIds is rebuilt from the
 * set after every change and handed to the listeners. Select mode swaps the title and prices for
 * count buttons and a delete button. Binding looks up available stock in stockMap, clamps the
 * count kept in the goods status to it, and saves the change through
 * ShoppingBagHelper.updateMerged.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.util.LongSparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.GoodsAttr;
import club.gallator.zhubao.dao.entity.GoodsDetail;
import club.gallator.zhubao.dao.helper.ShoppingBagHelper;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ShoppingBagAdapter extends RecyclerView.Adapter<ShoppingBagAdapter.ShoppingBagBaseHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<GoodsDetail> goodsList;
    private boolean selectMode;
    /**
     * Checked state per goods id; an id with no entry counts as unchecked.
     */
    private LongSparseArray<Boolean> checkedMap;
    /**
     * Maps the value of getStock() to an available quantity; setStockMap replaces the whole map.
     */
    private SparseIntArray stockMap;

    private ItemClickListener itemClickListener;

    private CheckedChangeListener checkedChangeListener;

    private CountChangeListener countChangeListener;

    private ItemDeleteListener deleteListener;

    private SelectionListener selectionListener;

    /**
     * Always rebuilt from selectedIdSet, so its order follows the set's iteration order. The same
     * list instance is passed to every listener call, so it changes under any listener that keeps
     * it.
     */
    private List<Long> selectedIds;

    private Set<Long> selectedIdSet;

    public ShoppingBagAdapter(Context context, List<GoodsDetail> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        this.inflater = LayoutInflater.from(context);
        selectedIds = new ArrayList<>();
        checkedMap = new LongSparseArray<>();
        stockMap = new SparseIntArray();
        selectedIdSet = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingBagBaseHolder holder, int position) {
        // Every holder made by onCreateViewHolder is of this type, so every row gets bound.
        if (holder instanceof ShoppingBagNotEmptyHolder) {

            ShoppingBagNotEmptyHolder hldr = (ShoppingBagNotEmptyHolder) holder;
            if (this.selectMode) {
                hldr.mCountBtns.setVisibility(View.VISIBLE);
                hldr.mDeleteBtn.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the title's space in the layout, unlike the GONE used for the
                // two price views.
                hldr.mGoodsTitleTv.setVisibility(View.INVISIBLE);
                hldr.mGoodsPriceTv.setVisibility(View.GONE);
                hldr.mAgentPriceTv.setVisibility(View.GONE);
            } else {
                hldr.mCountBtns.setVisibility(View.GONE);
                hldr.mDeleteBtn.setVisibility(View.GONE);
                hldr.mGoodsTitleTv.setVisibility(View.VISIBLE);
                hldr.mGoodsPriceTv.setVisibility(View.VISIBLE);
                hldr.mAgentPriceTv.setVisibility(View.VISIBLE);
            }


            GoodsDetail goods = goodsList.get(position);
            long time = goods.getCreatedAt();

            // getCreatedAt is read as epoch milliseconds and shown in the device's time zone and
            // locale; a new formatter is made on each bind.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String timestamp = sdf.format(new Date(time));

            hldr.mOrderTimeView.setText(timestamp);
            Boolean checked = this.checkedMap.get(goods.getId());

            checked = checked == null ? false : checked;

            // setChecked fires itemCheckedChanged when the box's state changes. The check there
            // against checkedMap makes this rebind a no-op, since the value set here came from
            // that map.
            hldr.mOrderTimeView.setChecked(checked);

            // getName is passed as the image source to load.
            ImageLoader.loadWithOptions(context, goods.getName(),
                    ImageLoader.placeholderOptions(), hldr.mGoodsImgView);

            hldr.mGoodsTitleTv.setText(goods.getBrand());

            StringBuilder sb = new StringBuilder();
            List<GoodsAttr> attrs = goods.getAttrs();
            // Sorts the goods's own attribute list in place by ascending id, so the values show in
            // id order.
            Collections.sort(attrs, (o1, o2) -> o1.getId() - o2.getId());
            for (GoodsAttr attr : attrs) {
                sb.append(attr.getValue()).append(" ");
            }

            // Values are joined with a trailing space, e.g. ids 2 and 1 with values "18K" and
            // "Gold" give "Gold 18K ".
            hldr.mGoodsAttrsTv.setText(sb.toString());

            // -1 means no stock is known for this goods; a smaller stock clamps the stored count
            int stock = stockMap.get(goods.getStock(), -1);
            // The status field holds the purchase count, both here and in the clamping below.
            int purchaseCount = goods.getStatus();

            // Stock 0: the count shows 0, and 0 is saved back to the goods.
            if (stock == 0) {
                hldr.mCountTv.setText(String.valueOf(0));
                hldr.mGoodsCountTv.setText(String.format(Locale.getDefault(), "X%d", 0));
                goods.setStatus(0);
                ShoppingBagHelper.updateMerged(goods);
            } else if (purchaseCount > stock) {
                // Unknown stock (-1) lands here for any count of 0 or more, since such a count
                // exceeds -1; the count is shown unchanged and nothing is saved.
                if (stock == -1) {
                    hldr.mCountTv.setText(String.valueOf(purchaseCount));
                    hldr.mGoodsCountTv.setText(String.format(Locale.getDefault(), "X%d", purchaseCount));
                } else {
                    // Known stock clamps the count, e.g. stock 3 with count 5 shows 3 and saves 3.
                    hldr.mCountTv.setText(String.valueOf(stock));
                    hldr.mGoodsCountTv.setText(String.format(Locale.getDefault(), "X%d", stock));
                    goods.setStatus(stock);
                    ShoppingBagHelper.updateMerged(goods);
                }

            } else {
                hldr.mCountTv.setText(String.valueOf(purchaseCount));
                hldr.mGoodsCountTv.setText(String.format(Locale.getDefault(), "X%d", purchaseCount));
            }

            // price % 1 == 0 picks whole-number formatting. E.g. 199.0 with count 2 shows
            // "售价:¥398", while 199.5 with count 2 shows "售价:¥399.00".
            float price = goods.getPrice();
            if (price % 1 == 0) {
                hldr.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price * goods.getStatus()));
            } else {
                hldr.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price * goods.getStatus()));

            }

            // Hidden on every bind, overriding the VISIBLE set above when not in select mode.
            hldr.mAgentPriceTv.setVisibility(View.GONE);
        }
    }

    /**
     * Empties all three selection structures and redraws. Listeners get a null view and position
     * -1, which marks a change to the whole list rather than to one row.
     */
    public void clearSelection() {
        this.checkedMap.clear();
        this.selectedIds.clear();
        this.selectedIdSet.clear();
        notifyDataSetChanged();
        if (this.checkedChangeListener != null) {
            this.checkedChangeListener.onItemChecked(null, -1, false, selectedIds);
        }
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(selectedIds);
        }
    }

    @NonNull
    @Override
    public ShoppingBagBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses item_shopping_bag with the not-empty holder, whatever viewType is.
        View view = inflater.inflate(R.layout.item_shopping_bag, parent, false);

        return new ShoppingBagNotEmptyHolder(view);
    }

    class ShoppingBagBaseHolder extends RecyclerView.ViewHolder {

        public ShoppingBagBaseHolder(@NonNull View itemView) {
            super(itemView);
            // Runs in the base constructor but binds the subclass's fields and handlers, since
            // ButterKnife picks the binding from the object's runtime class.
            ButterKnife.bind(this, itemView);
        }
    }

    class ShoppingBagNotEmptyHolder extends ShoppingBagBaseHolder {

        @BindView(R.id.ll_order_goods_btns)
        LinearLayout mCountBtns;

        @BindView(R.id.tv_goods_delete_btn)
        TextView mDeleteBtn;

        @BindView(R.id.tv_order_goods_price)
        TextView mGoodsPriceTv;

        @BindView(R.id.tv_order_goods_title)
        TextView mGoodsTitleTv;

        @BindView(R.id.cl_goods_item_info)
        ConstraintLayout mGoodsInfo;

        @BindView(R.id.cb_order_time)
        CheckBox mOrderTimeView;

        @BindView(R.id.iv_order_goods_img)
        RoundedImageView mGoodsImgView;

        @BindView(R.id.tv_order_good_attr)
        TextView mGoodsAttrsTv;

        @BindView(R.id.tv_order_tip)
        TextView mAgentPriceTv;

        @BindView(R.id.tv_goods_count)
        TextView mCountTv;

        @BindView(R.id.tv_goods_count_subtract)
        TextView mCountSubtractBtn;

        @BindView(R.id.tv_goods_count_add)
        TextView mCountAddBtn;

        @BindView(R.id.tv_order_goods_count)
        TextView mGoodsCountTv;

        public ShoppingBagNotEmptyHolder(@NonNull View itemView) {
            super(itemView);
        }

        @OnClick(R.id.cl_goods_item_info)
        public void itemClick(View view) {
            // Ignored in select mode; the image click below fires in both modes and passes the
            // mode on.
            if (!selectMode && itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition(), false);
            }
        }

        @OnClick(R.id.tv_goods_delete_btn)
        public void delete() {
            // Removes the goods only from the selection; changing goodsList and the rows is left
            // to the delete listener.
            int position = getLayoutPosition();
            GoodsDetail goods = goodsList.get(position);
            Long goodsId = goods.getId();
            checkedMap.delete(goodsId);
            selectedIdSet.remove(goodsId);
            // goodsId is a Long, so this removes by value, not by index.
            selectedIds.remove(goodsId);

            if (deleteListener != null) {
                deleteListener.onItemDelete(position, selectedIds);
            }
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selectedIds);
            }
        }

        @OnCheckedChanged(R.id.cb_order_time)
        public void itemCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = getLayoutPosition();
            GoodsDetail goods = goodsList.get(position);
            Long goodsId = goods.getId();
            Boolean lastChecked = checkedMap.get(goodsId);
            lastChecked = lastChecked == null ? false : lastChecked;
            // Acts only on a real change from the stored state, so a setChecked from
            // onBindViewHolder notifies no listener.
            if (lastChecked != isChecked) {
                checkedMap.put(goodsId, isChecked);
                if (isChecked) {
                    selectedIdSet.add(goodsId);
                    // The list is rebuilt from the set, so it never holds duplicates.
                    selectedIds.clear();
                    selectedIds.addAll(selectedIdSet);
                } else {
                    selectedIdSet.remove(goodsId);
                    selectedIds.clear();
                    selectedIds.addAll(selectedIdSet);
                }
                if (checkedChangeListener != null) {
                    checkedChangeListener.onItemChecked(itemView, position, isChecked, selectedIds);
                }
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedIds);
                }
            }
        }

        @OnClick(R.id.tv_goods_count_subtract)
        public void countSubtract() {
            // The count comes from the shown text, which binding always sets to a number. It never
            // drops below 1, so a shown 1 stays 1.
            Integer count = Integer.valueOf(mCountTv.getText().toString().trim());
            if (count > 1) {
                count--;
                mCountTv.setText(String.valueOf(count));

                // Only the shown count changes here; the goods status is not updated, so keeping
                // the new count is left to the listener.
                if (countChangeListener != null) {
                    countChangeListener.onCountChange(count, getLayoutPosition());
                }

                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedIds);
                }
            }
        }

        @OnClick(R.id.tv_goods_count_add)
        public void countAdd() {
            Integer count = Integer.valueOf(mCountTv.getText().toString().trim());
            // A goods missing from stockMap gives 0, so its count cannot be raised, while binding
            // treats the same case as unknown stock (-1). E.g. stock 3 with 2 shown goes to 3;
            // with 3 shown nothing happens.
            int stock = stockMap.get(goodsList.get(getLayoutPosition()).getStock());
            if (count < stock) {
                count++;
                mCountTv.setText(String.valueOf(count));

                if (countChangeListener != null) {
                    countChangeListener.onCountChange(count, getLayoutPosition());
                }

                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedIds);
                }
            }
        }

        @OnClick(R.id.iv_order_goods_img)
        public void imageClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition(), selectMode);
            }
        }

    }

    class EmptyHolder extends ShoppingBagBaseHolder {

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Checks every goods, rebuilds selectedIds and redraws. Listeners get a null view and position
     * -1 with checked true.
     */
    public void selectAll() {
        for (int i = 0; i < goodsList.size(); i++) {
            Long gid = goodsList.get(i).getId();
            checkedMap.put(gid, true);
            selectedIdSet.add(gid);
        }
        selectedIds.clear();
        selectedIds.addAll(selectedIdSet);
        notifyDataSetChanged();
        if (this.checkedChangeListener != null) {
            this.checkedChangeListener.onItemChecked(null, -1, true, selectedIds);
        }
        if (selectionListener != null) {
            this.selectionListener.onSelectionChanged(selectedIds);
        }
    }

    public void setStockMap(SparseIntArray stockMap) {
        // Nothing is redrawn; the new stock applies from the next bind.
        this.stockMap = stockMap;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Redraws every row so the select-mode controls show or hide.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setCountChangeListener(CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public void setDeleteListener(ItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, boolean selectMode);
    }

    /**
     * view is null and position is -1 when the change came from selectAll or clearSelection.
     */
    public interface CheckedChangeListener {
        void onItemChecked(View view, int position, boolean checked, List<Long> selectedIdList);
    }

    public interface CountChangeListener {
        void onCountChange(int count, int position);
    }

    public interface ItemDeleteListener {
        void onItemDelete(int position, List<Long> selectedIdList);
    }

    public interface SelectionListener {
        void onSelectionChanged(List<Long> selectedIdList);
    }
}
