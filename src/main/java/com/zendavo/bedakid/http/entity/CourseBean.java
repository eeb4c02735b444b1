/*
 * Holds one lesson-list answer as plain fields with getters. The outer object carries values for
 * the whole list. Each DatebooksBean is one lesson, with its tutor, cancel details and book unit
 * nested inside it. Each StudentTimeBean is a booked slot. The only setter anywhere in the class
 * is DatebooksBean.setAlioss_url, so every other value keeps what it was filled with. Any field
 * the answer leaves out stays at the Java default: null for strings, lists and nested beans, 0 for
 * ints and false for learnWs.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

/**
 * A page of lessons (upcoming, finished or cancelled) with the server time, the media base URL, the
 * total and, for the upcoming list, the student's booked time slots that have no lesson yet.
 */
public class CourseBean {

    /**
     * Kept as the raw string; nothing here parses it, so comparing it with lesson dates is up to
     * the caller.
     */
    private String server_time;
    private String alioss_url;
    /**
     * A list typed by ConchBean.TotalBean rather than a plain number, the same shape the other
     * paged beans in this package use; it is null when absent.
     */
    private List<ConchBean.TotalBean> total;
    private boolean learnWs;
    /**
     * Null rather than empty when the answer has no slots, so callers must check it before
     * iterating or merging it with datebooks.
     */
    private List<StudentTimeBean> studentTime;
    /**
     * Each lesson row on its own, with its nested objects; null when the answer has no lessons.
     */
    private List<DatebooksBean> datebooks;

    public String getServer_time() {
        return server_time;
    }

    public String getAlioss_url() {
        return alioss_url;
    }

    public List<ConchBean.TotalBean> getTotal() {
        return total;
    }

    public boolean isLearnWs() {
        return learnWs;
    }

    public List<StudentTimeBean> getStudentTime() {
        return studentTime;
    }

    public List<DatebooksBean> getDatebooks() {
        return datebooks;
    }

    /**
     * Type of one lesson: its date and time, several book ids, the tutor, cancel details and book
     * unit, plus one local field that callers set.
     */
    public static class DatebooksBean {
        private int id;
        /**
         * Date and time arrive as two separate unparsed strings; a caller that needs a moment must
         * join them itself.
         */
        private String class_date;
        private String class_time;
        /** 0 lets the row's class and replay buttons act. */
        private int status;
        /** 2 is a one-to-two lesson. */
        private int datebook_type;
        /**
         * These four ids identify the lesson's series, unit, exercise and exercise type; each
         * reads 0 when the answer omits it.
         */
        private int book_series_id;
        private int book_unit_id;
        private int book_exercise_id;
        private int book_exercise_type;
        private int menu_control;
        private int page_num;
        /**
         * Null when absent; read getName only after a null check.
         */
        private PageUnitBean page_unit;
        private int pictureBookId;
        private TutorBean tutor;
        /**
         * The getter for this field is getCancelInfoBean, not getCancelinfo, and bookinfo below
         * follows the same pattern.
         */
        private CancelInfoBean cancelinfo;
        private BookInfoBean bookinfo;
        /** Not sent by the server: the row copies the list's media base URL here for the evaluation page. */
        private String alioss_url;

        public int getId() {
            return id;
        }

        public String getClass_date() {
            return class_date;
        }

        public String getClass_time() {
            return class_time;
        }

        public int getStatus() {
            return status;
        }

        public int getDatebook_type() {
            return datebook_type;
        }

        public int getBook_series_id() {
            return book_series_id;
        }

        public int getBook_unit_id() {
            return book_unit_id;
        }

        public int getBook_exercise_id() {
            return book_exercise_id;
        }

        public int getBook_exercise_type() {
            return book_exercise_type;
        }

        public int getMenu_control() {
            return menu_control;
        }

        public int getPage_num() {
            return page_num;
        }

        public PageUnitBean getPage_unit() {
            return page_unit;
        }

        public int getPictureBookId() {
            return pictureBookId;
        }

        public TutorBean getTutor() {
            return tutor;
        }

        public CancelInfoBean getCancelInfoBean() {
            return cancelinfo;
        }

        public BookInfoBean getBookInfoBean() {
            return bookinfo;
        }

        public String getAlioss_url() {
            return alioss_url;
        }

        /**
         * This is the only setter in CourseBean. It changes this shared instance in place, so
         * every holder of the same DatebooksBean sees the new URL.
         */
        public void setAlioss_url(String alioss_url) {
            this.alioss_url = alioss_url;
        }

        public static class PageUnitBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /** reason and liable are 1-based codes of the cancel reason and of who caused it. */
        public static class CancelInfoBean {
            /**
             * Because these codes start at 1, the int default 0 marks a code that was not sent.
             */
            private int reason;
            private int liable;

            public int getReason() {
                return reason;
            }

            public int getLiable() {
                return liable;
            }
        }

        /** The lesson's book unit: its id, name and title, and the book it belongs to. */
        public static class BookInfoBean {
            private int id;
            private int book_id;
            private String name;
            private String title;
            private int previewVideo;
            private BookBean book;

            public int getId() {
                return id;
            }

            public int getBook_id() {
                return book_id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public int getPreviewVideo() {
                return previewVideo;
            }

            public BookBean getBook() {
                return book;
            }

            public static class BookBean {
                private String poster;
                private String name;
                private int book_series_id;

                public String getPoster() {
                    return poster;
                }

                public String getName() {
                    return name;
                }

                public int getBook_series_id() {
                    return book_series_id;
                }
            }
        }
    }

    /**
     * Nested in CourseBean itself, not in DatebooksBean, so code refers to it as
     * CourseBean.TutorBean; headImg may be null.
     */
    public static class TutorBean {
        private String name;
        private HeadImgBean headImg;

        public String getName() {
            return name;
        }

        public HeadImgBean getHeadImg() {
            return headImg;
        }

        /**
         * The picture's name and path are kept apart; a caller builds any full address itself.
         */
        public static class HeadImgBean {
            private String name;
            private String path;

            public String getName() {
                return name;
            }

            public String getPath() {
                return path;
            }
        }
    }

    /** One booked time slot: its date, its time and the book series it is for. */
    public static class StudentTimeBean {
        /**
         * Only the date sits at this level; the time is one level down in stuTimeLine, and either
         * of them may be null.
         */
        private String class_date;
        private StuTimeLineBean stuTimeLine;
        private BookSeriesBean bookSeries;

        public String getClass_date() {
            return class_date;
        }

        public StuTimeLineBean getStuTimeLine() {
            return stuTimeLine;
        }

        public BookSeriesBean getBookSeries() {
            return bookSeries;
        }

        public static class StuTimeLineBean {
            private String class_time;

            public String getClass_time() {
                return class_time;
            }
        }

        public static class BookSeriesBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
