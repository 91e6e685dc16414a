/*
 * Drives a list of article cards that also supports a multi-select edit mode. Each card's image
 * gets a randomized height, cached per position so it stays fixed when the row is rebound. In edit
 * mode a tap toggles the card's checkbox, and editItem records the state in checkedStates and
 * selectedSet. It then rebuilds selectedPositions from the set and reports it to the
 * OnSelectionChangeListener. Outside edit mode a tap goes to the OnItemSelectListener, and
 * setEditMode and clearSelection reset the selection and redraw every row.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.ArticlesBean;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnSelectionChangeListener;
import network.callback.OnItemSelectListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class CommunityRecommendAdapter extends RecyclerView.Adapter<CommunityRecommendAdapter.RecommendHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ArticlesBean> articles;
    /**
     * A list form of selectedSet handed to checkListener. The same list object is refilled after
     * each change, so a listener that keeps it sees later edits.
     */
    private List<Integer> selectedPositions;
    private Set<Integer> selectedSet;
    /**
     * Checked flag per adapter position; a position never set reads as false.
     */
    private SparseBooleanArray checkedStates;
    /**
     * Image height in pixels per position, read with -1 meaning not yet chosen. Entries survive
     * setEditMode and clearSelection.
     */
    private SparseIntArray heights;
    private OnItemSelectListener itemClickListener;
    private OnSelectionChangeListener checkListener;
    private boolean editMode;

    public CommunityRecommendAdapter(Context context, List<ArticlesBean> articles) {
        this.context = context;
        this.articles = articles;
        this.inflater = LayoutInflater.from(context);
        this.selectedPositions = new ArrayList<>();
        this.checkedStates = new SparseBooleanArray();
        this.selectedSet = new HashSet<>();
        this.heights = new SparseIntArray();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, int position) {
        holder.mEditBtn.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Restores the checkbox from stored state so a recycled view does not show the previous
        // row's check.
        holder.mEditBtn.setChecked(checkedStates.get(position));
        ArticlesBean articlesBean = articles.get(position);
        ImageLoader.loadWithOptions(context,articlesBean.getFile(), ImageLoader.backgroundOptions(),holder.mCommunityImg);

        // 设置图片高度
        ViewGroup.LayoutParams layoutParams = holder.mCommunityImg.getLayoutParams();
        int height;

        // Keyed by position, so a cached height stays with the position even if the article there
        // changes.
        int cachedHeight = heights.get(position,-1);

        if (cachedHeight == -1) {

            Random random = new Random();
            // Both extras are drawn but only one is used. Example: with draws of 70 and 20,
            // position 4 gets 169dp + 70dp, while position 5 would get 169dp + 20dp.
            int evenExtraHeight = random.nextInt(50) + 50;
            int oddExtraHeight = random.nextInt(50);
            if (position % 2 == 0) {
                height = DensityUtils.dpToPx(context, 169.0F) + DensityUtils.dpToPx(context, evenExtraHeight);
            } else {
                height = DensityUtils.dpToPx(context, 169.0F) + DensityUtils.dpToPx(context, oddExtraHeight);
            }
            // Stored so later binds of this position reuse the exact height instead of drawing
            // again.
            heights.put(position,height);

        } else {

            height = cachedHeight;
        }
        layoutParams.height = height;

        holder.mCommunityImg.setLayoutParams(layoutParams);
        holder.mCommunityImg.requestLayout();

        holder.mCommunityTitleTv.setText(articlesBean.getTitle());
        ImageLoader.loadWithOptions(context, articlesBean.getHeadPortrait(),ImageLoader.avatarOptions(),holder.mUserAvatar);
        holder.mUsernameTv.setText(articlesBean.getName());
        // Shows the share count with the 次 suffix, so a count of 12 displays as 12次.
        holder.mCountTv.setText(String.format(Locale.getDefault(),"%d次",articlesBean.getShare()));

    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_community_adapter, parent, false);
        return new RecommendHolder(view);
    }

    class RecommendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_community_edit)
        CheckBox mEditBtn;
        @BindView(R.id.iv_community)
        ImageView mCommunityImg;
        @BindView(R.id.tv_community_name)
        TextView mCommunityTitleTv;
        @BindView(R.id.single_item_name_image)
        RoundedImageView mUserAvatar;
        @BindView(R.id.tv_username)
        TextView mUsernameTv;
        @BindView(R.id.tv_community_count)
        TextView mCountTv;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // In edit mode a row tap flips the checkbox, which in turn runs editItem; otherwise
            // the tap position goes to itemClickListener.
            itemView.setOnClickListener(v -> {
                if (editMode) {
                    mEditBtn.setChecked(!mEditBtn.isChecked());
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(itemView, getLayoutPosition());
                    }
                }
            });
        }

        @OnCheckedChanged(R.id.cb_community_edit)
        public void editItem(CompoundButton view, boolean checked) {
            // Checked changes outside edit mode are ignored and leave the selection untouched.
            if (editMode) {
                Integer position = getLayoutPosition();
                // Skips changes that match the stored state, such as setChecked calls from
                // onBindViewHolder restoring a row.
                if (checkedStates.get(position) == checked) return;
                checkedStates.put(position,checked);
                if (checked) {
                    selectedSet.add(position);
                    // The order of selectedPositions follows HashSet iteration, not the order in
                    // which rows were checked.
                    selectedPositions.clear();
                    selectedPositions.addAll(selectedSet);
                } else {
                    selectedSet.remove(position);
                    selectedPositions.clear();
                    selectedPositions.addAll(selectedSet);
                }
                if (checkListener != null) {
                    // Called after both collections are updated, so the listener receives the full
                    // current selection.
                    checkListener.onSelectionChanged(itemView,position,checked,selectedPositions);
                }
            }
        }


    }

    public void setItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCheckListener(OnSelectionChangeListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering edit mode starts with nothing selected. Leaving it keeps the old state, which
        // the next entry clears.
        if (editMode) {
            checkedStates.clear();
            selectedPositions.clear();
            selectedSet.clear();
        }
        // Redraws every row so checkbox visibility and checks match the new mode.
        notifyDataSetChanged();
    }

    public void clearSelection() {
        checkedStates.clear();
        selectedPositions.clear();
        selectedSet.clear();
        notifyDataSetChanged();
        if (checkListener != null) {
            // Reports the reset with a null view and position -1, passing the now-empty list.
            checkListener.onSelectionChanged(null,-1,false,selectedPositions);
        }
    }

}
