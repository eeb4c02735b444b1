/*
 * Describes one practice item: an audio URL, a picture URL, a type, a selection value and a list
 * of OptionBean choices, each with text, a type and a right flag. It holds data only, and the
 * option list is stored and returned by reference.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class PracticeBean {
    public static class OptionBean {
        String content;
        int type;

        /**
         * The field and its getter share the name isRight, which Java allows; setRight writes this
         * field, which is false until set.
         */
        boolean isRight;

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

    private String audio_url;
    private List<OptionBean> optionList;
    private String pic_url;
    /**
     * Starts at -1 rather than the int default 0, so a new instance reports -1 until setSelect
     * runs, and any set value of 0 or more can be told apart from that starting state.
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
}
