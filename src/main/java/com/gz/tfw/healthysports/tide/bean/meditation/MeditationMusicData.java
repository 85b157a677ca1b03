/*
 * Each node can carry child nodes of the same type in _child, so a category tree of any depth
 * nests inside one list.
 */
package com.gz.tfw.healthysports.tide.bean.meditation;

import java.util.List;

/**
 * One category and its child categories.
 */
public class MeditationMusicData {

    private int id;
    private String name;
    /**
     * Defaults to false until set.
     */
    private boolean select;
    private String coverPicture;
    /**
     * get_child and set_child expose this under the property name _child; it stays null when
     * nothing sets it.
     */
    private List<MeditationMusicData> _child;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getCoverPicture() {
        return coverPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public List<MeditationMusicData> get_child() {
        return _child;
    }

    public void set_child(List<MeditationMusicData> _child) {
        this._child = _child;
    }
}
