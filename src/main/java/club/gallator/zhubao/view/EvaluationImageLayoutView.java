/*
 * Shows the images of one evaluation in a layout chosen by how many there are: one, two, or three
 * or more, in which case only the first three appear. It loads them through ImageLoader and
 * reports a tap as the image's index, 0 to 2, to the listener. A null or empty list hides the
 * view. The only constructor takes the context and the list, so the view is built from code.
 */
package club.gallator.zhubao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EvaluationImageLayoutView extends ConstraintLayout implements View.OnClickListener {
    /**
     * The given list is kept by reference and read only during initView.
     */
    private List<String> mImgs;
    private OnImageClickListener mListener;

    @Override
    public void onClick(View v) {
        // The listener is checked at click time, so it may be set after construction.
        if (mListener != null) {
            // The index comes from the view id, and it matches the list position loaded into that
            // view; tapping iv_evaluation_2 gives 1, the image from mImgs.get(1).
            switch (v.getId()) {
                case R.id.iv_evaluation_1:
                    mListener.onImageClick(v, 0);
                    break;
                case R.id.iv_evaluation_2:
                    mListener.onImageClick(v, 1);
                    break;
                case R.id.iv_evaluation_3:
                    mListener.onImageClick(v, 2);
                    break;
            }
        }
    }

    public interface OnImageClickListener {
        void onImageClick(View v, int position);
    }

    public void setOnImageClickListener(OnImageClickListener l) {
        mListener = l;
    }

    public EvaluationImageLayoutView(Context context, List<String> imgs) {
        super(context);
        // A null list is treated as empty, which leads to the GONE branch.
        if (imgs == null) {
            mImgs = new ArrayList<>();
        } else {
            mImgs = imgs;
        }
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // For a list of five, layout_evaluation_3 is used with items 0 to 2, and items 3 and 4 are
        // not shown.
        if (mImgs.size() >= 3) {
            View view = inflater.inflate(R.layout.layout_evaluation_3, this);
            ImageView iv_1 = view.findViewById(R.id.iv_evaluation_1);
            ImageView iv_2 = view.findViewById(R.id.iv_evaluation_2);
            ImageView iv_3 = view.findViewById(R.id.iv_evaluation_3);
            ImageLoader.loadWithOptionalSize(context, mImgs.get(0), ImageLoader.placeholderOptions(), iv_1, true);
            ImageLoader.loadWithOptionalSize(context, mImgs.get(1), ImageLoader.placeholderOptions(), iv_2, true);
            ImageLoader.loadWithOptionalSize(context, mImgs.get(2), ImageLoader.placeholderOptions(), iv_3, true);
            iv_1.setOnClickListener(this);
            iv_2.setOnClickListener(this);
            iv_3.setOnClickListener(this);
        } else if (mImgs.size() == 2) {
            View view = inflater.inflate(R.layout.layout_evaluation_2, this);
            ImageView iv_1 = view.findViewById(R.id.iv_evaluation_1);
            ImageView iv_2 = view.findViewById(R.id.iv_evaluation_2);
            ImageLoader.loadWithOptionalSize(context, mImgs.get(0), ImageLoader.placeholderOptions(), iv_1, true);
            ImageLoader.loadWithOptionalSize(context, mImgs.get(1), ImageLoader.placeholderOptions(), iv_2, true);
            iv_1.setOnClickListener(this);
            iv_2.setOnClickListener(this);
        } else if (mImgs.size() == 1) {
            View view = inflater.inflate(R.layout.layout_evaluation_1, this);
            ImageView iv_1 = view.findViewById(R.id.iv_evaluation_1);
            ImageLoader.loadWithOptionalSize(context, mImgs.get(0), ImageLoader.placeholderOptions(), iv_1, true);
            iv_1.setOnClickListener(this);
        } else {
            // Nothing is inflated here, so the view has no children.
            setVisibility(GONE);
        }
    }
}
