/*
 * Shows the user's record sheet as a vertical list with dividers between rows. initData builds one
 * PersonalScoreBean per row from four parallel arrays: icon, section heading, name and result. It
 * then hands the list to PersonalScoreAdapter. Like the plan screen, onCreate only warns when
 * there is no network.
 */
package com.gz.tfw.healthysports.tide.ui.activity.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.PersonalScoreBean;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.tide.ui.adapter.PersonalScoreAdapter;
import com.gz.tfw.healthysports.utils.NetworkUtils;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/*
 *我的成绩单
 *
 */
public class PersonalScoreActivity extends BaseTitleActivity {
    private static final String TAG = "PersonalScoreActivity";
    @BindView(R.id.rlv_person_score)
    RecyclerView personScoreRlv;//成绩单列表
    /**
     * Created on the first initData call and then kept, so later calls reuse it.
     */
    private PersonalScoreAdapter personalScoreApapter;//成绩单列表适配器
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "没有网络");

        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("我的成绩单");
        // Rows are separated by a divider in colour #C4C4C4, with 1 as its size.
        personScoreRlv.addItemDecoration(new DividerDecoration(Color.parseColor("#C4C4C4"), 1));
        personScoreRlv.setLayoutManager(new LinearLayoutManager(this));

        // All four arrays are read by the same index, and this icon array sets the loop bound, so
        // the others must be at least as long. Each array has 11 entries, one per row.
        int[] personScoreImgArr = {R.drawable.ic_svg_score_day,R.drawable.ic_svg_score_step,R.drawable.ic_svg_score_consume,R.drawable.ic_svg_score_kg,
                R.drawable.ic_svg_score_walk,R.drawable.ic_svg_score_step,R.drawable.ic_svg_score_run,R.drawable.ic_svg_score_speed,R.drawable.ic_svg_score_km,
                R.drawable.ic_svg_score_cycling,R.drawable.ic_svg_score_speed};

        // Only rows 0, 4, 6 and 9 carry a heading. They begin the totals, walking, running and
        // cycling groups.
        String[] personScoreTitleArr = {"累计运动","","","","步行成就","","跑步成就","","","骑行成就","",};
        String[] personScoreNameArr = {"天数","步数","消耗","里程","步行距离最长","步数最长","跑步距离最长","跑步最佳配速","用时最短","骑行距离最长","骑行最佳速度"};
        // Only the first four rows have a result text; the others are empty strings.
        String[] personScoreTextArr = {"2天","8000步","500千卡","10公里","","","","","","",""};

        List<PersonalScoreBean> personalScoreBeans = new ArrayList<>();
        for (int i = 0; i < personScoreImgArr.length; i++) {
            PersonalScoreBean personalScoreBean = new PersonalScoreBean();
            personalScoreBean.setScoreImg(personScoreImgArr[i]);
            personalScoreBean.setScoreTitle(personScoreTitleArr[i]);
            personalScoreBean.setScoreName(personScoreNameArr[i]);
            personalScoreBean.setScoreResult(personScoreTextArr[i]);
            personalScoreBeans.add(personalScoreBean);
        }

        // The adapter and its rows are set only once. When the adapter already exists, the list
        // built above is not given to it.
        if (personalScoreApapter == null) {
            personalScoreApapter = new PersonalScoreAdapter(personScoreRlv, personalScoreBeans);
            personScoreRlv.setAdapter(personalScoreApapter);
        }
        personalScoreApapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_score;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
