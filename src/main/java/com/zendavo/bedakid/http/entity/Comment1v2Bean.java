/*
 * Holds a parsed reply with a result string and a list of comment records, each tied to a
 * studentId and a datebookId. @SerializedName maps the snake_case JSON keys to camelCase fields,
 * while id, level, absence and pronunciation rely on names that already match. Nothing here checks
 * the values, so the score ranges and the contents of result are whatever the reply sends.
 */
package com.zendavo.bedakid.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comment1v2Bean {

    /**
     * Kept as a String, so any status check on it is a text comparison.
     */
    private String result;
    /**
     * The field name matches the JSON key comment1v2 exactly, so no annotation is needed. An
     * absent key gives null.
     */
    private List<Comment> comment1v2;

    public List<Comment> getComment1v2() {
        return comment1v2;
    }

    public String getResult() {
        return result;
    }

    public void setComment1v2(List<Comment> comment1v2) {
        this.comment1v2 = comment1v2;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * All score fields are ints, so a fractional value such as 3.5 in the JSON makes Gson throw,
     * and an absent one reads as 0.
     */
    public static class Comment {

        private int id;
        @SerializedName("student_id")
        private int studentId;
        @SerializedName("datebook_id")
        private int datebookId;
        /**
         * Free text, unlike the numeric scores beside it.
         */
        private String level;
        @SerializedName("final_score")
        private int finalScore;
        /**
         * An int, not a boolean, so its values keep whatever meaning the reply gives them.
         */
        private int absence;
        @SerializedName("discourse_management")
        private int discourseManagement;
        private int pronunciation;
        @SerializedName("grammar_vocabulary")
        private int grammarVocabulary;
        @SerializedName("interactive_communication")
        private int interactiveCommunication;
        @SerializedName("global_achievement")
        private int globalAchievement;
        /**
         * Read from two separate keys, so either comment text may be null on its own.
         */
        @SerializedName("additional_comments")
        private String additionalComments;
        @SerializedName("zh_additional_comments")
        private String zhAdditionalComments;

        public int getId() {
            return id;
        }

        public int getStudentId() {
            return studentId;
        }

        public int getDatebookId() {
            return datebookId;
        }

        public String getLevel() {
            return level;
        }

        public int getFinalScore() {
            return finalScore;
        }

        public int getAbsence() {
            return absence;
        }

        public int getDiscourseManagement() {
            return discourseManagement;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public int getGrammarVocabulary() {
            return grammarVocabulary;
        }

        public int getInteractiveCommunication() {
            return interactiveCommunication;
        }

        public int getGlobalAchievement() {
            return globalAchievement;
        }

        public String getAdditionalComments() {
            return additionalComments;
        }

        public String getZhAdditionalComments() {
            return zhAdditionalComments;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setDatebookId(int datebookId) {
            this.datebookId = datebookId;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setFinalScore(int finalScore) {
            this.finalScore = finalScore;
        }

        public void setAbsence(int absence) {
            this.absence = absence;
        }

        public void setDiscourseManagement(int discourseManagement) {
            this.discourseManagement = discourseManagement;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation;
        }

        public void setGrammarVocabulary(int grammarVocabulary) {
            this.grammarVocabulary = grammarVocabulary;
        }

        public void setInteractiveCommunication(int interactiveCommunication) {
            this.interactiveCommunication = interactiveCommunication;
        }

        public void setGlobalAchievement(int globalAchievement) {
            this.globalAchievement = globalAchievement;
        }

        public void setAdditionalComments(String additionalComments) {
            this.additionalComments = additionalComments;
        }

        public void setZhAdditionalComments(String zhAdditionalComments) {
            this.zhAdditionalComments = zhAdditionalComments;
        }
    }
}
