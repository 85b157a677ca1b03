/*
 * Holds one list row as a drawable resource id for the icon and three display strings for title,
 * name and result, all mutable with no checks.
 */
package com.gz.tfw.healthysports.tide.bean;

/**
 * One row of the personal score list.
 */
public class PersonalScoreBean {

    /**
     * A drawable resource id, not a URL; it stays 0 until set.
     */
    private int scoreImg;
    private String scoreTitle;
    private String scoreName;
    private String scoreResult;

    public int getScoreImg() {
        return scoreImg;
    }

    public void setScoreImg(int scoreImg) {
        this.scoreImg = scoreImg;
    }

    public String getScoreTitle() {
        return scoreTitle;
    }

    public void setScoreTitle(String scoreTitle) {
        this.scoreTitle = scoreTitle;
    }

    public String getScoreName() {
        return scoreName;
    }

    public void setScoreName(String scoreName) {
        this.scoreName = scoreName;
    }

    public String getScoreResult() {
        return scoreResult;
    }

    public void setScoreResult(String scoreResult) {
        this.scoreResult = scoreResult;
    }
}
