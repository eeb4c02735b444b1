/*
 * Flat holder of ten fields, six ints and four strings, each behind a plain getter and setter with
 * no other logic; the ints read 0 and the strings null until they are set.
 */
package com.zendavo.bedakid.http.entity;

public class StudyBookBean {
    /**
     * bookId, bookSeriesId, datebookId and id are separate ints; nothing here keeps them
     * consistent with one another, so each one must be set on its own.
     */
    private int bookId;

    private String bookName;

    private String bookPoster;

    private int bookSeriesId;

    private String buName;

    private String buTitle;

    private int datebookId;

    /**
     * from is an ordinary identifier in Java, not a reserved word, so it works as a field name and
     * inside getFrom and setFrom.
     */
    private int from;

    private int id;

    /**
     * sourceType is a bare int with no range check; any value passed to setSourceType is stored as
     * given.
     */
    private int sourceType;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPoster() {
        return bookPoster;
    }

    public int getBookSeriesId() {
        return bookSeriesId;
    }

    public String getBuName() {
        return buName;
    }

    public String getBuTitle() {
        return buTitle;
    }

    public int getDatebookId() {
        return datebookId;
    }

    public int getFrom() {
        return from;
    }

    public int getId() {
        return id;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookPoster(String bookPoster) {
        this.bookPoster = bookPoster;
    }

    public void setBookSeriesId(int bookSeriesId) {
        this.bookSeriesId = bookSeriesId;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }

    public void setBuTitle(String buTitle) {
        this.buTitle = buTitle;
    }

    public void setDatebookId(int datebookId) {
        this.datebookId = datebookId;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
