/*
 * Result data for a vote: answer count and type, the correct options held both as a single int and
 * as an int array, and a list of per-option Statisic entries. The outer class is changed through
 * its setters. The nested Statisic has only getters, so nothing in this class sets its values
 * beyond their defaults.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class VoteResult {
    private int answerCount;
    /**
     * The array is stored and returned by reference, so changing its elements through the getter
     * changes this object's state.
     */
    private int[] correctOptionMul;
    private int correctOptionSingle;
    private java.util.ArrayList<Statisic> statisics;
    private int voteType;

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int[] getCorrectOptionMul() {
        return correctOptionMul;
    }

    public void setCorrectOptionMul(int[] correctOptionMul) {
        this.correctOptionMul = correctOptionMul;
    }

    public int getCorrectOptionSingle() {
        return correctOptionSingle;
    }

    public void setCorrectOptionSingle(int correctOptionSingle) {
        this.correctOptionSingle = correctOptionSingle;
    }

    public java.util.ArrayList<Statisic> getStatisics() {
        return statisics;
    }

    public void setStatisics(java.util.ArrayList<Statisic> statisics) {
        this.statisics = statisics;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    /** One option's share of the answers. */
    public static class Statisic {
        private int option;
        private int count;
        private String percent;
        /**
         * Starts as an empty list rather than null, so callers can iterate it without a null
         * check.
         */
        private java.util.ArrayList<Integer> correctOptionMul = new java.util.ArrayList<>();

        public int getOption() {
            return option;
        }

        public int getCount() {
            return count;
        }

        public String getPercent() {
            return percent;
        }

        public java.util.ArrayList<Integer> getCorrectOptionMul() {
            return correctOptionMul;
        }
    }
}
