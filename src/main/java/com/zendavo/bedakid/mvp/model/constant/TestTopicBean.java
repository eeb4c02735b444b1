/*
 * Maps each test topic key to the English instruction shown for it. findDescriptionByKey walks the
 * constants in declaration order and returns the description of the first one whose key equals the
 * argument, or an empty string when none matches.
 */
package com.zendavo.bedakid.mvp.model.constant;

public enum TestTopicBean {
    SELECT_PIC("selectPic", "Read,Look and choose"),
    PICTURE("pictureTest", "Look, Read and Choose"),
    READ("readTest", "Read And Choose The Correct Answers"),
    CLOZE("clozeTest", "Choose the correct answers"),
    SORT("sortTest", "Unscramble the words and complete the sentences");

    private String key;
    private String description;

    TestTopicBean(String key, String description) {
        this.key = key;
        this.description = description;
    }

    /**
     * Linear search over the five constants. A null key matches none and yields an empty string,
     * because equals is called on each constant's key and not on the argument.
     */
    public static String findDescriptionByKey(String key) {
        for (TestTopicBean item : TestTopicBean.values()) {
            if (item.getKey().equals(key)) {
                return item.getDescription();
            }
        }
        return "";
    }

    public String getDescription() {
        return description;
    }

    public String getKey() {
        return key;
    }
}
