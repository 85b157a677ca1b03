/*
 * Binds PersonalScoreBean items to rows of a RecyclerView, with one shared layout per row. The
 * title view is shown only for beans that carry a title, which lets a run of rows read as grouped
 * under the first of them.
 */
package com.gz.tfw.healthysports.tide.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.PersonalScoreBean;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

/**
 * Score rows: icon, name and result; a group title above the rows that carry one.
 */
public class PersonalScoreAdapter extends XRecyclerViewAdapter<PersonalScoreBean> {

    public PersonalScoreAdapter(RecyclerView recyclerView, List<PersonalScoreBean> dataList) {
        super(recyclerView, dataList);
    }

    @Override
    protected void bindData(XViewHolder xHolder, PersonalScoreBean data, int position) {
        // Visibility is set on every bind, not only when a title exists, because a recycled row
        // keeps the state of the row it last showed; otherwise a title could linger on rows
        // without one.
        xHolder.getView(R.id.tv_score_title).setVisibility(TextUtils.isEmpty(data.getScoreTitle()) ? View.GONE : View.VISIBLE);
        xHolder.setText(R.id.tv_score_title, data.getScoreTitle());
        xHolder.setImageResource(R.id.iv_score, data.getScoreImg());
        xHolder.setText(R.id.tv_score_name, data.getScoreName());
        xHolder.setText(R.id.tv_score_result, data.getScoreResult());
    }

    @Override
    public int getItemLayoutResId(PersonalScoreBean data, int position) {
        return R.layout.item_personal_score;
    }
}
