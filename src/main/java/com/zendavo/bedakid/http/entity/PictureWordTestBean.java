/*
 * Models a picture-word test as a tree of mutable holders: a list of ResultBean entries, each
 * carrying a list of QuestionBean items, each of which has one Question and a list of Option
 * choices. No method does more than store or return its field, so every list and nested object is
 * null until its setter runs. Getters hand back the stored reference itself, so callers that
 * change a returned list change the shared data in place.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class PictureWordTestBean {


    /**
     * Inside this file, ResultBean means the nested class below, not the top-level ResultBean of
     * the same package, because the member class shadows it.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One group of questions; id, picture_book_id and stage read 0 and qs reads null when they are
     * not set.
     */
    public static class ResultBean {
        private int id;
        private int picture_book_id;
        private int stage;
        /**
         * getQs and setQs pass the same list reference through, so adding to the list returned by
         * getQs changes this entry.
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
         * optionId and correct are plain ints with no check tying either of them to any Option id
         * in options; both read 0 until set.
         */
        public static class QuestionBean {
            private int id;
            private int optionId;
            private int test_num;
            private int type;
            private int correct;
            /**
             * Question carries the prompt's text, audio URL and picture URL as strings, and Option
             * repeats those three fields and adds an int id, so code that shows either one can
             * read the same three fields.
             */
            private Question question;
            private List<Option> options;

            public int getCorrect() {
                return correct;
            }

            public int getId() {
                return id;
            }

            public int getOptionId() {
                return optionId;
            }

            public Question getQuestion() {
                return question;
            }

            public List<Option> getOptions() {
                return options;
            }

            public int getTest_num() {
                return test_num;
            }

            public int getType() {
                return type;
            }

            public void setCorrect(int correct) {
                this.correct = correct;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOptionId(int optionId) {
                this.optionId = optionId;
            }

            public void setOptions(List<Option> options) {
                this.options = options;
            }

            public void setQuestion(Question question) {
                this.question = question;
            }

            public void setTest_num(int test_num) {
                this.test_num = test_num;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * All three fields are strings stored as given; nothing here checks that audio_url or
             * pic_url is well formed or non-empty.
             */
            public static class Question {
                private String audio_txt;
                private String audio_url;
                private String pic_url;

                public String getAudio_txt() {
                    return audio_txt;
                }

                public String getAudio_url() {
                    return audio_url;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public void setAudio_txt(String audio_txt) {
                    this.audio_txt = audio_txt;
                }

                public void setAudio_url(String audio_url) {
                    this.audio_url = audio_url;
                }

                public void setPic_url(String pic_url) {
                    this.pic_url = pic_url;
                }
            }

            /**
             * id is the only int here; it defaults to 0, so an Option built without setId cannot
             * be told apart from one whose id really is 0.
             */
            public static class Option {
                private String audio_txt;
                private String audio_url;
                private int id;
                private String pic_url;

                public String getAudio_txt() {
                    return audio_txt;
                }

                public String getAudio_url() {
                    return audio_url;
                }

                public int getId() {
                    return id;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public void setAudio_txt(String audio_txt) {
                    this.audio_txt = audio_txt;
                }

                public void setAudio_url(String audio_url) {
                    this.audio_url = audio_url;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setPic_url(String pic_url) {
                    this.pic_url = pic_url;
                }
            }
        }
    }
}
