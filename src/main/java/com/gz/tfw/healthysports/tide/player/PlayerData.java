/*
 * Groups a named tab with its track list and a selection flag; the tracks are PlayerList items,
 * which may nest children of their own.
 */
package com.gz.tfw.healthysports.tide.player;

import java.util.List;

/**
 * One tab of tracks.
 */
public class PlayerData {

    private String name;
    private boolean select;
    private List<PlayerList> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<PlayerList> getList() {
        return list;
    }

    public void setList(List<PlayerList> list) {
        this.list = list;
    }
}
