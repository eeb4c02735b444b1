/*
 * Models a test as a result list of questions; each question holds its text, description, answer,
 * number, an option list and a nested exercise reference holding only an id. It also carries
 * select, selects and isRight, which callers can change through setters. Gson fills the fields by
 * name, with two SerializedName annotations renaming keys.
 */
package com.zendavo.bedakid.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Filled from the JSON key BookExercise, not PictureBook; only the nested id is kept.
         */
        @SerializedName("BookExercise")
        private PictureBookBean PictureBook;
        private String answer;
        private String describe;
        private String question;
        private int test_num;
        /**
         * Starts at -1, which is no valid list index; Gson builds the bean through its no-argument
         * constructor, so the value stays -1 when the JSON has no select key.
         */
        private int select = -1;
        private String selects;
        /**
         * Field named isRight with accessors isRight() and setRight(); Gson uses the field name,
         * so only a JSON key isRight would fill it.
         */
        private boolean isRight;
        private List<SelectBean> selectList;

        public String getAnswer() {
            return answer;
        }

        public String getDescribe() {
            return describe;
        }

        public PictureBookBean getPictureBook() {
            return PictureBook;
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

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setPictureBook(PictureBookBean pictureBook) {
            PictureBook = pictureBook;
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

        public static class PictureBookBean {

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }


        /**
         * One option: JSON key t fills answer and key i fills option, so the short keys in the
         * payload map onto longer field names.
         */
        public static class SelectBean {

            @SerializedName("t")
            private String answer;
            @SerializedName("i")
            private String option;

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
