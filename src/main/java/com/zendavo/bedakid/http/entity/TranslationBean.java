/*
 * Holds two String fields, zh_course and zh_shown, with plain accessors; each stays null until its
 * setter runs.
 */
package com.zendavo.bedakid.http.entity;

public class TranslationBean {
    private String zh_course;
    private String zh_shown;

    public String getZh_course() {
        return zh_course;
    }

    public String getZh_shown() {
        return zh_shown;
    }

    public void setZh_course(String zh_course) {
        this.zh_course = zh_course;
    }

    public void setZh_shown(String zh_shown) {
        this.zh_shown = zh_shown;
    }
}
