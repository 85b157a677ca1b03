/*
 * Shows the signed-in user's profile as a list of label and value rows. initData reads the first
 * stored PersonalInfoBean through LitePal and builds one two-element String array per field. It
 * hands the list to the nested InfoAdapter, which puts element 0 in the label view and element 1
 * in the value view.
 */
package com.gz.tfw.healthysports.tide.ui.activity.personal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.PersonalInfoBean;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息: the profile saved at sign-in, as label and value rows.
 */
public class PersonalInfosActivity extends BaseTitleActivity {

    @BindView(R.id.rlv_person_infos)
    RecyclerView personInfosRlv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_infos;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("个人信息");
        List<String[]> infos = new ArrayList<>();
        PersonalInfoBean info = DataSupport.findFirst(PersonalInfoBean.class);
        // Without a saved profile the list stays empty.
        if (info == null) {
            showTips("未登录");
        } else {
            infos.add(new String[]{"昵称", info.getNickname()});
            // Sex code 1 shows 男, 2 shows 女, and any other value, such as 0, shows 未知.
            infos.add(new String[]{"性别", info.getSex() == 1 ? "男" : info.getSex() == 2 ? "女" : "未知"});
            infos.add(new String[]{"手机", info.getMobile()});
            infos.add(new String[]{"城市", info.getCity()});
        }
        // The adapter is set after both branches, so with no profile the RecyclerView still gets
        // an adapter, just with zero rows.
        personInfosRlv.setLayoutManager(new LinearLayoutManager(this));
        personInfosRlv.setAdapter(new InfoAdapter(personInfosRlv, infos));
    }

    /**
     * One row per label and value pair.
     */
    static class InfoAdapter extends XRecyclerViewAdapter<String[]> {

        InfoAdapter(RecyclerView recyclerView, List<String[]> dataList) {
            super(recyclerView, dataList);
        }

        @Override
        protected void bindData(XViewHolder xHolder, String[] data, int position) {
            // Each array must hold at least two entries; the rows built in initData always have
            // exactly two.
            xHolder.setText(R.id.tv_label, data[0]);
            xHolder.setText(R.id.tv_value, data[1]);
        }

        @Override
        public int getItemLayoutResId(String[] data, int position) {
            return R.layout.item_personal_info;
        }
    }
}
