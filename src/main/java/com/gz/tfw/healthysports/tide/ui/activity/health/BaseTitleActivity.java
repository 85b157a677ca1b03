package com.gz.tfw.healthysports.tide.ui.activity.health;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.BaseActivity;

/**
 * A screen whose layout includes title_bar: a title text and a back arrow that closes it.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    protected TextView titleTv;

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }
}
