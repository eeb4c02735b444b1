/*
 * Holds one practice question that BookPractiseFragment builds in memory from word data: a picture
 * link and audio link, a question type code, the index of the chosen option, and the list of
 * answer options. Each option carries either word text or a picture link in content, a flag
 * marking the correct one, and its own type code saying which of the two content holds.
 */
package com.zendavo.bedakid.mvp.model.entity;

import java.util.List;

public class BookPractiseBean {
    private String audio_url;
    private List<OptionBean> optionList;
    private String pic_url;
    /**
     * A value of -1 means no option has been chosen yet. It stays -1 until setSelect is called.
     */
    private int select = -1;
    private int type;

    public String getAudio_url() {
        return audio_url;
    }

    public List<OptionBean> getOptionList() {
        return optionList;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getSelect() {
        return select;
    }

    public int getType() {
        return type;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setOptionList(List<OptionBean> optionList) {
        this.optionList = optionList;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One answer choice. createPractise sets type 1 when content holds a picture link and type 0
     * when it holds word text, and marks exactly one option of each pair as right.
     */
    public static class OptionBean {
        boolean isRight;
        String content;
        int type;

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public boolean isRight() {
            return isRight;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRight(boolean right) {
            isRight = right;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
