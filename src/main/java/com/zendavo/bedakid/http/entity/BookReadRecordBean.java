/*
 * Holds a parsed reply listing page records. Each ResultBean carries a page number, a reference
 * audio path and its text, a student audio path with its score, and two picture paths. Gson fills
 * the fields from keys equal to the field names, so renaming a field stops its key from being
 * read.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class BookReadRecordBean {

    /**
     * Null rather than empty when the key is missing.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private String audio_url;
        private String stu_audio_url;
        private String audio_txt;
        private int page_num;
        /**
         * An int, so a missing score and a real score of 0 both read as 0.
         */
        private int stu_audio_score;
        /**
         * Two fixed slots rather than a list, so a record has room for at most two pictures.
         * Either one may be null when its key is absent.
         */
        private String pic1_url;
        private String pic2_url;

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

        public String getPic1_url() {
            return pic1_url;
        }

        public String getPic2_url() {
            return pic2_url;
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

        public void setPic1_url(String pic1_url) {
            this.pic1_url = pic1_url;
        }

        public void setPic2_url(String pic2_url) {
            this.pic2_url = pic2_url;
        }

        public void setStu_audio_score(int stu_audio_score) {
            this.stu_audio_score = stu_audio_score;
        }

        public void setStu_audio_url(String stu_audio_url) {
            this.stu_audio_url = stu_audio_url;
        }
    }
}
