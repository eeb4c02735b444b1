/*
 * Keeps a dice round as a public list of Dice entries plus an int mode, read and written directly
 * rather than through accessors.
 */
package com.bokecc.sskt.base.bean;

import java.util.ArrayList;

/**
 * 投骰子记录：骰子模式和每个人掷出的点数。
 */
public class CCRollDicePointRecodBean {
    /**
     * Starts empty rather than null, but is public and not final, so any code may replace or clear
     * it.
     */
    public ArrayList<Dice> diceLists = new ArrayList<>();
    public int diceType;

    public static class Dice {
        private String userId;
        private String userName;
        private int dicePoint;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getDicePoint() {
            return dicePoint;
        }

        public void setDicePoint(int dicePoint) {
            this.dicePoint = dicePoint;
        }
    }
}
