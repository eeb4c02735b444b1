package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCQuestionAnswerBean {
}
