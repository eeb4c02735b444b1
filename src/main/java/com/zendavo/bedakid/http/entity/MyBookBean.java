/*
 * Models a reply as two lists: result, with one ResultBean per entry, and total, with TotalBean
 * rows that pair a picture-book id with a count. Each nested class is a plain holder with
 * pass-through accessors. ResultBean nests a second, smaller picture-book record that repeats some
 * of its own fields, and nothing keeps the two copies in step. Lists are stored and returned by
 * reference and stay null until set.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class MyBookBean {

    /**
     * An instance whose setters were never called reads null here, not an empty list, so check
     * both lists before iterating.
     */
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

    /**
     * Holds twenty-one independent fields for one entry; unset ints read 0, and unset strings,
     * lists and PictureBook read null.
     */
    public static class ResultBean {

        private int id;
        private int picture_book_id;
        private int level_id;
        private String cover_url;
        private String last_audio_time;
        private int stu_paper_id;
        private int stu_paper_type;
        private int finish;
        private int page_count;
        private int score;
        /**
         * No check ties last_page_num to page_count, so a value above the page count, or 0 on a
         * fresh bean, passes through unchanged.
         */
        private int last_page_num;
        /**
         * favorite and isFavorite are two separate int fields with their own accessors. Setting
         * one leaves the other as it was, so readers must know which one was filled.
         */
        private int favorite;
        private int rate;
        private int lock;
        private String title;
        /**
         * The field is named with a capital P, unlike the parameter of setPictureBook; that case
         * difference is what lets the setter assign it without this.
         */
        private PictureBookBeanX PictureBook;
        private String last_read_time;
        private String create_time;
        private String update_time;
        private List<String> audios;
        private int isFavorite;

        public List<String> getAudios() {
            return audios;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getFavorite() {
            return favorite;
        }

        public int getFinish() {
            return finish;
        }

        public int getId() {
            return id;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public String getLast_audio_time() {
            return last_audio_time;
        }

        public int getLast_page_num() {
            return last_page_num;
        }

        public String getLast_read_time() {
            return last_read_time;
        }

        public int getLevel_id() {
            return level_id;
        }

        public int getLock() {
            return lock;
        }

        public int getPage_count() {
            return page_count;
        }

        public PictureBookBeanX getPictureBook() {
            return PictureBook;
        }

        public int getPicture_book_id() {
            return picture_book_id;
        }

        public int getRate() {
            return rate;
        }

        public int getScore() {
            return score;
        }

        public int getStu_paper_id() {
            return stu_paper_id;
        }

        public int getStu_paper_type() {
            return stu_paper_type;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdate_time() {
            return update_time;
        }

        /**
         * Stores the given list reference, so later changes to that list show through getAudios.
         */
        public void setAudios(List<String> audios) {
            this.audios = audios;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setLast_audio_time(String last_audio_time) {
            this.last_audio_time = last_audio_time;
        }

        public void setLast_page_num(int last_page_num) {
            this.last_page_num = last_page_num;
        }

        public void setLast_read_time(String last_read_time) {
            this.last_read_time = last_read_time;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        /**
         * Assigns the capitalised field from the lower-case parameter. Renaming the parameter to
         * PictureBook would shadow the field and turn this into a self-assignment that leaves the
         * field null.
         */
        public void setPictureBook(PictureBookBeanX pictureBook) {
            PictureBook = pictureBook;
        }

        public void setPicture_book_id(int picture_book_id) {
            this.picture_book_id = picture_book_id;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setStu_paper_id(int stu_paper_id) {
            this.stu_paper_id = stu_paper_id;
        }

        public void setStu_paper_type(int stu_paper_type) {
            this.stu_paper_type = stu_paper_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        /**
         * Repeats six of the outer entry's fields (id, level_id, cover_url, page_count, lock,
         * title) as a separate object. Nothing here links its id to the outer id or
         * picture_book_id, and no value is copied between the two levels.
         */
        public static class PictureBookBeanX {

            private int id;
            private int level_id;
            private String cover_url;
            private int page_count;
            private int lock;
            private String title;

            public String getCover_url() {
                return cover_url;
            }

            public int getId() {
                return id;
            }

            public int getLevel_id() {
                return level_id;
            }

            public int getLock() {
                return lock;
            }

            public int getPage_count() {
                return page_count;
            }

            public String getTitle() {
                return title;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLevel_id(int level_id) {
                this.level_id = level_id;
            }

            public void setLock(int lock) {
                this.lock = lock;
            }

            public void setPage_count(int page_count) {
                this.page_count = page_count;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Pairs a count with a picture-book record that carries only an id. Matching a total to an
     * entry therefore means comparing PictureBook.getId() against the entry's fields in caller
     * code.
     */
    public static class TotalBean {

        private PictureBookBean PictureBook;
        private int total_num;

        public PictureBookBean getPictureBook() {
            return PictureBook;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setPictureBook(PictureBookBean pictureBook) {
            PictureBook = pictureBook;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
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
    }
}
