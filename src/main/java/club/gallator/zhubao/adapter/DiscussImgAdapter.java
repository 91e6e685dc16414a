/*
 * Shows picture slots for a list of image strings, optionally followed by one add slot.
 * getItemCount and getItemViewType agree on when that slot exists: it takes the last position as
 * type 1, every other position is type 2, and onCreateViewHolder builds add or picture holders
 * from those types. Add and remove taps go to one listener with the tapped view and the position.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.ImageLoader;

import network.callback.OnItemSelectListener;

import java.util.List;

public class DiscussImgAdapter extends RecyclerView.Adapter<DiscussImgAdapter.BaseImgHolder> {

    private Context               context;
    private LayoutInflater        inflater;
    private OnItemSelectListener  imageClickListener;
    private List<String>          images;
    /**
     * Starts true; the add slot also appears whenever the list is empty, whatever this flag says.
     */
    private boolean               showAddButton = true;

    public DiscussImgAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With 3 images, a true flag gives 4 items, the fourth being the add slot at position 3,
        // and a false flag gives 3; with 0 images the count is 1 either way.
        if (showAddButton || images.size() == 0) {
            return images.size() + 1;
        }
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showAddButton || images.size() == 0) {
            if (position == images.size()) {
                return 1;
            }
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseImgHolder holder, int position) {
        // Add slots carry no data, so only picture holders are bound, each loading the string at
        // its position.
        if (holder instanceof DiscussImgRemoveHolder) {
            ImageLoader.loadWithOptions(
                    context,
                    images.get(position),
                    ImageLoader.backgroundOptions(),
                    ((DiscussImgRemoveHolder) holder).mImageView
            );
        }
    }

    @NonNull
    @Override
    public BaseImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View addView = inflater.inflate(R.layout.item_discuss_add, parent, false);
            return new DiscussImgAddHolder(addView);
        } else {
            View removeView = inflater.inflate(R.layout.item_discuss_img, parent, false);
            return new DiscussImgRemoveHolder(removeView);
        }
    }


    class BaseImgHolder extends RecyclerView.ViewHolder {

        public BaseImgHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class DiscussImgAddHolder extends BaseImgHolder {
        @BindView(R.id.iv_discuss_img_add)
        ImageView mAddBtn;

        public DiscussImgAddHolder(@NonNull View itemView) {
            super(itemView);

            // The tags 1 and 2 let the shared listener tell the add button from a remove button by
            // the view it receives.
            mAddBtn.setTag(1);
            mAddBtn.setOnClickListener(view -> {
                if (imageClickListener != null) {
                    imageClickListener.onItemSelected(mAddBtn, getLayoutPosition());
                }
            });
        }
    }

    class DiscussImgRemoveHolder extends BaseImgHolder {

        @BindView(R.id.iv_discuss_img)
        ImageView mImageView;

        @BindView(R.id.iv_discuss_remove)
        ImageView mRemoveBtn;

        public DiscussImgRemoveHolder(@NonNull View itemView) {
            super(itemView);
            mRemoveBtn.setTag(2);
            mRemoveBtn.setOnClickListener(v -> {
                if (imageClickListener != null) {
                    imageClickListener.onItemSelected(mRemoveBtn, getLayoutPosition());
                }
            });
        }
    }


    /**
     * The count and the view types both read this flag, so the whole list is refreshed rather than
     * a single item.
     */
    public void setShowAddButton(boolean show) {
        this.showAddButton = show;
        notifyDataSetChanged();
    }

    public void setOnImageClickListener(OnItemSelectListener listener) {
        this.imageClickListener = listener;
    }
}
