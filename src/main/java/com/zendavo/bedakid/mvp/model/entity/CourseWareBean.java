/*
 * Holds the courseware reply: a domain string, a book unit id and a list of book units, each with
 * ids, names, a title, a talk URL and a poster. Field names follow the reply's snake_case keys,
 * and the getters and setters copy values without checks. Any field that is never set reads as 0
 * for an int and null for an object.
 */
package com.zendavo.bedakid.mvp.model.entity;

import com.zendavo.bedakid.http.entity.HttpResult;

import java.util.List;

/**
 * Payload of getCourseWare. It extends HttpResult while also being the data type inside
 * HttpResult<CourseWareBean>, so it carries the wrapper fields as well.
 */
public class CourseWareBean extends HttpResult{

    private String domain;
    private int book_unit_id;
    /**
     * Stays null when never set, so callers must check it before iterating.
     */
    private List<BookUnitsBean> book_units;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getBook_unit_id() {
        return book_unit_id;
    }

    public void setBook_unit_id(int book_unit_id) {
        this.book_unit_id = book_unit_id;
    }

    public List<BookUnitsBean> getBook_units() {
        return book_units;
    }

    public void setBook_units(List<BookUnitsBean> book_units) {
        this.book_units = book_units;
    }

    /**
     * A static nested class, so an instance can be built on its own without an enclosing
     * CourseWareBean.
     */
    public static class BookUnitsBean {

        /**
         * The int ids default to 0 when absent, which cannot be told apart from a real id of 0.
         */
        private int bu_id;
        private String bu_name;
        private String book_name;
        private int book_id;
        private String bu_title;
        private String talk_url;
        private String book_poster;

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public int getBu_id() {
            return bu_id;
        }

        public void setBu_id(int bu_id) {
            this.bu_id = bu_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getBook_poster() {
            return book_poster;
        }

        public void setBook_poster(String book_poster) {
            this.book_poster = book_poster;
        }

        public String getBu_name() {
            return bu_name;
        }

        public void setBu_name(String bu_name) {
            this.bu_name = bu_name;
        }

        public String getBu_title() {
            return bu_title;
        }

        public void setBu_title(String bu_title) {
            this.bu_title = bu_title;
        }

        public String getTalk_url() {
            return talk_url;
        }

        public void setTalk_url(String talk_url) {
            this.talk_url = talk_url;
        }
    }
}
