/*
 * Holds one page of a book's units. The units come as a list of BookUnitsBean, each with its id,
 * owning book_id, name and title. The total is a list reused from ConchBean.TotalBean. Both lists
 * are null when the answer omits them, and the unit ints read 0.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

/**
 * One page of a book's units, with the total count of its units.
 */
public class CourseBookUnitsBean {

    private List<BookUnitsBean> bookUnits;
    private List<ConchBean.TotalBean> total;

    public List<BookUnitsBean> getBookUnits() {
        return bookUnits;
    }

    public List<ConchBean.TotalBean> getTotal() {
        return total;
    }

    public static class BookUnitsBean {
        private int id;
        private int book_id;
        private String name;
        private String title;

        public int getId() {
            return id;
        }

        public int getBook_id() {
            return book_id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
