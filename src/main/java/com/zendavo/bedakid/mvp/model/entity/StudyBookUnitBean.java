/*
 * Holds a list of book-unit records that Gson fills from a JSON object whose array sits under the
 * key bookSeriesUnitQuery; each element carries ids, names, unit text and a poster string for one
 * unit.
 */
package com.zendavo.bedakid.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyBookUnitBean {

    /**
     * Gson reads the array from bookSeriesUnitQuery rather than from the field name, so renaming
     * the field keeps the JSON key unchanged; a missing key leaves the list null.
     */
    @SerializedName("bookSeriesUnitQuery")
    private List<BookSeriesUnitQueryBean> bookUnitList;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<BookSeriesUnitQueryBean> getBookUnitList() {
        return bookUnitList;
    }

    public void setBookUnitList(List<BookSeriesUnitQueryBean> bookUnitList) {
        this.bookUnitList = bookUnitList;
    }

    /**
     * Each element of the list; its field names double as JSON keys, so absent numbers read as 0
     * and absent strings as null.
     */
    public static class BookSeriesUnitQueryBean {

        private int book_id;
        private String book_name;
        private int book_unit_id;
        private String book_unit_info;
        private String bs_name;
        private int db_id;
        private String poster;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public int getBook_unit_id() {
            return book_unit_id;
        }

        public String getBook_unit_info() {
            return book_unit_info;
        }

        public String getBs_name() {
            return bs_name;
        }

        public int getDb_id() {
            return db_id;
        }

        public String getPoster() {
            return poster;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public void setBook_unit_id(int book_unit_id) {
            this.book_unit_id = book_unit_id;
        }

        public void setBook_unit_info(String book_unit_info) {
            this.book_unit_info = book_unit_info;
        }

        public void setBs_name(String bs_name) {
            this.bs_name = bs_name;
        }

        public void setDb_id(int db_id) {
            this.db_id = db_id;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }
    }
}
