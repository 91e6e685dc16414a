/*
 * Lists a product's specification groups, each row showing the group name and its values as
 * selectable labels. Rows are preselected from the attributes given to setSelectedAttrs, matched
 * to groups by name and to labels by value. Every label selection change goes to the listener from
 * setOnSelectListener with the group id, group name, label text and both positions.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.GoodsAttr;
import club.gallator.zhubao.bean.StandardAllBean;

import com.donkingliang.labels.LabelsView;

import network.callback.OnDataLoadedListener;

import java.util.ArrayList;
import java.util.List;

public class StandardAdapter extends RecyclerView.Adapter<StandardAdapter.StandardHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<StandardAllBean.DataBean> items;
    /**
     * Owned copy of the current selection, filled only by setSelectedAttrs; it starts empty, which
     * makes each group select its first label.
     */
    private List<GoodsAttr> attrs;
    private OnDataLoadedListener listener;

    public StandardAdapter(Context context, List<StandardAllBean.DataBean> items) {
        this.context = context;
        this.items = items;
        this.attrs = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StandardAdapter.StandardHolder standardHolder, int i) {
        StandardAllBean.DataBean attrGroup = items.get(i);
        standardHolder.mTitleTv.setText(attrGroup.getName());

        standardHolder.mLabelView.setLabels(attrGroup.getItem());
        // With no selection known, the first label of every group is selected.
        if (attrs.isEmpty()) {
            standardHolder.mLabelView.setSelects(0);
        } else {
            // Example: an attribute named "Color" with value "Red" and a group "Color" with labels
            // ["Blue", "Red"] selects index 1; a value not among the labels leaves the selection
            // untouched here.
            for (int j = 0; j < attrs.size(); j++) {
                GoodsAttr attr = attrs.get(j);
                if (attr.getName().equals(attrGroup.getName())) {
                    String attrValue = attr.getValue();
                    int attrIndex = attrGroup.getItem().indexOf(attrValue);
                    if (attrIndex != -1) {
                        standardHolder.mLabelView.setSelects(attrIndex);
                    }
                }
            }

        }

    }

    @NonNull
    @Override
    public StandardAdapter.StandardHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.layout_buy_standard, viewGroup, false);
        return new StandardHolder(itemView);
    }

    class StandardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.lv_label)
        LabelsView mLabelView;
        public StandardHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registered once per holder; the group is looked up by getLayoutPosition when the
            // change happens, so a recycled holder reports the group it currently shows. The label
            // data is cast to String, so labels must be strings.
            mLabelView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
                if (listener != null) {
                    StandardAllBean.DataBean attrGroup = items.get(getLayoutPosition());
                    listener.onDataLoaded(attrGroup.getId(), attrGroup.getName(), (String) data, isSelect, position, getLayoutPosition());
                }
            });
        }
    }

    /**
     * Copies the given list into the owned one, so later changes to the caller's list have no
     * effect; a null list throws at addAll. All rows are then rebound to apply the new selection.
     */
    public void setSelectedAttrs(List<GoodsAttr> attrs) {
        this.attrs.clear();
        this.attrs.addAll(attrs);
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnDataLoadedListener listener) {
        this.listener = listener;
    }
}
