/*
 * Holds a series' books as BooksBean entries, each with an id, name and poster string, beside a
 * total list of ConchBean.TotalBean. Either list is null when it is absent.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

/**
 * The books of a book series, with their total.
 */
public class CourseBooksBean {

    private List<BooksBean> books;
    private List<ConchBean.TotalBean> total;

    public List<BooksBean> getBooks() {
        return books;
    }

    public List<ConchBean.TotalBean> getTotal() {
        return total;
    }

    public static class BooksBean {
        private int id;
        private String name;
        private String poster;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPoster() {
            return poster;
        }
    }
}
