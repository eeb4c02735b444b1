/*
 * Serializable holder for three independent strings named source, target and targetText, all null
 * until set.
 */
package com.bokecc.room.drag.model;

import java.io.Serializable;

public class CCTranslateBean implements Serializable {
    private String source;
    private String target;

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetText() {
        return targetText;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    /**
     * Declared after its accessors; setting source or target leaves targetText unchanged.
     */
    private String targetText;
}
