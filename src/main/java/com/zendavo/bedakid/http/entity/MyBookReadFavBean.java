/*
 * Has the same outer shape as MyBookBean, a result list and a total list, but its ResultBean keeps
 * only progress, favourite and picture-book fields. Its nested types are separate classes with the
 * same simple names as MyBookBean's. A value of one cannot be assigned to the other without
 * copying field by field.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class MyBookReadFavBean {

    /**
     * Null until setResult runs; the getter returns the same list object, so edits through it
     * change this bean.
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
     * Each getter returns its field as stored; finish, isFavorite and last_page_num read 0, and
     * the rest read null until set.
     */
    public static class ResultBean {

        private int picture_book_id;
        private int last_page_num;
        private String last_read_time;
        private int finish;
        /**
         * Capitalised like the matching field in MyBookBean. setPictureBook relies on the
         * lower-case parameter name to assign it without this; a parameter named PictureBook would
         * shadow it and leave it null.
         */
        private PictureBookBeanX PictureBook;
        private int isFavorite;
        private String create_time;


        public int getFinish() {
            return finish;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getLast_page_num() {
            return last_page_num;
        }

        public String getLast_read_time() {
            return last_read_time;
        }

        public PictureBookBeanX getPictureBook() {
            return PictureBook;
        }

        public int getPicture_book_id() {
            return picture_book_id;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setLast_page_num(int last_page_num) {
            this.last_page_num = last_page_num;
        }

        public void setLast_read_time(String last_read_time) {
            this.last_read_time = last_read_time;
        }

        public void setPictureBook(PictureBookBeanX pictureBook) {
            PictureBook = pictureBook;
        }

        public void setPicture_book_id(int picture_book_id) {
            this.picture_book_id = picture_book_id;
        }

        /**
         * A separate object with its own id, title, cover and counts; nothing here ties its id to
         * the enclosing entry's picture_book_id.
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
     * Its PictureBookBean holds only an id beside total_num, so a caller joins counts to entries
     * by comparing ids itself.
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
