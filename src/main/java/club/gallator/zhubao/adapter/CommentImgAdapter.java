/*
 * Feeds a RecyclerView of comment attachment tiles from a shared list of CommentImgBean, picking
 * the tile kind from each bean's type. Types 1 and 2 become add tiles showing a video or camera
 * icon. Every other type becomes a thumbnail tile with a remove button, and type 3 also shows a
 * video badge. Clicks on either button go to one OnItemSelectListener with the layout position,
 * and the clicked view's tag (1 for add, 2 for remove) tells them apart.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.CommentImgBean;
import club.gallator.zhubao.utils.ImageLoader;

import network.callback.OnItemSelectListener;

import java.util.List;

public class CommentImgAdapter extends RecyclerView.Adapter<CommentImgAdapter.BindingViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and not copied, so edits made by the caller appear once a notify call
     * rebinds the rows.
     */
    private List<CommentImgBean> items;
    private OnItemSelectListener itemClickListener;

    public CommentImgAdapter(Context context, List<CommentImgBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type doubles as the view type, so onCreateViewHolder receives exactly the
        // value returned here.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // Add tiles need no per-item binding because their icon is set once in onCreateViewHolder.
        // This holds up because RecyclerView reuses a holder only for the same view type.
        if (holder instanceof CommentImgRemoveHolder) {
            CommentImgRemoveHolder removeHolder = (CommentImgRemoveHolder) holder;
            // Type 3 shows the video badge; any other type hides it, so a recycled thumbnail never
            // keeps a stale badge.
            if (items.get(position).getType() == 3) {
                removeHolder.mVideoImgIcon.setVisibility(View.VISIBLE);
            } else {
                removeHolder.mVideoImgIcon.setVisibility(View.GONE);
            }
            ImageLoader.load(context, items.get(position).getImage(),removeHolder.mImageView);
        }
    }

    @Override
    @NonNull
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Example: a bean of type 2 yields the add layout with the camera icon, while type 3 or 0
        // falls through to the thumbnail layout.
        if (viewType == 1 || viewType == 2) {
            View view = inflater.inflate(R.layout.item_comment_add,parent,false);
            ImageView imageView = view.findViewById(R.id.iv_comment_img_add);
            if (viewType == 1) {
                imageView.setImageResource(R.mipmap.ic_video);
            } else {
                imageView.setImageResource(R.mipmap.ic_camera);
            }
            return new CommentImgAddHolder(view);
        }
        View view = inflater.inflate(R.layout.item_discuss_img,parent,false);
        return new CommentImgRemoveHolder(view);
    }

    class BindingViewHolder extends RecyclerView.ViewHolder {
        public BindingViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the base constructor lets subclasses use their @BindView fields right
            // after super returns.
            ButterKnife.bind(this,itemView);
        }
    }

    class CommentImgAddHolder extends BindingViewHolder {

        @BindView(R.id.ll_comment_add)
        LinearLayout mAddBtn;

        public CommentImgAddHolder(@NonNull View itemView) {
            super(itemView);
            // Tag 1 marks the add button so the shared listener can tell it from the remove
            // button, which is tagged 2.
            mAddBtn.setTag(1);
        }

        @OnClick(R.id.ll_comment_add)
        public void itemClicked(View view) {
            // With no listener set, clicks are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(view,getLayoutPosition());
            }
        }
    }

    class CommentImgRemoveHolder extends BindingViewHolder {

        @BindView(R.id.iv_discuss_remove)
        ImageView mRemoveBtn;
        @BindView(R.id.iv_discuss_video_icon)
        ImageView mVideoImgIcon;
        @BindView(R.id.iv_discuss_img)
        ImageView mImageView;

        public CommentImgRemoveHolder(@NonNull View itemView) {
            super(itemView);
            // Tag 2 distinguishes the remove button from the add button for the shared listener.
            mRemoveBtn.setTag(2);
        }

        @OnClick(R.id.iv_discuss_remove)
        public void itemClicked(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(view,getLayoutPosition());
            }
        }
    }

    /**
     * May be set or replaced at any time, because holders read the field when a click happens.
     */
    public void setItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
