/*
 * Models a list of test results and a list of totals. ResultBean overrides equals and hashCode,
 * both based on id alone, so collections treat two results with the same id as one item whatever
 * their other fields hold.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;
import java.util.Objects;

public class MyTestBean {

    private List<ResultBean> result;
    private List<TotalBean> total;

    public List<ResultBean> getResult() {
        return result;
    }

    public List<TotalBean> getTotal() {
        return total;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTotal(List<TotalBean> total) {
        this.total = total;
    }

    public static class ResultBean {

        private int id;
        private String paper_name;
        //分数
        private int stu_score;
        /**
         * start_time and end_time are plain Strings; nothing here parses them or checks their
         * order.
         */
        private String start_time;
        private int level;
        private String paper_series;
        private int stage;
        private int paper_type;
        private int paper_score;
        private String end_time;
        /**
         * An int with no range check; it reads 0 until setRetest runs.
         */
        private int retest;

        public int getRetest() {
            return retest;
        }

        public void setRetest(int retest) {
            this.retest = retest;
        }

        /**
         * Compares id only, so two results with id 12 but stu_score 80 and 95 are equal, and a
         * HashSet keeps just the first one added. Using getClass() rather than instanceof means a
         * subclass instance is never equal to a ResultBean; null returns false.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            ResultBean that = (ResultBean) obj;
            return id == that.id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getPaper_name() {
            return paper_name;
        }

        public int getPaper_score() {
            return paper_score;
        }

        public String getPaper_series() {
            return paper_series;
        }

        public int getPaper_type() {
            return paper_type;
        }

        public int getStage() {
            return stage;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getStu_score() {
            return stu_score;
        }

        /**
         * Matches equals by hashing id alone; for id 7, Objects.hash gives 31 + 7 = 38. Changing
         * id with setId while the bean sits in a HashSet or is used as a HashMap key leaves it
         * filed under the old hash, so lookups can miss it.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id);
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

        public void setPaper_name(String paper_name) {
            this.paper_name = paper_name;
        }

        public void setPaper_score(int paper_score) {
            this.paper_score = paper_score;
        }

        public void setPaper_series(String paper_series) {
            this.paper_series = paper_series;
        }

        public void setPaper_type(int paper_type) {
            this.paper_type = paper_type;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStu_score(int stu_score) {
            this.stu_score = stu_score;
        }
    }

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
