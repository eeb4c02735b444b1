/*
 * Models a list of papers and a list of totals. Each PapersBean links a student record to a
 * PaperBean, and the totals list holds bare counts with no id, unlike the totals in MyBookBean.
 * All classes are plain holders: accessors pass values through, and unset fields read 0 or null.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class MyPagerBean {

    /**
     * Stored and returned by reference and null until set, so callers must treat a never-set list
     * differently from an empty one.
     */
    private List<PapersBean> papers;
    private List<TotalBean> total;

    public List<PapersBean> getPapers() {
        return papers;
    }

    public List<TotalBean> getTotal() {
        return total;
    }

    public void setPapers(List<PapersBean> papers) {
        this.papers = papers;
    }

    public void setTotal(List<TotalBean> total) {
        this.total = total;
    }

    /**
     * paper_id and the nested paper's id are separate fields; nothing here checks that they agree,
     * and paper stays null until setPaper runs.
     */
    public static class PapersBean {

        private int id;
        private int stu_id;
        private int paper_id;
        /**
         * No check compares stu_score with the paper's pass_score or score, so any int is
         * accepted.
         */
        private int stu_score;
        /**
         * A String, not a parsed time; nothing here checks its format.
         */
        private String end_time;
        private int status;
        private int level;
        private PaperBean paper;
        private int stage;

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

        public int getStatus() {
            return status;
        }

        public int getStu_id() {
            return stu_id;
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

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStu_id(int stu_id) {
            this.stu_id = stu_id;
        }

        public void setStu_score(int stu_score) {
            this.stu_score = stu_score;
        }

        /**
         * Carries the paper's own id, type, name and scoring values. pass_score and score are
         * independent ints, so deciding whether a stu_score of 58 meets a pass_score of 60 is left
         * to the caller.
         */
        public static class PaperBean {

            private int id;
            private int type;
            private String name;
            private String series;
            private int pass_score;
            private int score;
            private String paper_key;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPaper_key() {
                return paper_key;
            }

            public int getPass_score() {
                return pass_score;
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

            public void setPass_score(int pass_score) {
                this.pass_score = pass_score;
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

    /**
     * Holds only total_num, so reading it means picking an element from getTotal(), which can be
     * null or empty.
     */
    public static class TotalBean {

        private int total_num;

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }
    }
}
