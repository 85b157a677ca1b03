/*
 * Wraps one SleepStoryData page under data, so the stories sit at data.data.
 */
package com.gz.tfw.healthysports.tide.bean;

/**
 * Story list answer.
 */
public class SleepStoryBean {

    private SleepStoryData data;

    public SleepStoryData getData() {
        return data;
    }

    public void setData(SleepStoryData data) {
        this.data = data;
    }
}
