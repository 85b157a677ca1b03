package com.gz.tfw.healthysports.tide.bean;

/**
 * One sleep record row: a value and its label.
 */
public class SleepData {

    private String data;
    private String sleepName;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSleepName() {
        return sleepName;
    }

    public void setSleepName(String sleepName) {
        this.sleepName = sleepName;
    }
}
