package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCRollDicePointRecodBean {
    public Object diceLists;
    public Object diceType;

    public static class Dice {
    }
}
