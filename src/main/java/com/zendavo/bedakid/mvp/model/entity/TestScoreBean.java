/*
 * Pairs a paper_id with an integer score; both package-private fields still map to JSON keys of
 * the same name.
 */
package com.zendavo.bedakid.mvp.model.entity;

public class TestScoreBean {

    int paper_id;
    int score;

    public int getPaper_id() {
        return paper_id;
    }

    public int getScore() {
        return score;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
