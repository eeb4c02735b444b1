/*
 * Carries a result list of items, each pairing an audio text and audio URL with a stu_audio_url
 * and an integer stu_audio_score, plus a book_exercise_id and a keywords string. No SerializedName
 * is used, so every field name is also its JSON key.
 */
package com.zendavo.bedakid.mvp.model.entity;

import java.util.List;

public class StudySpeakBean {

    /**
     * Null until set or filled; an empty JSON array yields an empty list rather than null.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One item of result; stu_audio_score and the ids read as 0 and the strings as null when their
     * keys are absent, so a score of 0 cannot be told apart from a missing score.
     */
    public static class ResultBean {

        private String audio_txt;
        private String audio_url;
        private int book_exercise_id;
        private int id;
        private String keywords;
        private int stu_audio_score;
        private String stu_audio_url;

        public String getAudio_txt() {
            return audio_txt;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public int getBook_exercise_id() {
            return book_exercise_id;
        }

        public int getId() {
            return id;
        }

        public String getKeywords() {
            return keywords;
        }

        public int getStu_audio_score() {
            return stu_audio_score;
        }

        public String getStu_audio_url() {
            return stu_audio_url;
        }

        public void setAudio_txt(String audio_txt) {
            this.audio_txt = audio_txt;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public void setBook_exercise_id(int book_exercise_id) {
            this.book_exercise_id = book_exercise_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setStu_audio_score(int stu_audio_score) {
            this.stu_audio_score = stu_audio_score;
        }

        public void setStu_audio_url(String stu_audio_url) {
            this.stu_audio_url = stu_audio_url;
        }
    }
}
