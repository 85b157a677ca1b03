/*
 * Wraps the top level of MeditationMusicData nodes under data; deeper levels hang off each node's
 * _child list.
 */
package com.gz.tfw.healthysports.tide.bean.meditation;

import java.util.List;

/**
 * Category tree answer.
 */
public class MeditationMusicBean {

    private List<MeditationMusicData> data;

    public List<MeditationMusicData> getData() {
        return data;
    }

    public void setData(List<MeditationMusicData> data) {
        this.data = data;
    }
}
