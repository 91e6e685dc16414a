/*
 * Lists trademark evaluations in a RecyclerView, one row per Evaluation2Bean.DataBean.ProductBean.
 * Each row shows images, rating, text, date, a like checkbox and a line with the product name.
 * onBindViewHolder fills each recycled holder from the bean at its position, while the holder's
 * checkbox listener and goods-info click read the list again by layout position when they fire.
 * Image taps open EvaluationImgShowActivity with type 2 and the bean. Like toggles go to
 * OnPraiseListener, and taps on the product name go to the OnItemSelectListener from
 * setOnItemClickListener.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.EvaluationImgShowActivity;
import club.gallator.zhubao.bean.Evaluation2Bean;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.view.EvaluationImageLayoutView;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemChildClickListener;
import network.callback.OnItemSelectListener;

import com.annimon.stream.Stream;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EvaluationTrademarkAdapter extends RecyclerView.Adapter<EvaluationTrademarkAdapter.Evaluation2Holder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Caller-owned list read by getItemCount, onBindViewHolder and both holder callbacks. Changes
     * to it need a matching notify call on the adapter before the next layout.
     */
    private List<Evaluation2Bean.DataBean.ProductBean> data;
    private OnItemSelectListener itemClickListener;
    private OnItemChildClickListener productListener;
    private OnPraiseListener praiseListener;

    public EvaluationTrademarkAdapter(Context context, List<Evaluation2Bean.DataBean.ProductBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(Evaluation2Holder holder, int position) {
        final Evaluation2Bean.DataBean.ProductBean bean = data.get(position);

        // The string is split without trimming first, so " a.jpg,b.jpg " keeps its spaces in the
        // first and last URL. Blank pieces are still passed through to the image layout.
        String[] arr = bean.getImgUrls().split(",");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(arr));
        // Clears any image layout left by the row this holder showed before.
        holder.mImageLayout.removeAllViews();
        // An image layout is added only if some piece is non-blank after trimming. For example,
        // "a.jpg,,b.jpg" has two such pieces, while all-blank input leaves the frame empty.
        if (Stream.of(list)
                .filter(s -> !TextUtils.isEmpty(s.trim()))
                .toList().size() > 0) {
            EvaluationImageLayoutView imageLayoutView = new EvaluationImageLayoutView(context, list);
            imageLayoutView.setOnImageClickListener((view1, position1) -> {
                // The viewer gets the whole bean and not which image was tapped. Type 2 goes with
                // ProductBean data, where the goods list sends 1.
                ActivityJumper.with(context, EvaluationImgShowActivity.class)
                        .putExtra("evaluation_type", 2)
                        .putExtra("evaluation_data", bean)
                        .start();
            });
            holder.mImageLayout.addView(imageLayoutView);
        }

        ImageLoader.loadWithOptions(context, "", ImageLoader.avatarOptions(), holder.mAvatar);

        holder.mUsernameTv.setText(bean.getUserName());
        String level = bean.getLevel();
        // A null level gives zero stars and "3.5" gives 3.5. A non-numeric level throws
        // NumberFormatException.
        holder.mStars.setRating(level == null ? 0f : Float.valueOf(level));
        holder.mContentTv.setText(bean.getContent());

        String createTime = bean.getCreateTime();
        if (createTime != null) {
            // Input must match yyyy-MM-dd HH:mm:ss, and only the yyyy-MM-dd part is shown. On
            // ParseException the trace is printed and mTimeTv is not set during this bind.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                Date date = format.parse(createTime);
                format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                holder.mTimeTv.setText(format.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.mTimeTv.setText("");
        }

        // The product name view is also the tap target that leads to goodsNameClick.
        holder.mInfoTv.setText(bean.getProductName());
        // setChecked fires the holder's listener. The listener stays silent because the new state
        // equals checkThumbs > 0 for the bean at that position.
        holder.mPraiseBtn.setChecked(bean.getCheckThumbs() > 0);
        holder.mPraiseBtn.setText(String.valueOf(bean.getThumbs()));
    }

    @Override
    public Evaluation2Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_evaluation_trademark, parent, false);
        return new Evaluation2Holder(view);
    }

    public void setOnItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnProductListener(OnItemChildClickListener productListener) {
        this.productListener = productListener;
    }

    public void setOnPraiseListener(OnPraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    /**
     * Row views filled by ButterKnife.bind in the constructor through the matching _ViewBinding
     * class, which also routes goods-info taps to goodsNameClick.
     */
    class Evaluation2Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_evaluation_avatar)
        RoundedImageView mAvatar;
        @BindView(R.id.tv_user_name)
        TextView mUsernameTv;
        @BindView(R.id.rb_stars)
        RatingBar mStars;
        @BindView(R.id.tv_evaluation_content)
        TextView mContentTv;
        @BindView(R.id.fl_evaluation_img)
        FrameLayout mImageLayout;
        @BindView(R.id.tv_evaluation_time)
        TextView mTimeTv;
        @BindView(R.id.tv_evaluation_goods_info)
        TextView mInfoTv;
        @BindView(R.id.cb_praise_btn)
        CheckBox mPraiseBtn;

        public Evaluation2Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder, so the bean is looked up when the listener fires, not captured
            // at bind time.
            mPraiseBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // During layout changes this position can be -1; such changes are ignored.
                int position = getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Evaluation2Bean.DataBean.ProductBean dataBean = data.get(position);
                if (praiseListener != null) {
                    // only report changes that differ from the bound state
                    if (isChecked != dataBean.getCheckThumbs() > 0) {
                        // Example: a bean with checkThumbs 0 binds unchecked. When the user checks
                        // it, isChecked true differs from false, so onPraise receives the box, the
                        // unchanged thumbs count, true and the bean id. The bean itself is not
                        // updated here.
                        praiseListener.onPraise(mPraiseBtn, dataBean.getThumbs(),
                                isChecked, dataBean.getId());
                    }
                }
            });
        }

        /**
         * Reports the product-name tap with the text view and the holder's layout position.
         * Nothing happens when no listener is set.
         */
        @OnClick(R.id.tv_evaluation_goods_info)
        public void goodsNameClick() {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(mInfoTv, getLayoutPosition());
            }
        }

    }

    /**
     * Callback for like toggles. It receives the checkbox, the count as last bound, the new
     * checked state and the evaluation id.
     */
    public interface OnPraiseListener {

        void onPraise(CheckBox button, int count, boolean isChecked, int id);
    }

}
