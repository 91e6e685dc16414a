/*
 * Lists the steps of a shipment as a vertical timeline, each row with a date, a time and a
 * description. onBindViewHolder styles each row by position. The first row is drawn in black with
 * a selected dot and no line above it, later rows use the black_6 colour and an unselected dot,
 * and the last row has no line below it. Each step's time string is turned into milliseconds by
 * DateUtils.parseDateTime, then split into month-day and hour-minute text.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.LogisticsInfo2;
import club.gallator.zhubao.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.LogisticsHolder> {

    private Context context;
    /**
     * Order matters: index 0 gets the highlighted style and the last index ends the line.
     */
    private List<LogisticsInfo2.ProcessBean> processes;
    private LayoutInflater inflater;

    public LogisticsAdapter(Context context, List<LogisticsInfo2.ProcessBean> processes) {
        this.context = context;
        this.processes = processes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return processes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LogisticsHolder holder, int i) {
        // Both branches set every styled property, so a recycled holder never carries over the
        // other row's look.
        if (i == 0) {
            holder.mLineUp.setVisibility(View.GONE);
            holder.mLogisticsDateTv.setTextColor(Color.BLACK);
            holder.mLogisticsTimeTv.setTextColor(Color.BLACK);
            holder.mLogisticsDescTv.setTextColor(Color.BLACK);
            holder.mLogisticsDot.setSelected(true);
        } else {
            holder.mLineUp.setVisibility(View.VISIBLE);
            holder.mLogisticsDateTv.setTextColor(context.getResources().getColor(R.color.black_6));
            holder.mLogisticsTimeTv.setTextColor(context.getResources().getColor(R.color.black_6));
            holder.mLogisticsDescTv.setTextColor(context.getResources().getColor(R.color.black_6));
            holder.mLogisticsDot.setSelected(false);
        }

        // With a single step, row 0 is both first and last, so neither connector line shows.
        if (i == processes.size() - 1) {
            holder.mLineDown.setVisibility(View.GONE);
        } else {
            holder.mLineDown.setVisibility(View.VISIBLE);
        }

        LogisticsInfo2.ProcessBean processBean = processes.get(i);
        String acceptStation = processBean.getAcceptStation(); // 物流描述
        String acceptTimeStr = processBean.getAcceptTime(); // 物流时间

        // The long goes to Date(long), so it is taken as milliseconds since the epoch.
        long timeMillis = DateUtils.parseDateTime(acceptTimeStr);
        Date date = new Date(timeMillis);
        // New formatters on each bind, in the default locale. HH is the 24-hour clock, so 2:05 pm
        // shows as "14:05", and MM-dd zero-pads both fields, as in "03-07".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        holder.mLogisticsDateTv.setText(dateFormat.format(date));
        holder.mLogisticsTimeTv.setText(timeFormat.format(date));
        holder.mLogisticsDescTv.setText(acceptStation);

    }

    @NonNull
    @Override
    public LogisticsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_logistics_view, viewGroup, false);
        return new LogisticsHolder(itemView);
    }

    class LogisticsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_logistics_time) TextView mLogisticsTimeTv;
        @BindView(R.id.tv_logistics_date) TextView mLogisticsDateTv;
        @BindView(R.id.line_logistics_up) View mLineUp;
        @BindView(R.id.line_logistics_down) View mLineDown;
        @BindView(R.id.tv_logistics_info) TextView mLogisticsDescTv;
        @BindView(R.id.iv_logistics_dot) View mLogisticsDot;

        public LogisticsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
