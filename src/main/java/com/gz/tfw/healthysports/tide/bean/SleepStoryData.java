/*
 * A pager can compare the page it requested with last_page to tell when no further page exists;
 * the list and the number are null and 0 until set.
 */
package com.gz.tfw.healthysports.tide.bean;

import com.gz.tfw.healthysports.tide.player.PlayerList;

import java.util.List;

/**
 * One page of stories and the last page number.
 */
public class SleepStoryData {

    private List<PlayerList> data;
    private int last_page;

    public List<PlayerList> getData() {
        return data;
    }

    public void setData(List<PlayerList> data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
