/*
 * Fixes the start-up order for every subclass: the layout is set before ButterKnife binds, so
 * bound fields are ready in initView, and initData always runs after initView. onDestroy releases
 * the bindings after super.onDestroy. The two gotoActivity helpers start another screen, the
 * second passing a string under "params", the key EssayInfosActivity reads.
 */
package com.gz.tfw.healthysports.tide.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gz.tfw.healthysports.utils.ToastUtils;

/**
 * Base of every screen: sets the layout, binds the views, then runs initView and initData.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void showTips(String tips) {
        ToastUtils.show(this, tips);
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts cls with params as the "params" extra.
     */
    public void gotoActivity(Class<?> cls, String params) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("params", params);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    public interface TipCallBack {
        void confirm();

        void cancle();
    }
}
