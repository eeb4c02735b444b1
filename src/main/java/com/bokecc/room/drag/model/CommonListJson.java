package com.bokecc.room.drag.model;

import java.util.ArrayList;

/**
 * One page of a paged list: its items, the page number and the page count.
 */
public class CommonListJson<T> {
    private int pages;
    private int current;
    private ArrayList<T> docs;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public ArrayList<T> getDocs() {
        return docs;
    }

    public void setDocs(ArrayList<T> docs) {
        this.docs = docs;
    }
}
