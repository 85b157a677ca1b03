/*
 * Holds a day label, an int weight and a long creation time; as an int, weight holds no fraction,
 * and today has no getter.
 */
package com.gz.tfw.healthysports.tide.step.bean;

/**
 * One day's weight.
 */
public class WeightData {

    private String today;
    private int weight;
    private long create_time;

    public void setToday(String today) {
        this.today = today;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
