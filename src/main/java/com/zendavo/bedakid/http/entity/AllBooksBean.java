/*
 * Models a book list response: result holds ResultBean entries, each with a level_id, range bounds
 * stored as min/max pairs and a list of PicBookBean items. Every class only stores values through
 * plain getters and setters and checks nothing.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class AllBooksBean {


    /**
     * Null when the response has no result key. The getter returns the stored list itself, so a
     * caller that changes that list changes this bean.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * With Gson, which this app configures and which binds by field name, each field is filled
         * from the key with exactly this snake_case spelling, so renaming a field stops it from
         * being filled.
         */
        private int level_id;
        /**
         * The reading and age bounds are Strings while the other bounds are ints, so they are kept
         * exactly as sent and must be parsed before any numeric comparison.
         */
        private String reading_min;
        private String reading_max;
        private String age_min;
        private String age_max;
        /**
         * Each range is a min/max pair, and nothing here checks that min is not above max, so code
         * using a pair should not rely on that order.
         */
        private int ws_min;
        private int ws_max;
        private int pm_min;
        private int pm_max;
        private int lexile_min;
        private int lexile_max;
        /**
         * Holds the book entries for this ResultBean; it is null when the key is absent and is
         * returned by reference, like result.
         */
        private List<PicBookBean> picBook;

        public String getAge_max() {
            return age_max;
        }

        public String getAge_min() {
            return age_min;
        }

        public int getLevel_id() {
            return level_id;
        }

        public int getLexile_max() {
            return lexile_max;
        }

        public int getLexile_min() {
            return lexile_min;
        }

        public List<PicBookBean> getPicBook() {
            return picBook;
        }

        public int getPm_max() {
            return pm_max;
        }

        public int getPm_min() {
            return pm_min;
        }

        public String getReading_max() {
            return reading_max;
        }

        public String getReading_min() {
            return reading_min;
        }

        public int getWs_max() {
            return ws_max;
        }

        public int getWs_min() {
            return ws_min;
        }

        public void setAge_max(String age_max) {
            this.age_max = age_max;
        }

        public void setAge_min(String age_min) {
            this.age_min = age_min;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public void setLexile_max(int lexile_max) {
            this.lexile_max = lexile_max;
        }

        public void setLexile_min(int lexile_min) {
            this.lexile_min = lexile_min;
        }

        public void setPicBook(List<PicBookBean> picBook) {
            this.picBook = picBook;
        }

        public void setPm_max(int pm_max) {
            this.pm_max = pm_max;
        }

        public void setPm_min(int pm_min) {
            this.pm_min = pm_min;
        }

        public void setReading_max(String reading_max) {
            this.reading_max = reading_max;
        }

        public void setReading_min(String reading_min) {
            this.reading_min = reading_min;
        }

        public void setWs_max(int ws_max) {
            this.ws_max = ws_max;
        }

        public void setWs_min(int ws_min) {
            this.ws_min = ws_min;
        }

        /**
         * One book entry inside a ResultBean, with an int id, a title and a cover_url string.
         */
        public static class PicBookBean {

            private int id;
            private String title;
            private String cover_url;
            /**
             * readed, favorite, reader_count and lock are ints rather than booleans, so they keep
             * whatever number the payload carries and callers decide how to interpret it.
             */
            private int readed;
            private int favorite;
            private int reader_count;
            private int lock;

            public String getCover_url() {
                return cover_url;
            }

            public int getFavorite() {
                return favorite;
            }

            public int getId() {
                return id;
            }

            public int getLock() {
                return lock;
            }

            public int getReaded() {
                return readed;
            }

            public int getReader_count() {
                return reader_count;
            }

            public String getTitle() {
                return title;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setFavorite(int favorite) {
                this.favorite = favorite;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLock(int lock) {
                this.lock = lock;
            }

            public void setReaded(int readed) {
                this.readed = readed;
            }

            public void setReader_count(int reader_count) {
                this.reader_count = reader_count;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
