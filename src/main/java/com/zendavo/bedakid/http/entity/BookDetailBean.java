/*
 * Models the detail response for one book: a list of ResultBean entries with their CoverBean, a
 * next_pb_id, a favorite flag, four progress holders, and count lists for words and tests. The
 * progress holders reuse one shape. PaperState pairs a finished int with stu_paper_id and serves
 * both the test and the word paper, while PageReadState, PageAudioState and WordAudioState each
 * hold only a finished int. Every class is a plain holder with getters and setters and no checks.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class BookDetailBean {
    /**
     * next_pb_id is an int, so when the payload omits it the field keeps the Java default of 0
     * rather than null.
     */
    private int next_pb_id;
    /**
     * The field is named isFavorite while its accessors are isFavorite() and setFavorite(). A
     * mapping by field name, as Gson does, reads the key isFavorite, so renaming the field, not
     * the methods, is what changes the bound key.
     */
    private boolean isFavorite;
    /**
     * Each state object is null when its key is absent, so callers must check it before calling
     * getFinished().
     */
    private PageReadState pageReadState;
    private PageAudioState pageAudioState;
    private WordAudioState wordAudioState;
    /**
     * One PaperState type serves both testPaperState and wordPaperState, so any change to
     * PaperState affects both.
     */
    private PaperState testPaperState;
    private PaperState wordPaperState;
    private List<ResultBean> result;
    /**
     * wordCount and testCount are lists of single-value holders, and each element carries one
     * total_num.
     */
    private List<WordCountBean> wordCount;
    private List<TestCountBean> testCount;

    public boolean isFavorite() {
        return isFavorite;
    }

    public int getNext_pb_id() {
        return next_pb_id;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setNext_pb_id(int next_pb_id) {
        this.next_pb_id = next_pb_id;
    }

    public PageAudioState getPageAudioState() {
        return pageAudioState;
    }

    public PageReadState getPageReadState() {
        return pageReadState;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public List<TestCountBean> getTestCount() {
        return testCount;
    }

    public PaperState getTestPaperState() {
        return testPaperState;
    }

    public WordAudioState getWordAudioState() {
        return wordAudioState;
    }

    public List<WordCountBean> getWordCount() {
        return wordCount;
    }

    public PaperState getWordPaperState() {
        return wordPaperState;
    }

    public void setPageAudioState(PageAudioState pageAudioState) {
        this.pageAudioState = pageAudioState;
    }

    public void setPageReadState(PageReadState pageReadState) {
        this.pageReadState = pageReadState;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTestCount(List<TestCountBean> testCount) {
        this.testCount = testCount;
    }

    public void setTestPaperState(PaperState testPaperState) {
        this.testPaperState = testPaperState;
    }

    public void setWordAudioState(WordAudioState wordAudioState) {
        this.wordAudioState = wordAudioState;
    }

    public void setWordCount(List<WordCountBean> wordCount) {
        this.wordCount = wordCount;
    }

    public void setWordPaperState(PaperState wordPaperState) {
        this.wordPaperState = wordPaperState;
    }

    /**
     * finished is an int, not a boolean, and stu_paper_id is an int id that stays 0 when the
     * payload omits it.
     */
    public static class PaperState {
        private int finished;
        private int stu_paper_id;

        public int getFinished() {
            return finished;
        }

        public int getStu_paper_id() {
            return stu_paper_id;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public void setStu_paper_id(int stu_paper_id) {
            this.stu_paper_id = stu_paper_id;
        }
    }

    /**
     * PageReadState, PageAudioState and WordAudioState share one shape, a single finished int, but
     * they are separate classes, so one can change without touching the others, and a value of one
     * cannot be assigned to another without copying.
     */
    public static class PageReadState {
        private int finished;

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }
    }

    public static class PageAudioState {
        private int finished;

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }
    }

    public static class WordAudioState {
        private int finished;

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }
    }

    /**
     * One book's details; as in the outer bean, the snake_case field names are what a field-name
     * mapper such as Gson binds to.
     */
    public static class ResultBean {

        private int id;
        private String title;
        private String desc;
        private int layout;
        private int level_id;
        private int page_count;
        /**
         * The age and reading bounds are Strings while the other min/max pairs are ints, so the
         * string pairs need parsing before comparison; no pair is checked for min not above max.
         */
        private String age_min;
        private String age_max;
        private String reading_min;
        private String reading_max;
        private int ws_level;
        private int vocabulary;
        private int pm_min;
        private int pm_max;
        private int lexile_min;
        private int lexile_max;
        /**
         * The field is spelled Cover with a capital C, so a field-name mapping binds it to the key
         * Cover, while its accessors are getCover and setCover.
         */
        private CoverBean Cover;
        private int type;
        private int reader_count;
        /**
         * last_page_num and stage are ints that stay 0 when absent, so a value of 0 cannot be told
         * apart from a missing key.
         */
        private int last_page_num;
        private int stage;

        public String getAge_max() {
            return age_max;
        }

        public String getAge_min() {
            return age_min;
        }

        public CoverBean getCover() {
            return Cover;
        }

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public int getLast_page_num() {
            return last_page_num;
        }

        public int getLayout() {
            return layout;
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

        public int getPage_count() {
            return page_count;
        }

        public int getPm_max() {
            return pm_max;
        }

        public int getPm_min() {
            return pm_min;
        }

        public int getReader_count() {
            return reader_count;
        }

        public String getReading_max() {
            return reading_max;
        }

        public String getReading_min() {
            return reading_min;
        }

        public int getStage() {
            return stage;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getVocabulary() {
            return vocabulary;
        }

        public int getWs_level() {
            return ws_level;
        }

        public void setAge_max(String age_max) {
            this.age_max = age_max;
        }

        public void setAge_min(String age_min) {
            this.age_min = age_min;
        }

        public void setCover(CoverBean cover) {
            Cover = cover;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLast_page_num(int last_page_num) {
            this.last_page_num = last_page_num;
        }

        public void setLayout(int layout) {
            this.layout = layout;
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

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public void setPm_max(int pm_max) {
            this.pm_max = pm_max;
        }

        public void setPm_min(int pm_min) {
            this.pm_min = pm_min;
        }

        public void setReader_count(int reader_count) {
            this.reader_count = reader_count;
        }

        public void setReading_max(String reading_max) {
            this.reading_max = reading_max;
        }

        public void setReading_min(String reading_min) {
            this.reading_min = reading_min;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVocabulary(int vocabulary) {
            this.vocabulary = vocabulary;
        }

        public void setWs_level(int ws_level) {
            this.ws_level = ws_level;
        }

        /**
         * Cover record whose location is held both as dir plus file_name and as a url string,
         * stored separately; nothing here derives one from the other.
         */
        public static class CoverBean {

            private int id;
            private String name;
            private String dir;
            private String file_name;
            private String url;

            public String getDir() {
                return dir;
            }

            public String getFile_name() {
                return file_name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public void setDir(String dir) {
                this.dir = dir;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * TestCountBean and WordCountBean have the same single total_num field but remain distinct
     * types, matching the separate testCount and wordCount lists.
     */
    public static class TestCountBean {
        private int total_num;

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }
    }

    public static class WordCountBean {
        private int total_num;

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }
    }
}
