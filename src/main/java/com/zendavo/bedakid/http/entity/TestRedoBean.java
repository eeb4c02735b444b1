/*
 * Carries two int ids, existStuPaperId and id, in package-private fields with plain accessors;
 * both read 0 until set.
 */
package com.zendavo.bedakid.http.entity;

public class TestRedoBean {
    int existStuPaperId;
    int id;

    public int getExistStuPaperId() {
        return existStuPaperId;
    }

    public int getId() {
        return id;
    }

    public void setExistStuPaperId(int existStuPaperId) {
        this.existStuPaperId = existStuPaperId;
    }

    public void setId(int id) {
        this.id = id;
    }
}
