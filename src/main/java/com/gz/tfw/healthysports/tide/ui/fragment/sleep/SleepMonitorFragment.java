/*
 * Shows a sleep summary screen made of a bar chart of nightly sleep hours, four circular progress
 * bars with fixed percentages and a two-column grid of summary records. initData runs the steps in
 * order. initChart sets up the axes and the x label formatter, then initChartData fills the shared
 * lists xLables and chatValues through chartData and hands the entries to the chart. The formatter
 * reads xLables at draw time, so labels and entries must come from the same records in the same
 * order.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.sleep;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.SleepData;
import com.gz.tfw.healthysports.tide.ui.adapter.SleepRecordAdapter;
import com.gz.tfw.healthysports.tide.ui.fragment.BaseFragment;
import com.youth.xframe.utils.XDateUtils;

import info.abdolahi.CircularMusicProgressBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SleepMonitorFragment extends BaseFragment {

    @BindView(R.id.bc_chats_bar)
    BarChart sleepBarChart;
    @BindView(R.id.cmpb_sleep_wake)
    CircularMusicProgressBar sleepWakeCmpb;
    @BindView(R.id.cmpb_sleep_light)
    CircularMusicProgressBar sleepLightCmpb;
    @BindView(R.id.cmpb_sleep_deep)
    CircularMusicProgressBar sleepDeepCmpb;
    @BindView(R.id.cmpb_sleep_rem)
    CircularMusicProgressBar sleepRemCmpb;
    @BindView(R.id.rlv_sleep_record)
    RecyclerView sleepRecordRlv;

    protected XAxis xAxis;
    protected YAxis yAxis;
    /**
     * Axis labels, one per bar, kept index-aligned with chatValues; the x formatter reads this
     * list by bar index.
     */
    protected List<String> xLables = new ArrayList<>();
    /**
     * Bar entries rebuilt by chartData; entry i sits at x = i so it lines up with xLables.get(i).
     */
    protected List<BarEntry> chatValues = new ArrayList<>();
    private SleepRecordAdapter recordAdapter;


    @Override
    public void initData() {
        // initChart only configures the chart; initChartData then fills it, and its invalidate()
        // asks for a draw with these settings.
        initChart(sleepBarChart);
        initChartData(sleepBarChart);

        // Fixed sample percentages for the wake, light, deep and REM stages; they are not derived
        // from the chart records.
        sleepWakeCmpb.setValue(13);
        sleepLightCmpb.setValue(55);
        sleepDeepCmpb.setValue(31);
        sleepRemCmpb.setValue(3);

        // Two columns, so the four records from getData lay out as a 2 x 2 grid.
        sleepRecordRlv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recordAdapter = new SleepRecordAdapter(sleepRecordRlv, getData());
        sleepRecordRlv.setAdapter(recordAdapter);

    }




    /**
     * Builds the summary records by pairing sleepNames[i] with sleepDatas[i]; the loop bound of 4
     * must match both array lengths or the indexing fails.
     */
    private List<SleepData> getData() {
        List<SleepData> datas = new ArrayList<>();
        String sleepDatas[] = {"82","08:34","00:27","5次"};
        String sleepNames[] = {"睡眠质量评分","睡眠时长","打鼾时长","累计翻身次数"};
        for (int i = 0; i < 4; i++) {
            SleepData sleepData = new SleepData();
            sleepData.setSleepName(sleepNames[i]);
            sleepData.setData(sleepDatas[i]);
            datas.add(sleepData);
        }

        return datas;
    }



    /**
     * @Title: initChartData
     * @Description:The method of initializing the chart data
     * @param chart 统计图
     */
    protected void initChartData(BarChart chart) {
        // chartData clears only chatValues, so the labels are cleared here; without it a second
        // call would append six more labels while the formatter kept reading the old ones at
        // indexes 0 to 5.
        xLables.clear();
        chartData();

        // On a repeat call the existing first data set is reused: setValues swaps in the new
        // entries, and both notify calls make the data and the chart recompute their ranges before
        // the redraw.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(chatValues);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // First call: a single data set coloured from the library's VORDIPLOM palette, with
            // the value drawn above each bar.
            BarDataSet set1 =
                    new BarDataSet(chatValues, "sports");

            set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
            set1.setDrawValues(true);
            List<IBarDataSet> dataSet = new ArrayList<>();
            dataSet.add(set1);
            BarData data = new BarData(dataSet);
            // Width in x units; with bars one unit apart this leaves a gap of 0.5 between
            // neighbours.
            data.setBarWidth(0.5f);

            chart.setData(data);
            // Adjusts the x range to the bar width so the outer bars are drawn whole.
            chart.setFitBars(true);

        }
        // Requests a redraw so the new or updated bars appear.
        chart.invalidate();

    }
    /**
     * Rebuilds the chart from six hard-coded sample records. Record i becomes bar x = i with
     * height getSleepTime(), so the first record gives BarEntry(0, 7), and its create_time,
     * formatted as MM-dd, becomes xLables.get(i).
     */
    public void chartData() {

        chatValues.clear();
        List<com.gz.tfw.healthysports.tide.step.bean.SleepData> list = new ArrayList<>();


        com.gz.tfw.healthysports.tide.step.bean.SleepData sleepData1 = new com.gz.tfw.healthysports.tide.step.bean.SleepData();
        sleepData1.setToday("2020-07-05");
        sleepData1.setSleepTime(7);
        sleepData1.setCreate_time(1593934549000l);
        list.add(sleepData1);


        com.gz.tfw.healthysports.tide.step.bean.SleepData sleepData2 = new com.gz.tfw.healthysports.tide.step.bean.SleepData();
        sleepData2.setToday("2020-07-06");
        sleepData2.setSleepTime(6);
        sleepData2.setCreate_time(1594020949000l);
        list.add(sleepData2);


        com.gz.tfw.healthysports.tide.step.bean.SleepData sleepData3 = new  com.gz.tfw.healthysports.tide.step.bean.SleepData();
        sleepData3.setToday("2020-07-07");
        sleepData3.setSleepTime(8);
        sleepData3.setCreate_time(1594107349000l);
        list.add(sleepData3);


        com.gz.tfw.healthysports.tide.step.bean.SleepData sleepData4 = new com.gz.tfw.healthysports.tide.step.bean.SleepData();
        sleepData4.setToday("2020-07-09");
        sleepData4.setSleepTime(7);
        sleepData4.setCreate_time(1594280149000l);
        list.add(sleepData4);

        com.gz.tfw.healthysports.tide.step.bean.SleepData sleepData5 = new com.gz.tfw.healthysports.tide.step.bean.SleepData();
        sleepData5.setToday("2020-07-11");
        sleepData5.setSleepTime(6);
        sleepData5.setCreate_time(1594455400000l);
        list.add(sleepData5);


        com.gz.tfw.healthysports.tide.step.bean.SleepData sleepData6 = new com.gz.tfw.healthysports.tide.step.bean.SleepData();
        sleepData6.setToday("2020-07-12");
        sleepData6.setSleepTime(8);
        sleepData6.setCreate_time(1594539349000l);
        list.add(sleepData6);


        // With an empty list no entries or labels are added and the chart shows no bars.
        if(!list.isEmpty()) {
            for(int i=0; i<list.size(); i++) {
                BarEntry barEntry = new BarEntry(i, list.get(i).getSleepTime());
                chatValues.add(barEntry);
                /* X轴的标示 */
                xLables.add(XDateUtils.format(new Date(list.get(i).getCreate_time()), "MM-dd"));
            }
        }
    }

    protected void initChart(BarChart chart) {
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);

        // Bar values are drawn only while at most 60 entries are visible.
        chart.setMaxVisibleValueCount(60);
        // 是否可以捏合
        chart.setPinchZoom(true);

        // 不绘制柱状图背景阴影
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        // 获取X轴
        xAxis = chart.getXAxis();
        // Granularity 1 keeps axis labels on whole numbers, matching the integer x of each bar so
        // every label maps to one record.
        xAxis.setGranularity(1F);
        // 设置最小值: half a bar width before the first bar at x 0, as setFitBars pads the end
        xAxis.setAxisMinimum(-0.25f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Asks the axis for about seven labels, one more than the six sample bars.
        xAxis.setLabelCount(7);
        xAxis.setDrawLabels(true);

        // 获取左侧Y轴轴
        yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        // Y轴设置从哪开始
        yAxis.setAxisMinimum(0f);


        // Only the left axis shows the hour scale.
        chart.getAxisRight().setEnabled(false);

        Legend legend = chart.getLegend();
        // The legend is enabled here but disabled again after the animation call, so the chart
        // ends up with no legend.
        legend.setEnabled(true);

        // Bars rise from the axis over 1500 ms.
        chart.animateY(1500);
        chart.getLegend().setEnabled(false);

        // 自定义X轴事件
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Turns an axis position into a label by truncating it to int, so value 3.0 reads
                // xLables.get(3), the fourth record's date; the list must already be filled when
                // the chart draws.
                Log.i("BaseFragment", "getAxisLabel value="+value);
                return xLables.get((int) value);
            }
            @Override
            public String getFormattedValue(float value) {
                Log.i("BaseFragment", "getFormattedValue value="+value);
                // Plain value text comes from the library default after logging.
                return super.getFormattedValue(value);
            }
        });

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor;
    }
}
