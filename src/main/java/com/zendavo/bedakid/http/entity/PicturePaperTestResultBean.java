/*
 * Holds three values behind pass-through accessors: a boolean success read through isSuccess, a
 * correctAnswer string and an int correct. They read false, null and 0 until set.
 */
package com.zendavo.bedakid.http.entity;

public class PicturePaperTestResultBean {

    private boolean success;
    private String correctAnswer;
    private int correct;

    public int getCorrect() {
        return correct;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
