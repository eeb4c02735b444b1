/*
 * Response shape for a book's word list: result holds one entry per word. Each entry has the
 * word's id, page number, picture and audio links, its audio text, and a learner's recording link
 * and score. BookPractiseFragment turns each entry into three practice questions, reading pic_url,
 * audio_url and audio_txt.
 */
package com.zendavo.bedakid.mvp.model.entity;

import java.util.List;

public class BookWordBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One word entry. audio_txt becomes a text option, pic_url becomes a picture option, and both
     * pic_url and audio_url are copied onto every question built for this word.
     */
    public static class ResultBean {
        private int id;
        private String audio_txt;
        private String audio_url;
        private String pic_url;
        private int page_num;
        /**
         * An int that defaults to 0 when the JSON omits it, so 0 here cannot tell a missing score
         * from a score of zero.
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
