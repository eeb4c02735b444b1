/*
 * Holds a single nested Result of four int fields behind plain getters and setters, with no other
 * logic; result stays null until setResult runs, so callers must check it before reading any of
 * the four values.
 */
package com.zendavo.bedakid.http.entity;

public class PictureTestScoreBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Each int field starts at 0, so a value that was never set cannot be told apart from a real
     * zero.
     */
    public static class Result{
        private int f;
        private int score;
        private int t;
        private int total;

        public int getF() {
            return f;
        }

        public int getScore() {
            return score;
        }

        public int getT() {
            return t;
        }

        public int getTotal() {
            return total;
        }

        public void setF(int f) {
            this.f = f;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setT(int t) {
            this.t = t;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
