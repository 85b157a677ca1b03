/*
 * Wraps a list of BannerBean pages under data; each page holds a resource id or an image URL.
 */
package com.gz.tfw.healthysports.tide.bean;

import java.util.List;

/**
 * Banner list answer.
 */
public class BannerData {

    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }
}
