package com.gz.tfw.healthysports.tide.ui.activity;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.utils.FileUtil;

/**
 * Shows one health essay, read from assets essay/KEY.html where KEY is the "params" extra
 * (HealthWeightActivity sends WEIGHT_00 to WEIGHT_02).
 */
public class EssayInfosActivity extends BaseTitleActivity {
    /**
     * The titles of HealthWeightActivity's guides, in the order of their keys.
     */
    private static final String[] WEIGHT_TITLES = {"称重8个小误区，有你吗？！", "夏日塑形：学会这个动作就够了", "减脂季到了！如何科学瘦身？"};

    @BindView(R.id.tv_content)
    TextView contentTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_essay_infos;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String params = getIntent().getStringExtra("params");
        String content = FileUtil.getAssets(this, "essay/" + params + ".html");
        // A key without an essay asset closes the screen.
        if (content == null) {
            showTips("没有这篇文章！");
            finish();
            return;
        }
        // The key ends in the guide's position: WEIGHT_01 is the second guide.
        titleTv.setText(WEIGHT_TITLES[Integer.parseInt(params.substring(7))]);
        contentTv.setText(Html.fromHtml(content));
    }
}
