/*
 * A row that shows a title and a selectable label group for one specification entry, and reports
 * each label selection change to an OnDataLoadedListener.
 */
package club.gallator.zhubao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.StandardAllBean;

import com.donkingliang.labels.LabelsView;

import network.callback.OnDataLoadedListener;

import java.util.Locale;

public class StandardItemView extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView mStandardTitle;

    @BindView(R.id.lv_label)
    LabelsView mLabelView;

    private OnDataLoadedListener mListener;

    /**
     * Only a context constructor exists, so this view is built in code rather than inflated from
     * XML.
     */
    public StandardItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_buy_standard, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Each call replaces the labels and the selection callback. The title becomes 选择 plus the
     * entry name and a full-width colon. The callback casts the label's data to String and passes
     * -1 as the last argument. The listener field is read at selection time, so it may be set
     * before or after this call.
     */
    public void setLabel(StandardAllBean.DataBean bean) {
        mStandardTitle.setText(String.format(Locale.getDefault(), "选择%s：", bean.getName()));
        mLabelView.setLabels(bean.getItem());
        mLabelView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            if (mListener != null) {
                mListener.onDataLoaded(bean.getId(), bean.getName(), (String) data, isSelect, position,
                        -1);
            }
        });
    }

    public void setOnLabelSelectedChangeListener(OnDataLoadedListener listener) {
        this.mListener = listener;
    }
}
