/*
 * Holds a list of ResultBean speaking items, each with reference audio text and URL, a student
 * recording URL and its int score, plus two int ids and a keywords string; members only store and
 * return values.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class StudySpeakBean {


    /**
     * ResultBean here is the nested class below, which shadows the package's top-level ResultBean
     * and is a different type from PictureWordTestBean.ResultBean.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String audio_txt;
        private String audio_url;
        private int book_exercise_id;
        private int id;
        /**
         * keywords is one String, not a list; any splitting into separate words is left to whoever
         * reads this value.
         */
        private String keywords;
        /**
         * stu_audio_score reads 0 both when unset and when the score is really zero, and
         * stu_audio_url is null when unset.
         */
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
