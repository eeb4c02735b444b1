/*
 * Wraps a result list of per-page entries. Each entry holds audio text and an audio URL, a picture
 * URL, a page number, and a student audio URL and score, all through plain accessors without
 * logic.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class WordBean {
    /**
     * Null until set; getResult returns the list itself, so a caller that sorts or trims it
     * changes what later callers see.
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
        private int id;
        /**
         * An int page number; nothing here orders the result list by it, so the list keeps
         * whatever order it was given.
         */
        private int page_num;
        private String pic_url;
        /**
         * Set independently of stu_audio_url, so an entry can have a score without a URL or the
         * reverse; unset, they read 0 and null.
         */
        private int stu_audio_score;
        private String stu_audio_url;

        public String getAudio_txt() {
            return audio_txt;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public int getId() {
            return id;
        }

        public int getPage_num() {
            return page_num;
        }

        public String getPic_url() {
            return pic_url;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setPage_num(int page_num) {
            this.page_num = page_num;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setStu_audio_score(int stu_audio_score) {
            this.stu_audio_score = stu_audio_score;
        }

        public void setStu_audio_url(String stu_audio_url) {
            this.stu_audio_url = stu_audio_url;
        }
    }
}
