/*
 * Shows a list of relation choices as checkable buttons in a RecyclerView, with one selected
 * position shared by the whole list. Each row is inflated from one layout and bound by
 * ButterKnife. Binding sets the name and checks only the row whose position equals the stored
 * selection. A row tap stores its position, reports it to the registered listener and redraws
 * every row, so the row that was checked before becomes unchecked.
 */
package club.gallator.zhubao.adapter.relationship;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.relationship.RelationList;

import java.util.List;

public class RelationListAdapter extends RecyclerView.Adapter<RelationListAdapter.RelationListHolder> {
    private Context context;
    private List<RelationList.DataBean> dataList;
    private LayoutInflater inflater;
    /**
     * -1 means nothing is selected, so no row is checked until the first tap.
     */
    private int selectedPosition = -1;

    private RelationListAdapter.OnItemClickListener itemClickListener;

    public RelationListAdapter(Context ctx, List<RelationList.DataBean> list){
        this.context = ctx;
        this.dataList = list;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public RelationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_relation_btn,parent,false);
        return new RelationListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelationListHolder holder, int position) {
        RelationList.DataBean bean = dataList.get(position);
        holder.mRelationChoiceBtn.setText(bean.getName());
        holder.mRelationChoiceBtn.setChecked(position == selectedPosition);
    }

    class RelationListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ctv_relation) CheckedTextView mRelationChoiceBtn;

        public RelationListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(view -> {
                // With no listener set, a tap does nothing at all: the selection is not stored and
                // no row is redrawn.
                if (itemClickListener != null){
                    selectedPosition = getLayoutPosition();
                    itemClickListener.onItemClick(view,selectedPosition);
                    // A full refresh is used because both the old and the new checked rows change.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setItemClickListener(RelationListAdapter.OnItemClickListener listener){
        itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
