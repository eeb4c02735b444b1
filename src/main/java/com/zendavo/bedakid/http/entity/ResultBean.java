/*
 * Wraps one String result with a getter and setter; it stays null until set.
 */
package com.zendavo.bedakid.http.entity;

public class ResultBean {

    String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
