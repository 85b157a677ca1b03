package com.gz.tfw.healthysports.tide.bean;

/**
 * One banner page: a local image resource or the backend's image URL.
 */
public class BannerBean {

    private int bannerImg;
    private String image;

    public int getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(int bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
