/*
 * Models a result list in three nested levels: ResultBean holds qs, a list of QuestionBean, and
 * each QuestionBean wraps one Question. The question level reuses TestBean.ResultBean.SelectBean
 * for its option list, so a change to that type changes what selectList holds here. All accessors
 * pass values through, and only optionIndex starts at a value other than Java's default.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class PicturePaperTestBean {


    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private int picture_book_id;
        private int stage;
        /**
         * Null until setQs runs; the getter returns the stored list, not a copy.
         */
        private List<QuestionBean> qs;

        public int getId() {
            return id;
        }

        public int getPicture_book_id() {
            return picture_book_id;
        }

        public List<QuestionBean> getQs() {
            return qs;
        }

        public int getStage() {
            return stage;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPicture_book_id(int picture_book_id) {
            this.picture_book_id = picture_book_id;
        }

        public void setQs(List<QuestionBean> qs) {
            this.qs = qs;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        /**
         * Each entry's q stays null until setQ runs, so code walking qs must check it before
         * reading the question.
         */
        public static class QuestionBean {

            private int id;
            /**
             * QuestionBean and its Question each have a stu_answer field. They are stored
             * separately, and setting one leaves the other unchanged.
             */
            private String stu_answer;
            /**
             * An int, unlike the boolean success in PicturePaperTestResultBean; it reads 0 on a
             * fresh bean.
             */
            private int correct;
            private Question q;

            public int getCorrect() {
                return correct;
            }

            public int getId() {
                return id;
            }

            public Question getQ() {
                return q;
            }

            public String getStu_answer() {
                return stu_answer;
            }

            public void setCorrect(int correct) {
                this.correct = correct;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setQ(Question q) {
                this.q = q;
            }

            public void setStu_answer(String stu_answer) {
                this.stu_answer = stu_answer;
            }

            public static class Question {

                private int id;
                private String describe;
                private String question;
                /**
                 * selects is a String and selectList is a separate list. Nothing here parses
                 * selects into selectList, so one can be filled while the other stays null.
                 */
                private String selects;
                private String stu_answer;
                private int test_num;
                /**
                 * Starts at -1 instead of Java's default 0, so a fresh Question reports -1 until
                 * setOptionIndex runs, which keeps that state apart from an explicit value of 0.
                 */
                private int optionIndex = -1;
                private List<TestBean.ResultBean.SelectBean> selectList;

                public String getDescribe() {
                    return describe;
                }

                public int getId() {
                    return id;
                }

                public int getOptionIndex() {
                    return optionIndex;
                }

                public String getQuestion() {
                    return question;
                }

                public List<TestBean.ResultBean.SelectBean> getSelectList() {
                    return selectList;
                }

                public String getSelects() {
                    return selects;
                }

                public String getStu_answer() {
                    return stu_answer;
                }

                public int getTest_num() {
                    return test_num;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Takes any int, including values below -1 or past the end of selectList; no bound
                 * is checked.
                 */
                public void setOptionIndex(int optionIndex) {
                    this.optionIndex = optionIndex;
                }

                public void setQuestion(String question) {
                    this.question = question;
                }

                public void setSelectList(List<TestBean.ResultBean.SelectBean> selectList) {
                    this.selectList = selectList;
                }

                public void setSelects(String selects) {
                    this.selects = selects;
                }

                public void setStu_answer(String stu_answer) {
                    this.stu_answer = stu_answer;
                }

                public void setTest_num(int test_num) {
                    this.test_num = test_num;
                }
            }
        }
    }
}
