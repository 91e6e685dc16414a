// Stand-in for the address selector library's (com.mic.adressselectorlib) AddressSelector: a row of
// level tabs over the list of regions of the selected tab. Picking a region names its tab, reports
// the pick and moves to the next tab (the caller then sets that level's regions); tapping a tab
// goes back to that level and clears the later ones.
package com.mic.adressselectorlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector extends LinearLayout {
    private static final String HINT = "请选择";
    private final LinearLayout tabLayout;
    private final LinearLayout listLayout;
    private final List<Tab> tabs = new ArrayList<>();
    private int selected;
    private OnItemClickListener itemClickListener;
    private OnTabSelectedListener tabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        addView(tabLayout);
        ScrollView scroll = new ScrollView(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(VERTICAL);
        scroll.addView(listLayout);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (300 * getResources().getDisplayMetrics().density)));
        setTabAmount(3);
    }

    public void setTabAmount(int amount) {
        tabLayout.removeAllViews();
        tabs.clear();
        for (int i = 0; i < amount; i++) {
            Tab tab = new Tab(getContext(), i);
            tab.setOnClickListener(v -> onTabClick((Tab) v));
            tabs.add(tab);
            tabLayout.addView(tab);
        }
        select(0);
    }

    /** Shows tab index as the current one, unnamed, and hides the tabs after it. */
    private void select(int index) {
        selected = index;
        for (Tab tab : tabs) {
            tab.setVisibility(tab.index <= index ? VISIBLE : GONE);
            tab.setTextColor(tab.index == index ? 0xFFC8A063 : Color.DKGRAY);
        }
        tabs.get(index).setText(HINT);
    }

    private void onTabClick(Tab tab) {
        boolean reselected = tab.index == selected;
        select(tab.index);
        if (tabSelectedListener != null) {
            if (reselected) {
                tabSelectedListener.onTabReselected(this, tab);
            } else {
                tabSelectedListener.onTabSelected(this, tab);
            }
        }
    }

    public void setCities(List<? extends CityInterface> cities) {
        listLayout.removeAllViews();
        if (cities == null) {
            return;
        }
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (CityInterface city : cities) {
            TextView item = new TextView(getContext());
            item.setText(city.getCityName());
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> onCityClick(city));
            listLayout.addView(item);
        }
    }

    private void onCityClick(CityInterface city) {
        int index = selected;
        if (index + 1 < tabs.size()) {
            select(index + 1);
        }
        tabs.get(index).setText(city.getCityName());
        if (itemClickListener != null) {
            itemClickListener.itemClick(this, city, index);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public static class Tab extends TextView {
        private final int index;

        Tab(Context context, int index) {
            super(context);
            this.index = index;
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setGravity(Gravity.CENTER);
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnItemClickListener {
        void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }
}
