/*
 * Pairs an int paper_id with an int score through plain accessors; both package-private fields
 * read 0 until set.
 */
package com.zendavo.bedakid.http.entity;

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
