/*
 * Gson-mapped shape of a book test response: result is a list of questions. Each question has its
 * number, question text, answer, description, the options both as the raw selects string and as
 * the parsed selectList, and the id of a linked picture book. Each question also carries select,
 * which starts at -1, and isRight, which starts as false; both keep those values until their
 * setters are called.
 */
package com.zendavo.bedakid.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookTestBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private int select = -1; //判断有否选择过
        private int test_num;
        /**
         * The field name starts with a capital letter, so with Gson's default naming it is read
         * from a JSON key spelled exactly PictureBook.
         */
        private PictureBookBean PictureBook;
        private String answer;
        private String describe;
        private String question;
        /**
         * selects keeps the options as one string and selectList keeps them as objects. Nothing in
         * this class keeps the two in step.
         */
        private String selects;
        private List<SelectBean> selectList;

        /**
         * Defaults to false until setRight is called. The isRight and setRight accessors read and
         * write this field.
         */
        private boolean isRight;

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

        public void setPictureBook(PictureBookBean pictureBookBean) {
            PictureBook = pictureBookBean;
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

        /**
         * One option of a question, read from compact JSON keys. Through SerializedName, the key i
         * fills option and the key t fills answer, so the JSON must use those keys and not the
         * field names.
         */
        public static class SelectBean {
            @SerializedName("i")
            private String option; // 选项id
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

        /**
         * Only the id of the related picture book is mapped. Gson skips any other keys under
         * PictureBook.
         */
        public static class PictureBookBean {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
