/*
 * Describes test results in two separate lists: items, one per question with a correct value, the
 * stu_answer string and a paper item holding the expected answer, question number and score; and
 * papers, one per paper record with level, stage, stu_score, end time and the nested paper
 * definition. Nothing in these classes links an item to its paper, so any pairing has to go
 * through the ids. All fields map to JSON keys by name.
 */
package com.zendavo.bedakid.mvp.model.entity;

import java.util.List;

public class TestDetailBean {

    private List<ItemsBean> items;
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
         * Kept as an int rather than a boolean, so Gson expects a JSON number here; a JSON true or
         * false would fail to parse.
         */
        private int correct;
        private int id;
        private PaperItemBean paperItem;
        /**
         * Held as a string, as is PaperItemBean's answer, so the two can be compared as text; an
         * absent key leaves null.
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

        /**
         * Nested under each item; question is stored as a number while answer is text.
         */
        public static class PaperItemBean {

            private String answer;
            /**
             * question is an int, so a JSON string that is not numeric fails to parse.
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

    /**
     * One paper record; paper_id sits beside the nested paper object, so it can be read even when
     * paper is null.
     */
    public static class PapersBean {

        /**
         * end_time stays a raw string; no date parsing happens here, so its format is whatever the
         * JSON carries.
         */
        private String end_time;
        private int id;
        private int level;
        private PaperBean paper;
        private int paper_id;
        private int stage;
        /**
         * stu_score is an int, so a fractional JSON score such as 7.5 fails to parse rather than
         * being rounded.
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

        /**
         * Paper definition with id, name, paper_key, score, series and an int type, all plain
         * values filled by field name.
         */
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
