/*
 * Shows a list of article posts in a RecyclerView. Each row has author, time, text, an image grid,
 * like/comment/share/collect counts, and a preview of likers and comments. The viewType passed to
 * the constructor picks one row layout for the whole list: 3 gives business rows that also show a
 * location, and any other value gives follow rows with a goods card. Each holder owns its nested
 * image and comment adapters and their backing lists, which onBindViewHolder refills on every
 * bind. Clicks from the buttons, the goods card and the image grid all go to one
 * OnItemClickListener with the row's layout position.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.ArticleFollowBean;
import club.gallator.zhubao.bean.GoodsRate;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.allen.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import network.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ArticleFollowAdapter extends RecyclerView.Adapter<ArticleFollowAdapter.CommunityItemHolder> {
    /**
     * Fixed for the adapter's life. onCreateViewHolder reads this field rather than its own second
     * argument, so every row uses the same layout.
     */
    private int viewType;
    /**
     * Kept by reference and read on every count and bind; getItemCount calls size on it, so it
     * must not be null.
     */
    private List<ArticleFollowBean.DataBean> articles;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public ArticleFollowAdapter(Context context, List<ArticleFollowBean.DataBean> list, int viewType) {
        this.context = context;
        this.articles = list;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityItemHolder holder, int position) {
        // Every branch below sets views both when showing and when hiding them. Holders are
        // recycled, and a skipped branch would leave the previous article's state visible.
        ArticleFollowBean.DataBean article = articles.get(position);
        // 显示用户图像
        ImageLoader.loadWithOptions(context, article.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mUserAvatarView);
        holder.mUsernameTv.setText(article.getName());
        holder.mTimeTv.setText(article.getCreated_at());
        // 文章内容
        String articleContent = article.getContent();
        // Null, empty or whitespace-only content hides the text view; for example "  " gives GONE.
        if (articleContent == null || TextUtils.isEmpty(articleContent.trim())) {
            holder.mArticleContentTv.setVisibility(View.GONE);
        } else {
            holder.mArticleContentTv.setVisibility(View.VISIBLE);
            holder.mArticleContentTv.setText(articleContent);
        }

        // 显示九图
        holder.imageList.clear();
        // The holder's list is cleared and refilled in place because the image adapter was built
        // with that same list. A null image list is treated as empty, which leaves the grid blank.
        List<String> images = article.getImages();
        if (images == null) images = new ArrayList<>();
        holder.imageList.addAll(images);
        holder.imageAdapter.notifyDataSetChanged();

        // Follow rows: a null goods object hides the card; otherwise the image, name and info line
        // are filled in.
        if (holder instanceof CommunityFollowHolder) {
            ArticleFollowBean.DataBean.GoodsBean goodsBean = article.getGoods();
            if (goodsBean == null) {
                ((CommunityFollowHolder) holder).mGoodsLayout.setVisibility(View.GONE);
            } else {
                // 显示商品信息
                CommunityFollowHolder followHolder = ((CommunityFollowHolder) holder);
                followHolder.mGoodsLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadWithOptions(context, goodsBean.getImgUrl(),
                        ImageLoader.placeholderOptions(), followHolder.mGoodsImgView);
                followHolder.mGoodsNameTv.setText(goodsBean.getProductName());
                float sellingPrice = goodsBean.getSellingPrice();
                String weight = goodsBean.getWeight();
                int share = goodsBean.getShare();
                // Weight is left out when it is empty or the literal text "null". For example,
                // price 12.5 and share 3 give "售价：¥12.50  分享：3次", and weight "5.2" adds "克重：5.2g"
                // between them.
                if (TextUtils.isEmpty(weight) || "null".equals(weight.trim())) {
                    followHolder.mGoodsInfoTv.setText(String.format(Locale.getDefault(), "售价：¥%.2f  分享：%d次",
                            sellingPrice, share));
                } else {
                    followHolder.mGoodsInfoTv.setText(String.format(Locale.getDefault(), "售价：¥%.2f  克重：%sg  " +
                            "分享：%d次", sellingPrice, weight, share));
                }

                // The agent price view is hidden on every bind of a goods card.
                followHolder.mAgentPriceTv.setVisibility(View.GONE);
            }
        }

        // Business rows: the location line is hidden when the address is null or blank, and shows
        // the address text otherwise.
        if (holder instanceof CommunityBusinessHolder) {
            // 显示商家位置
            String address = article.getAddress();
            if (address == null || TextUtils.isEmpty(address.trim())) {
                ((CommunityBusinessHolder) holder).mLocationTv.setVisibility(View.GONE);
            } else {
                CommunityBusinessHolder businessHolder = ((CommunityBusinessHolder) holder);
                businessHolder.mLocationTv.setVisibility(View.VISIBLE);
                businessHolder.mLocationTv.setText(address);
            }
        }

        // 底部区域
        holder.mPraiseBtn.setLeftString("" + article.getThumb());
        // Like the praise count above it, each count is turned into text by concatenation and
        // shown as its button's left string.
        holder.mCommentBtn.setLeftString("" + article.getTotal_comment());
        holder.mShareBtn.setLeftString("" + article.getShare());
        holder.mCollectionBtn.setLeftString("" + article.getCollect());

        // Only the value 1 counts as liked; any other value shows the normal icon. The Boolean tag
        // stores the same state on the button itself.
        if (article.getIs_thumb() == 1) {
            holder.mPraiseBtn.setTag(true);
            holder.mPraiseBtn.setLeftIcon(getDrawable(R.mipmap.ic_item_praise_checked));
        } else {
            holder.mPraiseBtn.setTag(false);
            holder.mPraiseBtn.setLeftIcon(getDrawable(R.mipmap.ic_item_praise_normal));
        }
        // Collection follows the same rule: 1 sets tag true and the checked icon.
        if (article.getIs_collect() == 1) {
            holder.mCollectionBtn.setTag(true);
            holder.mCollectionBtn.setLeftIcon(getDrawable(R.mipmap.ic_item_love_checked));
        } else {
            holder.mCollectionBtn.setTag(false);
            holder.mCollectionBtn.setLeftIcon(getDrawable(R.mipmap.ic_item_love_normal));
        }

        List<ArticleFollowBean.DataBean.ThumbUserBean> thumb_user = article.getThumb_user();
        List<ArticleFollowBean.DataBean.CommentsBean> comments = article.getComments();
        // The whole like-and-comment area is hidden only when both lists are null or empty. If
        // either list has entries, the area is shown and each part is then toggled on its own.
        if ((thumb_user == null || thumb_user.isEmpty())
                && (comments == null || comments.isEmpty())) {
            // 隐藏点赞和评论共同显示的区域
            holder.mCommentParentLayout.setVisibility(View.GONE);
        } else {
            // 显示点赞和评论区域
            holder.mCommentParentLayout.setVisibility(View.VISIBLE);
            // 显示点赞区域
            if (thumb_user == null || thumb_user.isEmpty()) {
                holder.mPraiseLayout.setVisibility(View.GONE);
            } else {
                holder.mPraiseLayout.setVisibility(View.VISIBLE);
                // At most three liker names are joined with "、"; for example, names A, B, C, D
                // give "A、B、C". The count text uses the article's total thumb count, not the
                // number of names shown.
                if (thumb_user.size() > 3) {
                    thumb_user = thumb_user.subList(0, 3);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < thumb_user.size(); i++) {
                    if (i < thumb_user.size() - 1) {
                        sb.append(thumb_user.get(i).getName()).append("、");
                    } else {
                        sb.append(thumb_user.get(i).getName());
                    }
                }
                holder.mPraiseNamesTv.setText(sb.toString());
                holder.mPraiseCountTv.setText(String.format(Locale.getDefault(), "等%d人觉得很赞", article.getThumb()));
            }

            // 显示评论区域，设置评论列表
            if (comments == null || comments.isEmpty()) {
                holder.mCommentLayout.setVisibility(View.GONE);
            } else {
                holder.mCommentLayout.setVisibility(View.VISIBLE);
                // Only the first two comments are previewed. The "more" text quotes
                // getTotal_comment, so a total of 5 reads "查看5条全部评论" even though just two rows
                // show.
                if (comments.size() > 2) {
                    comments = comments.subList(0, 2);
                }
                // addAll copies the entries into the holder's own list, which is the list the
                // comment adapter was built with.
                holder.commentList.clear();
                holder.commentList.addAll(comments);
                holder.commentAdapter.notifyDataSetChanged();
                holder.mCommentMoreTv.setText(String.format(Locale.getDefault(), "查看%d条全部评论", article.getTotal_comment()));
            }
        }
    }

    @NonNull
    @Override
    public CommunityItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Any viewType other than 3 falls through to the follow layout.
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_community_business, parent, false);
            return new CommunityBusinessHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_community_follow, parent, false);
            return new CommunityFollowHolder(view);
        }
    }

    /**
     * Resolves a drawable through the context's resources; used to swap the like and collect icons
     * on each bind.
     */
    public Drawable getDrawable(int drawableId) {
        return context.getResources().getDrawable(drawableId);
    }

    /**
     * Estimates commission for a goods item. A non-null brokeragePrice is returned as is.
     * Otherwise the first-level rate is parsed from the JSON text in commissionRate: with a
     * brokerage amount the result is brokerage × rate, and without one it is sellingPrice × rate ×
     * distribution ratio. For example, brokerage 20 and rate 0.1 give 2.0; no brokerage, price
     * 100, rate 0.1 and ratio 0.5 give 5.0.
     */
    public float calculateCommission(ArticleFollowBean.DataBean.GoodsBean goods, float sellingPrice) {
        // 计算预估佣金
        Float brokeragePrice = goods.getBrokeragePrice();
        if (brokeragePrice != null) {
            return brokeragePrice;
        }

        Float brokerage = goods.getBrokerage();
        String commissionRate = goods.getCommissionRate();
        GoodsRate goodsRate = GsonUtils.createDefaultGson().fromJson(commissionRate, GoodsRate.class);
        float rate1 = 0;
        // When parsing yields null, rate1 stays 0, so both formulas return 0.
        if (goodsRate != null) {
            rate1 = goodsRate.getFirstLevel();
        }
        return brokerage == null ? sellingPrice * rate1 * goods.getDistributionRatio() : brokerage * rate1;
    }

    /**
     * Base holder: binds the shared views and builds the nested image grid and comment list once
     * per holder, so each bind only swaps their data.
     */
    public class CommunityItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_user_avatar)
        RoundedImageView mUserAvatarView;
        @BindView(R.id.tv_username)
        TextView mUsernameTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_article_content)
        TextView mArticleContentTv;
        @BindView(R.id.rv_article_images)
        RecyclerView mImgListView;
        @BindView(R.id.stv_praise)
        SuperTextView mPraiseBtn;
        @BindView(R.id.stv_comment)
        SuperTextView mCommentBtn;
        @BindView(R.id.stv_share)
        SuperTextView mShareBtn;
        @BindView(R.id.stv_collection)
        SuperTextView mCollectionBtn;
        @BindView(R.id.ll_comment_parent_layout)
        LinearLayout mCommentParentLayout;
        @BindView(R.id.ll_praise_layout)
        LinearLayout mPraiseLayout;
        @BindView(R.id.tv_praise_names)
        TextView mPraiseNamesTv;
        @BindView(R.id.tv_praise_count)
        TextView mPraiseCountTv;
        @BindView(R.id.ll_comment_layout)
        LinearLayout mCommentLayout;
        @BindView(R.id.rv_comment_list)
        RecyclerView mCommentListView;
        @BindView(R.id.tv_comment_more)
        TextView mCommentMoreTv;

        /**
         * These lists are handed to the nested adapters at construction. They must be changed in
         * place, never reassigned, or the adapters would keep showing the old lists.
         */
        private List<ArticleFollowBean.DataBean.CommentsBean> commentList;
        private List<String> imageList;
        private ArticleCommentAdapter commentAdapter;
        private ArticleImageAdapter imageAdapter;

        public CommunityItemHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the lines below, which use the bound list views. Called with a
            // subclass instance, it also binds that subclass's own views.
            ButterKnife.bind(this, itemView);
            // 设置列表不可滚动
            mImgListView.setNestedScrollingEnabled(false);
            mCommentListView.setNestedScrollingEnabled(false);
            imageList = new ArrayList<>();
            commentList = new ArrayList<>();
            initImageList();
            initCommentList();
        }

        /**
         * One handler for all shared clickables. The item listener gets the clicked view and the
         * row's layout position; nothing happens while no listener is set.
         */
        @OnClick({R.id.stv_praise, R.id.stv_comment, R.id.stv_share, R.id.stv_collection,
                R.id.tv_comment_more, R.id.ll_main_layout, R.id.rv_comment_list})
        public void onBtnClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

        private void initImageList() {
            // Images are laid out in a three-column grid with a transparent 10dp border, converted
            // to pixels for the device density.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            mImgListView.setLayoutManager(layoutManager);
            int width = DensityUtils.dp2px(context, 10);
            BorderItemDecoration decoration = new BorderItemDecoration(Color.TRANSPARENT, width, width);
            mImgListView.addItemDecoration(decoration);
            imageAdapter = new ArticleImageAdapter(context, imageList);
            // A finger lift on the grid is reported as an item click. The listener returns false,
            // so the grid still handles the touch itself.
            mImgListView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP && itemClickListener != null) {
                    itemClickListener.onItemClick(v, getLayoutPosition());
                }
                return false;
            });
            mImgListView.setAdapter(imageAdapter);
        }

        private void initCommentList() {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Comments are stacked vertically with a transparent 3dp gap.
            int h = DensityUtils.dp2px(context, 3);
            DefaultItemDecoration decoration = new DefaultItemDecoration(Color.TRANSPARENT, h, h);
            mCommentListView.addItemDecoration(decoration);
            mCommentListView.setLayoutManager(layoutManager);
            commentAdapter = new ArticleCommentAdapter(context, commentList);
            mCommentListView.setAdapter(commentAdapter);
        }
    }

    public class CommunityFollowHolder extends CommunityItemHolder {
        @BindView(R.id.riv_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_goods_info)
        TextView mGoodsInfoTv;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_agent_price)
        TextView mAgentPriceTv;
        @BindView(R.id.cl_goods_item)
        ConstraintLayout mGoodsLayout;

        /**
         * No extra setup is needed here: the base constructor's bind call already binds this
         * subclass's goods views.
         */
        public CommunityFollowHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Goods card clicks go to the same item listener as the buttons, with the card view and
         * the row position.
         */
        @OnClick(R.id.cl_goods_item)
        public void onGoodsClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public class CommunityBusinessHolder extends CommunityItemHolder {
        @BindView(R.id.tv_location)
        TextView mLocationTv;

        public CommunityBusinessHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being reported.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
