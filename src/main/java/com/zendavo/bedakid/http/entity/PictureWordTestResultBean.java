/*
 * Carries a test result as two ints and a boolean with plain accessors; they start at 0, 0 and
 * false, so an unfilled instance reads as unsuccessful.
 */
package com.zendavo.bedakid.http.entity;

public class PictureWordTestResultBean {
    private int correct;
    private int correctAnswer;
    private boolean success;

    public int getCorrect() {
        return correct;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
