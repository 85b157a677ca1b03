package com.gz.tfw.healthysports.tide.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gz.tfw.healthysports.tide.ui.activity.BaseActivity;

/**
 * Base of every fragment: inflates the layout, binds the views, then runs initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    protected String mParam1;
    protected String mParam2;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * A dialog whose 确定 and 取消 buttons call confirm() and cancle().
     */
    public void showTipDialog(Activity activity, String title, String message, final BaseActivity.TipCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.confirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.cancle();
                    }
                })
                .show();
    }

    /**
     * Unbinds only on detach, as subclasses still use their views in onDestroy (e.g. the banner).
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
