/*
 * Supplies pages to a Banner. onCreateHolder builds a bare, full-size ImageView for each holder.
 * onBindView fills it either by loading the bean's image URL with Glide or by setting its drawable
 * resource. The stored context is what Glide loads against.
 */
package com.gz.tfw.healthysports.tide.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.tide.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages: each an image filling the page, from the bean's URL when it has one, else from
 * its resource id.
 */
public class MyBannerAdapter extends BannerAdapter<BannerBean, BannerImageHolder> {

    private Context mContext;

    public MyBannerAdapter(Context context, List<BannerBean> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page and trims whichever side overflows, so images of other shapes
        // are not stretched.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
        // TextUtils.isEmpty treats null and the empty string alike, so either one falls back to
        // the resource id.
        if (!TextUtils.isEmpty(data.getImage())) {
            Glide.with(mContext).load(data.getImage()).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(data.getBannerImg());
        }
    }
}
