/*
 * Holds two ids, existStuPaperId and id, in package-private fields that Gson still fills by field
 * name.
 */
package com.zendavo.bedakid.mvp.model.entity;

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
