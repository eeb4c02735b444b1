/*
 * Holds one question for display as a title, content, an image string, option strings, String
 * checked and correct selections and an analysis text, with plain accessors and no logic.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class TopicBean {

    /**
     * The capitalized field differs in case from setWrong_topic_analysis's parameter, so the
     * setter's assignment needs no this prefix.
     */
    private String Wrong_topic_analysis;
    private String content;
    private String img;
    /**
     * isChecked and trueChecked are Strings, not booleans, so comparing them needs equals rather
     * than ==.
     */
    private String isChecked;
    private int questionNum;
    private String title;
    private String titleType;
    private String trueChecked;
    /**
     * Null until setSelect runs; getSelect returns this same list, so callers that change it
     * change the bean.
     */
    private List<String> select;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getTrueChecked() {
        return trueChecked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setTrueChecked(String trueChecked) {
        this.trueChecked = trueChecked;
    }

    public void setSelect(List<String> select) {
        this.select = select;
    }

    public String getWrong_topic_analysis() {
        return Wrong_topic_analysis;
    }

    public void setWrong_topic_analysis(String wrong_topic_analysis) {
        Wrong_topic_analysis = wrong_topic_analysis;
    }

    public List<String> getSelect() {
        return select;
    }

}
