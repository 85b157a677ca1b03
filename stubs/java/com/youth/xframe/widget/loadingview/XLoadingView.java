// Stand-in for XFrame's XLoadingView: wraps a view in place and switches it with loading, empty and error views.
package com.youth.xframe.widget.loadingview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XLoadingView extends FrameLayout {

    private final View content;
    private final View loading;
    private final TextView empty;
    private final TextView error;

    private XLoadingView(View view) {
        super(view.getContext());
        content = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(getContext());
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        empty = label("暂无数据");
        error = label("加载失败，点击重试");
        showContent();
    }

    private TextView label(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    /** Puts an XLoadingView in the view's place (same index and LayoutParams), holding the view. */
    public static XLoadingView wrap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeViewAt(index);
        XLoadingView loadingView = new XLoadingView(view);
        parent.addView(loadingView, index, params);
        return loadingView;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == shown ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        show(content);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showError() {
        show(error);
    }

    public void showLoading() {
        show(loading);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        error.setOnClickListener(listener);
    }
}
