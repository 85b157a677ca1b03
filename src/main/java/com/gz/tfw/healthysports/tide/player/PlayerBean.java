/*
 * Wraps a list of PlayerData tabs under data; each tab in turn holds its own PlayerList tracks.
 */
package com.gz.tfw.healthysports.tide.player;

import java.util.List;

/**
 * Track tabs answer.
 */
public class PlayerBean {

    private List<PlayerData> data;

    public List<PlayerData> getData() {
        return data;
    }

    public void setData(List<PlayerData> data) {
        this.data = data;
    }
}
