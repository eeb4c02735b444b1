package com.zendavo.bedakid.http.entity;

import java.util.List;

/**
 * The teacher's evaluation of a lesson: what was taught (course) and how the student did (shown).
 */
public class EvaluationBean {

    private List<CommentBean> comment;

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class CommentBean {
        private String course;
        private String shown;

        public String getCourse() {
            return course;
        }

        public String getShown() {
            return shown;
        }
    }
}
