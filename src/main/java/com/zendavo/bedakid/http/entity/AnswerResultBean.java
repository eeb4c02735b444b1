/*
 * Holds an answer result (correct as an int, the correctAnswer text and a success flag), each with
 * a plain getter and setter; because correct is an int, it holds any number sent, not only a yes
 * or no.
 */
package com.zendavo.bedakid.http.entity;

public class AnswerResultBean {
    private int correct;
    private String correctAnswer;
    private boolean success;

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
