/*
 * Shows a list of evaluations as rows with avatar, user name, star rating and comment text. Each
 * bind reads one bean from the list held as given. A row click reports the row view and its layout
 * position to a listener that may be set at any time.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.EvaluationBean;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.EvaluationHolder> {

    private Context              context;
    private LayoutInflater       inflater;
    private List<EvaluationBean.DataBean> evaluations;
    private OnItemSelectListener itemClickListener;

    public EvaluationAdapter(Context context, List<EvaluationBean.DataBean> evaluations) {
        this.context = context;
        this.evaluations = evaluations;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return evaluations.size();
    }

    @Override
    public void onBindViewHolder(EvaluationHolder holder, int position) {
        EvaluationBean.DataBean evaluation = evaluations.get(position);
        // The avatar is drawn with the avatar display options; no field of the bean feeds it.
        ImageLoader.loadWithOptions(context, "",
                ImageLoader.avatarOptions(), holder.mAvatar);

        // A null level shows no stars; Float.valueOf throws if getLevel returns text that is not a number.
        String level = evaluation.getLevel();
        // For example, a level of "4.5" sets a rating of 4.5.
        holder.mStars.setRating(level == null ? 0f : Float.valueOf(level));
        holder.mUsername.setText(evaluation.getUserName());
        holder.mCommentContent.setText(evaluation.getContent());
    }

    @Override
    public EvaluationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row itself; parent supplies the
        // layout params.
        View view = inflater.inflate(R.layout.item_evaluation, parent, false);
        return new EvaluationHolder(view);
    }

    /**
     * Holds the row's views, which ButterKnife fills in the constructor before the click listener
     * is attached.
     */
    class EvaluationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_evaluation_avatar)
        RoundedImageView mAvatar;

        @BindView(R.id.tv_user_name)
        TextView mUsername;

        @BindView(R.id.rb_stars)
        RatingBar mStars;

        @BindView(R.id.tv_evaluation_content)
        TextView  mCommentContent;

        public EvaluationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    // The listener field is read when the click happens, so a listener set after
                    // rows exist still receives clicks, and null ignores them.
                    itemClickListener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }
    }


    /**
     * Replaces any earlier listener; passing null turns row clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.itemClickListener = listener;
    }
}
