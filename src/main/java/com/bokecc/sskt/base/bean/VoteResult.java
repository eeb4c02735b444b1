package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class VoteResult {
    private int answerCount;
    private int[] correctOptionMul;
    private int correctOptionSingle;
    private String statisics;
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

    public String getStatisics() {
        return statisics;
    }

    public void setStatisics(String statisics) {
        this.statisics = statisics;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public static class Statisic {
    }
}
