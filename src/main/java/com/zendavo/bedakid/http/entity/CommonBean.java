package com.zendavo.bedakid.http.entity;

/**
 * Named by app.net.student.StudentApiService; its fields come with the screens that read them.
 */
public class CommonBean {
    private int id;

    public int getId() {
        return id;
    }
}
