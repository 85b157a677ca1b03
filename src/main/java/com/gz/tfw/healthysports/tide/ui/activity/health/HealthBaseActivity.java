package com.gz.tfw.healthysports.tide.ui.activity.health;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.BaseActivity;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A health screen: the health title bar, a bar chart filled by chartData() and a guide list.
 */
public abstract class HealthBaseActivity extends BaseActivity {

    @BindView(R.id.tv_health_title)
    protected TextView healthTitleTv;

    /**
     * One label per bar; chartData() fills both lists by index.
     */
    protected List<String> xLables = new ArrayList<>();
    protected List<BarEntry> chatValues = new ArrayList<>();

    @OnClick(R.id.iv_health_back)
    public abstract void onClickBack();

    /**
     * Fills chatValues (bar x = list index) and xLables.
     */
    public abstract void chartData();

    protected void initChart(BarChart chart) {
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        // Labels only at whole x values, so each maps to one entry of xLables.
        xAxis.setGranularity(1F);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return xLables.get((int) value);
            }
        });

        chart.getAxisLeft().setAxisMinimum(0f);
    }

    /**
     * Rebuilds the lists through chartData() and gives the chart a new data set.
     */
    protected void initChartData(BarChart chart) {
        xLables.clear();
        chartData();

        BarDataSet set = new BarDataSet(chatValues, "health");
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.5f);
        chart.setData(data);
        chart.setFitBars(true);
        chart.invalidate();
    }

    /**
     * Lists the guide titles, each with the given icon, and returns the adapter.
     */
    protected XRecyclerViewAdapter<String> initGuideData(RecyclerView recyclerView, String[] guides, final int icon) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        XRecyclerViewAdapter<String> adapter = new XRecyclerViewAdapter<String>(recyclerView, Arrays.asList(guides)) {
            @Override
            protected void bindData(XViewHolder xHolder, String data, int position) {
                xHolder.setImageResource(R.id.iv_guide_icon, icon);
                xHolder.setText(R.id.tv_guide_name, data);
            }

            @Override
            public int getItemLayoutResId(String data, int position) {
                return R.layout.item_health_guide;
            }
        };
        recyclerView.setAdapter(adapter);
        return adapter;
    }
}
