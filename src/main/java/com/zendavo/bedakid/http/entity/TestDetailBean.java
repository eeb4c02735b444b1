/*
 * Holds a graded test as two independent lists, items and papers, built from nested beans with
 * accessors and no other logic. ItemsBean pairs a stored student answer and an int correct value
 * with a PaperItemBean that carries answer text, a question number and a score. PapersBean carries
 * paper ids, stage, level, end time and student score, plus a nested PaperBean. Nothing validates
 * values: unset ints read 0, and unset strings and lists read null.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class TestDetailBean {

    /**
     * Null until set, with no empty-list default, so a loop over items without a null check fails
     * when the source left them out.
     */
    private List<ItemsBean> items;
    /**
     * Kept separately from items, with its own order and length; nothing here pairs the two lists
     * by index or id.
     */
    private List<PapersBean> papers;

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<PapersBean> getPapers() {
        return papers;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setPapers(List<PapersBean> papers) {
        this.papers = papers;
    }

    public static class ItemsBean {

        /**
         * An int, not a boolean; this class does not map it to true or false or limit its range.
         */
        private int correct;
        private int id;
        private PaperItemBean paperItem;
        /**
         * Kept as a String beside PaperItemBean.answer so callers can compare the two; no
         * comparison happens here.
         */
        private String stu_answer;

        public int getCorrect() {
            return correct;
        }

        public int getId() {
            return id;
        }

        public PaperItemBean getPaperItem() {
            return paperItem;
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

        public void setPaperItem(PaperItemBean paperItem) {
            this.paperItem = paperItem;
        }

        public void setStu_answer(String stu_answer) {
            this.stu_answer = stu_answer;
        }

        public static class PaperItemBean {

            private String answer;
            /**
             * An int question number, not question text.
             */
            private int question;
            private int score;

            public String getAnswer() {
                return answer;
            }

            public int getQuestion() {
                return question;
            }

            public int getScore() {
                return score;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setQuestion(int question) {
                this.question = question;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }

    public static class PapersBean {

        /**
         * Held as a raw String; no date parsing or format check happens in this class.
         */
        private String end_time;
        private int id;
        private int level;
        private PaperBean paper;
        /**
         * Set separately from paper.getId(), so the two ids can disagree if only one is filled.
         */
        private int paper_id;
        private int stage;
        /**
         * Separate from PaperBean.score; the bean does no arithmetic between them.
         */
        private int stu_score;

        public String getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public PaperBean getPaper() {
            return paper;
        }

        public int getPaper_id() {
            return paper_id;
        }

        public int getStage() {
            return stage;
        }

        public int getStu_score() {
            return stu_score;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setPaper(PaperBean paper) {
            this.paper = paper;
        }

        public void setPaper_id(int paper_id) {
            this.paper_id = paper_id;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public void setStu_score(int stu_score) {
            this.stu_score = stu_score;
        }

        public static class PaperBean {

            private int id;
            private String name;
            private String paper_key;
            private int score;
            private String series;
            private int type;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPaper_key() {
                return paper_key;
            }

            public int getScore() {
                return score;
            }

            public String getSeries() {
                return series;
            }

            public int getType() {
                return type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPaper_key(String paper_key) {
                this.paper_key = paper_key;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setSeries(String series) {
                this.series = series;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
