/*
 * Holds a day label, an int hour count and a long creation time; today has a setter but no getter,
 * so it can be written but not read back.
 */
package com.gz.tfw.healthysports.tide.step.bean;

/**
 * One day's sleep hours.
 */
public class SleepData {

    private String today;
    private int sleepTime;
    private long create_time;

    public void setToday(String today) {
        this.today = today;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
