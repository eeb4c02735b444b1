/*
 * Pairs a domain string with a data area code; the code's accessors are spelled in lower case
 * after get and set.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCCityInteractBean {
    private String domain;
    private String dataareacode;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getdataareacode() {
        return dataareacode;
    }

    public void setdataareacode(String dataareacode) {
        this.dataareacode = dataareacode;
    }
}
