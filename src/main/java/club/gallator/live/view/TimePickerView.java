/*
 * A three-wheel picker for choosing a day, hour and minute from now until thirty days ahead, using
 * labels such as "14时" and "37分". initTime fills the shared lists so today offers only the current
 * hour and later, and the current hour offers only the current minute and later. dayChange and
 * hourChange refill them with the full 0–23 and 0–59 ranges for later choices. The selection
 * listeners pick which of these to run, give the wheels their adapters again and move them to the
 * first item. Each listener then reports the whole selection to the Callback, with the year taken
 * from mYearMap. initData must run before initWheelView because initTime writes into the lists and
 * the map.
 */
package club.gallator.live.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.live.adapter.StringWheelAdapter;
import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.DensityUtils;

import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TimePickerView extends ConstraintLayout {

    @BindView(R.id.wv_date)
    WheelView mDataView;
    @BindView(R.id.wv_hour)
    WheelView mHourView;
    @BindView(R.id.wv_minute)
    WheelView mMinuteView;

    /**
     * Kept so initWheelView can turn dp text sizes into pixels.
     */
    private Context mContext;
    //map key=日期 例如 MM月dd日
    //value=该日期所在的年份
    private Map<String, Integer> mYearMap;
    private StringWheelAdapter mDayAdapter;
    private StringWheelAdapter mHourAdapter;
    private StringWheelAdapter mMinuteAdapter;

    private List<String> mDayList;
    private List<String> mHourList;
    private List<String> mMinuteList;
    private Callback mCallback;
    //当前日期
    private String mCurrentDay;
    /**
     * Label of the selected day; it is the key used to look up the year in mYearMap.
     */
    private String mDayStr;

    /**
     * Labels of the selected hour and minute, in the same "%02d时" and "%02d分" form as the list
     * entries.
     */
    private String mHour;
    private String mMinute;


    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Views must be bound before initWheelView uses them, and initData must create the lists
        // and map before initWheelView calls initTime.
        initView(context);
        initData();
        initWheelView();


    }

    /**
     * Used when a day other than today is chosen: every hour becomes available, and hourChange
     * then opens every minute too. The lists are refilled in place rather than replaced, so
     * callers give the wheels their adapters again afterwards.
     */
    private void dayChange() {

        mHourList.clear();

        for (int i = 0; i < 24; i++) {
            mHourList.add(String.format(Locale.getDefault(), "%02d时", i));
        }
        mHour = mHourList.get(0);

        hourChange();

    }

    /**
     * Used for any hour that is not the current hour of today, so the minutes run from 00 to 59.
     */
    private void hourChange() {
        mMinuteList.clear();

        for (int i = 0; i < 60; i++) {
            mMinuteList.add(String.format(Locale.getDefault(), "%02d分", i));
        }
        mMinute = mMinuteList.get(0);
    }

    private void initData() {
        mDayList = new ArrayList<>();
        mHourList = new ArrayList<>();
        mMinuteList = new ArrayList<>();
        mYearMap=new HashMap<>();

        mDayAdapter = new StringWheelAdapter(mDayList);
        mHourAdapter = new StringWheelAdapter(mHourList);
        mMinuteAdapter = new StringWheelAdapter(mMinuteList);
    }

    /**
     * Besides rebuilding the lists, this resets mDayStr, mHour and mMinute to today and now. For
     * example, at 14:37 the day list holds today plus the next 30 days (31 labels), the hours run
     * 14时 to 23时 (10 items) and the minutes run 37分 to 59分 (23 items).
     */
    private void initTime() {
        long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(now));

        mCurrentDay = sdf.format(calendar.getTime());
        mDayStr = mCurrentDay;
        //目前只设置了30天以内的
        mYearMap.put(mCurrentDay,calendar.get(Calendar.YEAR));

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        mHour= String.format(Locale.getDefault(), "%02d时", hour);
        int minute = calendar.get(Calendar.MINUTE);
        mMinute= String.format(Locale.getDefault(), "%02d分", minute);
        mDayList.clear();

        mDayList.add(mCurrentDay);

        for (int i = 0; i < 30; i++) {
            //add一天
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String day = sdf.format(calendar.getTime());
            mYearMap.put(day,calendar.get(Calendar.YEAR));

            mDayList.add(day);
        }

        mHourList.clear();
        // Starting from the current hour means a time late in the day leaves few items; after
        // 23:00 only "23时" is left.
        for (int i = hour; i < 24; i++) {

            mHourList.add(String.format(Locale.getDefault(), "%02d时", i));
        }

        mMinuteList.clear();
        for (int i = minute; i < 60; i++) {
            mMinuteList.add(String.format(Locale.getDefault(), "%02d分", i));
        }


    }

    private void initView(Context context) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_time_picker, this);

        ButterKnife.bind(this, rootView);
    }

    private void initWheelView() {

        mDataView.setCyclic(false);
        mHourView.setCyclic(false);
        mMinuteView.setCyclic(false);

        mDataView.setDividerColor(Color.parseColor("#DDD3C8"));

        mHourView.setDividerColor(Color.parseColor("#DDD3C8"));

        mMinuteView.setDividerColor(Color.parseColor("#DDD3C8"));

        // 设置文字的大小
        mDataView.setTextSize(DensityUtils.dp2px(mContext, 8.0f));
        mHourView.setTextSize(DensityUtils.dp2px(mContext, 8.0f));
        mMinuteView.setTextSize(DensityUtils.dp2px(mContext, 8.0f));


        mDataView.setItemsVisibleCount(3);
        mHourView.setItemsVisibleCount(3);
        mMinuteView.setItemsVisibleCount(3);

        mDataView.setLineSpacingMultiplier(3.5f);
        mHourView.setLineSpacingMultiplier(3.5f);
        mMinuteView.setLineSpacingMultiplier(3.5f);

        // Item 0 is always today, which needs the limited hour and minute lists from initTime; any
        // other day gets the full ranges. Either way the hour and minute wheels go back to item 0,
        // so the callbacks report item 0 of each list.
        mDataView.setOnItemSelectedListener(index -> {


            if (index != 0) {
                dayChange();

                mHourView.setAdapter(mHourAdapter);
                mMinuteView.setAdapter(mMinuteAdapter);


                mHourView.setCurrentItem(0);
                mMinuteView.setCurrentItem(0);

            } else {
                //重新生成时间
                initTime();

                mHourView.setAdapter(mHourAdapter);
                mMinuteView.setAdapter(mMinuteAdapter);


                mHourView.setCurrentItem(0);
                mMinuteView.setCurrentItem(0);
            }

            String day = mDayList.get(index);
            mDayStr = day;

            if (null != mCallback) {
                mCallback.onDaySelected(index, day);
                mCallback.onHourSelected(0,mHourList.get(0));
                mCallback.onMinuteSelected(0,mMinuteList.get(0));

                // 2020 is used only if the map or the day label is null; otherwise the year comes
                // from the map entry for the selected day label.
                int year=2020;
                if (null!=mYearMap&&null!=mDayStr){
                    year=mYearMap.get(mDayStr);
                }
                mCallback.onTimeSelected(year,mDayStr,mHourList.get(0),mMinuteList.get(0));
            }


        });

        // Only hour item 0 of today is the current hour, so only then are the minutes limited to
        // now onward by initTime; hour 0 of a later day, or any other hour, gets all 60 minutes.
        mHourView.setOnItemSelectedListener(index -> {
            //非当前小时的分钟从0开始
            if (index != 0) {
                hourChange();

                mMinuteView.setAdapter(mMinuteAdapter);
                mMinuteView.setCurrentItem(0);

                mHour = mHourList.get(index);
            } else {

                //同一天
                if (mCurrentDay.equals(mDayStr)) {
                    //重新生成时间
                    initTime();

                    mMinuteView.setAdapter(mMinuteAdapter);

                    mMinuteView.setCurrentItem(0);
                } else {
                    hourChange();

                    mMinuteView.setAdapter(mMinuteAdapter);

                    mMinuteView.setCurrentItem(0);
                }


            }

            // This runs after any rebuild, so when initTime has just rebuilt the hours, index 0
            // gives the current hour.
            mHour = mHourList.get(index);

            if (null != mCallback) {
                mCallback.onDaySelected(mDataView.getCurrentItem(), mDayStr);
                mCallback.onHourSelected(index, mHour);
                mCallback.onMinuteSelected(0,mMinuteList.get(0));

                int year=2020;
                if (null!=mYearMap&&null!=mDayStr){
                    year=mYearMap.get(mDayStr);
                }
                mCallback.onTimeSelected(year,mDayStr,mHour,mMinuteList.get(0));
            }

        });

        // Picking a minute changes no list; it records the label and reports it with the stored
        // day and hour and the current items of the other two wheels.
        mMinuteView.setOnItemSelectedListener(index -> {

            mMinute = mMinuteList.get(index);

            if (null != mCallback) {
                mCallback.onDaySelected(mDataView.getCurrentItem(), mDayStr);
                mCallback.onHourSelected(mHourView.getCurrentItem(), mHour);
                mCallback.onMinuteSelected(index, mMinute);

                int year=2020;
                if (null!=mYearMap&&null!=mDayStr){
                    year=mYearMap.get(mDayStr);
                }
                mCallback.onTimeSelected(year,mDayStr,mHour,mMinute);
            }

        });

        // The lists are filled before any wheel gets its adapter, so the first thing shown is
        // today starting from the current time.
        initTime();

        mDataView.setAdapter(mDayAdapter);

        mHourView.setAdapter(mHourAdapter);

        mMinuteView.setAdapter(mMinuteAdapter);

    }

    public String getTime() {
        // Joins the day, hour and minute labels with single spaces; the year is not included, so
        // getYear gives it separately.
        return String.format(Locale.getDefault(),"%s %s %s",mDayStr,mHour,mMinute);
    }

    public int getYear(){
        // Looks up the year stored by initTime for the selected day label.
        return mYearMap.get(mDayStr);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Call this to move the earliest allowed time forward to now; the wheels are given the
     * adapters again and moved back to the first item.
     */
    public void updateTime() {
        // Because initTime also resets mDayStr, mHour and mMinute, getTime and getYear reflect now
        // as soon as this returns, before any wheel event fires.
        initTime();
        mDataView.setAdapter(mDayAdapter);
        mHourView.setAdapter(mHourAdapter);
        mMinuteView.setAdapter(mMinuteAdapter);
        mDataView.setCurrentItem(0);
        mHourView.setCurrentItem(0);
        mMinuteView.setCurrentItem(0);
    }

    /**
     * Each selection event calls all four methods in this order: day, hour, minute, then
     * onTimeSelected with the combined values.
     */
    public interface Callback {
        void onDaySelected(int index, String day);

        void onHourSelected(int index, String hour);

        void onMinuteSelected(int index, String minute);

        void onTimeSelected(int year,String day,String hour,String minute);
    }
}
