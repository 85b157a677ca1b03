/*
 * Shows the privacy_policy string resource, rendered from HTML, under a title chosen by the
 * "params" extra.
 */
package com.gz.tfw.healthysports.tide.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity;

public class UserAgreementActivity extends BaseTitleActivity {
    private static final String TAG = "UserAgreementActivity";
    @BindView(R.id.tv_content)
    TextView contentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String content = getResources().getString(R.string.privacy_policy);
        String params = getIntent().getStringExtra("params");
        // Only the exact value USER_AGREEMENT gives the user-agreement title, and any other value
        // gives the privacy-policy title; the body text is the same in both cases.
        if (params.equals("USER_AGREEMENT")) {
            titleTv.setText("用户协议");
        } else {
            titleTv.setText("隐私政策");
        }
        // Html.fromHtml turns the markup in the resource into styled text.
        contentTv.setText(Html.fromHtml(content));

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
