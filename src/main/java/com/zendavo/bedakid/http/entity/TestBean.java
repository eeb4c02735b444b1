/*
 * Models a list of exercise questions that Gson fills from JSON. The outer holder carries a result
 * list of ResultBean entries. Each entry holds question and answer text, a nested
 * BookExercise-to-BookUnit reference and a list of SelectBean options, along with select and
 * isRight values that setters can change after parsing. No type here has logic beyond accessors,
 * and every getter returns the stored reference itself, so a caller that changes a returned list
 * changes the bean.
 */
package com.zendavo.bedakid.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestBean {

    /**
     * Stays null when the JSON has no result key or it is null, so callers must check for null
     * before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One question entry; Gson fills each field from the JSON key of the same name unless a
     * SerializedName annotation gives another key.
     */
    public static class ResultBean {
        private String answer;
        /**
         * The JSON key is the capitalized "BookExercise", so only this annotation lets it reach
         * the lower-case field; without it bookExercise would stay null.
         */
        @SerializedName("BookExercise")
        private BookExercise bookExercise;
        private String describe;
        private String question;
        /**
         * Gson matches on the field name, so this reads the JSON key "isRight" even though the
         * accessors are isRight() and setRight(); renaming the field changes the key it reads.
         */
        private boolean isRight;
        private List<SelectBean> selectList;
        private String selects;
        private int test_num;
        /**
         * Starts at -1 rather than 0, so an entry whose JSON has no select key reads -1 and 0
         * remains a distinct value; the implicit no-arg constructor runs this initializer before
         * Gson fills fields.
         */
        private int select = -1;

        public String getAnswer() {
            return answer;
        }

        public BookExercise getBookExercise() {
            return bookExercise;
        }

        public String getDescribe() {
            return describe;
        }

        public String getQuestion() {
            return question;
        }

        public int getSelect() {
            return select;
        }

        public List<SelectBean> getSelectList() {
            return selectList;
        }

        public String getSelects() {
            return selects;
        }

        public int getTest_num() {
            return test_num;
        }

        public boolean isRight() {
            return isRight;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setBookExercise(BookExercise bookExercise) {
            this.bookExercise = bookExercise;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setRight(boolean right) {
            isRight = right;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public void setSelectList(List<SelectBean> selectList) {
            this.selectList = selectList;
        }

        public void setSelects(String selects) {
            this.selects = selects;
        }

        public void setTest_num(int test_num) {
            this.test_num = test_num;
        }

        public static class BookExercise {

            private int id;
            @SerializedName("BookUnit")
            private BookUnit bookUnit;

            public int getId() {
                return id;
            }

            public BookUnit getBookUnit() {
                return bookUnit;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setBookUnit(BookUnit bookUnit) {
                this.bookUnit = bookUnit;
            }

            public static class BookUnit {

                private String name;
                private String title;
                private int id;

                public String getName() {
                    return name;
                }

                public String getTitle() {
                    return title;
                }

                public int getId() {
                    return id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setId(int id) {
                    this.id = id;
                }

            }
        }

        /**
         * The annotations map the one-letter JSON keys "i" to option and "t" to answer, and Gson
         * writes those same short keys when serializing.
         */
        public static class SelectBean {

            @SerializedName("i")
            private String option;
            /**
             * This answer belongs to one option and is separate from the answer string on the
             * enclosing ResultBean.
             */
            @SerializedName("t")
            private String answer;

            public String getAnswer() {
                return answer;
            }

            public String getOption() {
                return option;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setOption(String option) {
                this.option = option;
            }
        }
    }
}
