/*
 * Shows the weight part of the health screens: a bar chart of weight readings plus a list of guide
 * articles. initData sets the title and runs the base class's chart setup and chart data steps on
 * the bound bar chart. It then builds the guide list from three fixed titles that share one icon.
 * chartData fills the inherited chatValues and xLables lists from six fixed weight records, one
 * bar per record. Tapping a guide opens EssayInfosActivity with a key built from the row position.
 */
package com.gz.tfw.healthysports.tide.ui.activity.health;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.step.bean.WeightData;
import com.gz.tfw.healthysports.tide.ui.activity.EssayInfosActivity;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.utils.XDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  健康管理之体重
 *
 */
public class HealthWeightActivity extends HealthBaseActivity {

    @BindView(R.id.bc_chats_bar)
    BarChart sportBarchart;
    @BindView(R.id.rlv_sleep_guide)
    RecyclerView weightGuideRlv;

    @Override
    public void initView() {

    }

    /**
     * Back only closes this activity and returns no result.
     */
    @Override
    public void onClickBack() {
        finish();
    }

    @Override
    public void initData() {
        healthTitleTv.setText("体重");

        initChart(sportBarchart);
        initChartData(sportBarchart);

        String[] weightGuideArray = new String[]{"称重8个小误区，有你吗？！", "夏日塑形：学会这个动作就够了", "减脂季到了！如何科学瘦身？"};
        XRecyclerViewAdapter weightGuideApapter = initGuideData(weightGuideRlv, weightGuideArray, R.drawable.ic_body_weight);

        weightGuideApapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions below 10 get one leading zero, so position 2 gives "WEIGHT_02", 9
                // gives "WEIGHT_09" and 12 gives "WEIGHT_12".
                gotoActivity(EssayInfosActivity.class, "WEIGHT_" + (position>9?position:("0"+position)));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_weight;
    }


    @Override
    public void chartData() {
        // Clears the previous bar values so each call builds the series from empty.
        chatValues.clear();
        List<WeightData> chartDatas=new ArrayList<>();
        WeightData weightData=new WeightData();
        weightData.setToday("2020-07-05");
        weightData.setWeight(140);
        weightData.setCreate_time(1593934549000L);
        chartDatas.add(weightData);

        weightData=new WeightData();
        weightData.setToday("2020-07-06");
        weightData.setWeight(141);
        weightData.setCreate_time(1594020949000L);
        chartDatas.add(weightData);

        weightData=new WeightData();
        weightData.setToday("2020-07-07");
        weightData.setWeight(141);
        weightData.setCreate_time(1594107349000L);
        chartDatas.add(weightData);

        weightData=new WeightData();
        weightData.setToday("2020-07-09");
        weightData.setWeight(140);
        weightData.setCreate_time(1594280149000L);
        chartDatas.add(weightData);

        weightData=new WeightData();
        weightData.setToday("2020-07-11");
        weightData.setWeight(139);
        weightData.setCreate_time(1594455400000L);
        chartDatas.add(weightData);

        weightData=new WeightData();
        weightData.setToday("2020-07-12");
        weightData.setWeight(139);
        weightData.setCreate_time(1594539349000L);
        chartDatas.add(weightData);

        // The guard skips the loop when there are no records.
        if(!chartDatas.isEmpty()){
            BarEntry chartData;
            for(int i=0;i<chartDatas.size();i++){
                // Each record becomes a bar at x index i, from 0 to 5 here, with its weight as the
                // bar height.
                chartData=new BarEntry(i,chartDatas.get(i).getWeight());
                chatValues.add(chartData);
                // The label comes from create_time formatted as "MM-dd", so the string set with
                // setToday is never read here.
                xLables.add(XDateUtils.format(new Date(chartDatas.get(i).getCreate_time()),"MM-dd"));
            }
        }
    }
}
