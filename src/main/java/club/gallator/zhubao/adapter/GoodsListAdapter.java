/*
 * Lists goods with image, name, price, weight and share count, and adds a multi-select edit mode.
 * In edit mode each row shows a checkbox; tapping the row toggles it. The checkbox's change
 * handler updates the stored states and selected positions, then reports the whole selection to
 * the OnSelectionChangeListener. Outside edit mode the checkbox is hidden and taps go to the
 * OnItemSelectListener. Entering edit mode and calling clearSelection both reset the selection.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.GoodsBean;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.StringCheckUtils;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;
import network.callback.OnSelectionChangeListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodListHolder> {
    private Context context;
    private LayoutInflater inflater;
    private OnItemSelectListener clickListener;
    private OnSelectionChangeListener checkListener;
    // 数据内容
    private List<GoodsBean.GoodsItemBean> items;
    // 选中位置缓存
    private List<Integer> selectedList;
    /**
     * checkedStates maps a layout position to its checkbox state and is read back when binding, so
     * recycled holders show the right tick. selectedSet holds the same checked positions without
     * duplicates. selectedList is rebuilt from the set on each change and is the list handed to
     * the listener.
     */
    private SparseBooleanArray checkedStates;
    private Set<Integer> selectedSet;
    private boolean editMode;

    public GoodsListAdapter(Context context, List<GoodsBean.GoodsItemBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.selectedList = new ArrayList<>();
        this.checkedStates = new SparseBooleanArray();
        this.selectedSet = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GoodListHolder viewHolder, int position) {
        viewHolder.mEditBtn.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Positions with no stored state read as false. If setChecked fires editItem here, nothing
        // is reported, because editItem skips changes that match the stored state.
        viewHolder.mEditBtn.setChecked(checkedStates.get(position));

        GoodsBean.GoodsItemBean item = items.get(position);
        ImageLoader.loadWithOptions(context, item.getImgUrl(), ImageLoader.placeholderOptions(), viewHolder.mGoodsImg);
        viewHolder.mGoodsTitleTv.setText(item.getProductName());
        float sellingPrice = item.getSellingPrice();
        // Whole prices drop the decimals, so 199.0 shows as 售价:¥199 and 199.5 as 售价:¥199.50.
        if (sellingPrice % 1F == 0) {
            viewHolder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", sellingPrice));
        } else {
            viewHolder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", sellingPrice));
        }
        viewHolder.mAgentPriceTv.setVisibility(View.GONE);

        String weight = item.getWeight();
        // The weight line appears only when isNumberWithUnit accepts the text and, once trimmed
        // and lowercased, it is not the word null. It then shows as 克重:<weight>g.
        if (StringCheckUtils.isNumberWithUnit(weight) && !"null".equals(weight.trim().toLowerCase())) {
            viewHolder.mGoodsAttrTv.setVisibility(View.VISIBLE);
            viewHolder.mGoodsAttrTv.setText(String.format(Locale.getDefault(), "克重:%sg", weight));
        } else {
            viewHolder.mGoodsAttrTv.setVisibility(View.GONE);
        }
        viewHolder.mGoodsShareTv.setText(String.format(Locale.getDefault(), "分享:%d次", item.getShare()));
    }

    @NonNull
    @Override
    public GoodListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_goods_view, viewGroup, false);
        return new GoodListHolder(view);
    }

    public void setItemClickListener(OnItemSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckListener(OnSelectionChangeListener listener) {
        this.checkListener = listener;
    }

    /**
     * Turning edit mode on starts from an empty selection, while turning it off keeps the stored
     * states. Either way every row is rebound so that checkbox visibility follows the mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            checkedStates.clear();
            selectedList.clear();
            selectedSet.clear();
        }
        notifyDataSetChanged();
    }

    class GoodListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        RoundedImageView mGoodsImg;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsTitleTv;
        @BindView(R.id.tv_goods_agent_price)
        TextView mAgentPriceTv;
        @BindView(R.id.tv_goods_price)
        TextView mPriceTv;
        @BindView(R.id.cb_edit)
        CheckBox mEditBtn;
        @BindView(R.id.tv_goods_attr)
        TextView mGoodsAttrTv;
        @BindView(R.id.tv_goods_share)
        TextView mGoodsShareTv;

        public GoodListHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (editMode) {
                    // In edit mode a tap only flips the checkbox, and editItem records the change,
                    // so no item click is reported.
                    mEditBtn.setChecked(!mEditBtn.isChecked());
                } else {
                    if (clickListener != null) {
                        clickListener.onItemSelected(itemView, getLayoutPosition());
                    }
                }
            });
        }

        @OnCheckedChanged(R.id.cb_edit)
        public void editItem(CompoundButton buttonView, boolean isChecked) {
            if (editMode) {
                Integer position = getLayoutPosition();
                // Acts only when the new state differs from the stored one, so repeated calls
                // report nothing. Example: ticking rows 2 and then 5 leaves selectedList holding 2
                // and 5 in the set's iteration order, and the listener is called once for each
                // tick.
                if (checkedStates.get(position) != isChecked) {
                    checkedStates.put(position, isChecked);
                    if (isChecked) {
                        selectedSet.add(position);
                        selectedList.clear();
                        selectedList.addAll(selectedSet);
                    } else {
                        selectedSet.remove(position);
                        selectedList.clear();
                        selectedList.addAll(selectedSet);
                    }

                    if (checkListener != null) {
                        checkListener.onSelectionChanged(itemView, position, isChecked, selectedList);
                    }
                }
            }
        }
    }

    public void clearSelection() {
        checkedStates.clear();
        selectedList.clear();
        selectedSet.clear();
        // After rebinding, the listener gets a null view, position -1 and an empty list to signal
        // a full reset.
        notifyDataSetChanged();

        if (checkListener != null) {
            checkListener.onSelectionChanged(null, -1, false, selectedList);
        }
    }
}
