/*
 * Shows goods evaluations in a RecyclerView, one row per EvaluationBean.DataBean in the list
 * passed to the constructor. onCreateViewHolder inflates the row and the holder binds its views.
 * onBindViewHolder then fills them from the bean at that position: images, star rating, text, date
 * and a like checkbox. Tapping an image opens EvaluationImgShowActivity with type 1 and the whole
 * bean, and toggling the like box is reported to the OnPraiseListener from setOnPraiseListener.
 * The constructor stores the caller's list as given, so later changes to it show up in the next
 * count and bind.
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

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.EvaluationImgShowActivity;
import club.gallator.zhubao.bean.EvaluationBean;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.view.EvaluationImageLayoutView;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import com.annimon.stream.Stream;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EvaluationGoodsAdapter extends RecyclerView.Adapter<EvaluationGoodsAdapter.Evaluation2Holder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list shared with the caller. getItemCount, onBindViewHolder and the holder's
     * checkbox listener all index into it.
     */
    private List<EvaluationBean.DataBean> data;
    private OnItemSelectListener itemClickListener;
    private OnPraiseListener praiseListener;

    public EvaluationGoodsAdapter(Context context, List<EvaluationBean.DataBean> data) {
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
        final EvaluationBean.DataBean bean = data.get(position);

        // Image URLs arrive as one comma-separated string, so "a.jpg,,b.jpg" splits into "a.jpg",
        // "" and "b.jpg". The whole array, blank pieces included, is passed on to the image
        // layout.
        String[] arr = bean.getImgUrls().trim().split(",");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(arr));

        // A recycled holder may still carry the previous row's image layout, so the frame is
        // cleared before deciding whether to add a new one.
        holder.mImageLayout.removeAllViews();
        // The image layout is added only when at least one piece is non-blank after trimming. In
        // the example above two pieces count; a value made only of commas and spaces adds nothing.
        if (Stream.of(list)
                .filter(s -> !TextUtils.isEmpty(s.trim()))
                .toList().size() > 0) {
            EvaluationImageLayoutView imageLayoutView = new EvaluationImageLayoutView(context, list);
            imageLayoutView.setOnImageClickListener((view, position1) -> {
                // Any image tap opens the viewer with the full bean rather than the tapped index.
                // The value 1 here, like 2 in EvaluationTrademarkAdapter, goes with the bean type
                // being sent.
                ActivityJumper.with(context, EvaluationImgShowActivity.class)
                        .putExtra("evaluation_type", 1)
                        .putExtra("evaluation_data", bean)
                        .start();
            });
            holder.mImageLayout.addView(imageLayoutView);
        }

        ImageLoader.loadWithOptions(context, "", ImageLoader.avatarOptions(), holder.mAvatar);
        holder.mUsernameTv.setText(bean.getUserName());
        String level = bean.getLevel();
        // A null level shows zero stars. Otherwise the string is parsed as a float, so "4" gives a
        // rating of 4.0, and a non-numeric string throws NumberFormatException.
        holder.mStars.setRating(level == null ? 0f : Float.valueOf(level));
        holder.mContentTv.setText(bean.getContent());

        String createTime = bean.getCreateTime();
        if (createTime != null) {
            // createTime must match yyyy-MM-dd HH:mm:ss, and only its yyyy-MM-dd part is shown. On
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

        // setChecked here also fires the holder's checked-change listener. Because the box is set
        // to match the bean, that listener sees no difference and reports nothing, as long as the
        // holder's position points at this same bean.
        holder.mPraiseBtn.setChecked(bean.getCheckThumbs() > 0);
        // The checkbox text carries the like count.
        holder.mPraiseBtn.setText(String.valueOf(bean.getThumbs()));
    }

    @Override
    public Evaluation2Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_evaluation_goods, parent, false);
        return new Evaluation2Holder(view);
    }

    public void setOnItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnPraiseListener(OnPraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills its fields in the constructor through the
     * matching _ViewBinding class.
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
        @BindView(R.id.cb_praise_btn)
        CheckBox mPraiseBtn;

        public Evaluation2Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Installed once per holder rather than per bind, so each time it fires it reads the
            // current row from data through getLayoutPosition.
            mPraiseBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                int position = getLayoutPosition();
                EvaluationBean.DataBean dataBean = data.get(position);
                if (praiseListener != null) {
                    // only report changes that differ from the bound state
                    if (isChecked != dataBean.getCheckThumbs() > 0) {
                        // Example: a bean with checkThumbs 1 binds as checked. When the user
                        // unchecks it, isChecked false differs from true, so onPraise gets the
                        // button, the bean's thumbs count, false and the bean id. The bean itself
                        // is not changed here.
                        praiseListener.onPraise(mPraiseBtn, dataBean.getThumbs(),
                                isChecked, dataBean.getId());
                    }
                }
            });
        }

    }

    /**
     * Callback for like toggles. It receives the checkbox, the like count as last bound, the new
     * checked state and the evaluation id.
     */
    public interface OnPraiseListener {

        void onPraise(CheckBox button, int count, boolean isChecked, int id);
    }

}
