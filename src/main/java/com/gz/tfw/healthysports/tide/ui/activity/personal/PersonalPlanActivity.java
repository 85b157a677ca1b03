/*
 * Screen for the user's plan: it sets the title text, supplies its layout and loads no other data.
 * On create it checks for a network connection after the base setup. If there is none it only
 * shows a short message, and the screen still opens.
 */
package com.gz.tfw.healthysports.tide.ui.activity.personal;

import android.os.Bundle;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.utils.NetworkUtils;
import com.gz.tfw.healthysports.utils.ToastUtils;

/*
 *我的计划
 *
 */
public class PersonalPlanActivity extends BaseTitleActivity {
    private static final String TAG = "PersonalPlanActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs after super.onCreate has returned, and only a toast is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "没有网络");

        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("我的计划");

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_plan;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
