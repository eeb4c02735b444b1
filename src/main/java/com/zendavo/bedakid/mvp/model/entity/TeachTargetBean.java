/*
 * Flat record of one teaching target: book id and name, the target's own id, name, poster and
 * skill, text fields for genre, key patterns and key words, and two string lists of learning
 * contents and objectives.
 */
package com.zendavo.bedakid.mvp.model.entity;

import java.util.List;

public class TeachTargetBean {

    private int book_id;
    private String book_name;
    /**
     * Genre, KeyPatterns, KeyWords, LearningContents and LearningObjectives start with a capital,
     * and a field-name mapper such as Gson matches keys by case, so these fields fill only from
     * capitalised JSON keys.
     */
    private String Genre;
    private int id;
    private String KeyPatterns;
    private String KeyWords;
    private String name;
    private String poster;
    private String skill;
    /**
     * Both lists are held by reference; each getter hands back the same list object its setter
     * stored, or null when none was given.
     */
    private List<String> LearningContents;
    private List<String> LearningObjectives;

    public int getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getGenre() {
        return Genre;
    }

    public int getId() {
        return id;
    }

    public String getKeyPatterns() {
        return KeyPatterns;
    }

    public String getKeyWords() {
        return KeyWords;
    }

    public List<String> getLearningContents() {
        return LearningContents;
    }

    public List<String> getLearningObjectives() {
        return LearningObjectives;
    }

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }

    public String getSkill() {
        return skill;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    /**
     * Assigns without this. because the field name Genre differs in case from the parameter genre;
     * the same holds for the other capitalised setters.
     */
    public void setGenre(String genre) {
        Genre = genre;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyPatterns(String keyPatterns) {
        KeyPatterns = keyPatterns;
    }

    public void setKeyWords(String keyWords) {
        KeyWords = keyWords;
    }

    public void setLearningContents(List<String> learningContents) {
        LearningContents = learningContents;
    }

    public void setLearningObjectives(List<String> learningObjectives) {
        LearningObjectives = learningObjectives;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }
}
