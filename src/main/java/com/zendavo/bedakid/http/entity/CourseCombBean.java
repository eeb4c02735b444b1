package com.zendavo.bedakid.http.entity;

/**
 * One row of a lesson list: a booked lesson, or a booked time slot that has no lesson yet.
 */
public class CourseCombBean {

    private CourseBean.DatebooksBean datebooksBean;
    private CourseBean.StudentTimeBean studentTimeBean;

    public CourseBean.DatebooksBean getDatebooksBean() {
        return datebooksBean;
    }

    public void setDatebooksBean(CourseBean.DatebooksBean datebooksBean) {
        this.datebooksBean = datebooksBean;
    }

    public CourseBean.StudentTimeBean getStudentTimeBean() {
        return studentTimeBean;
    }

    public void setStudentTimeBean(CourseBean.StudentTimeBean studentTimeBean) {
        this.studentTimeBean = studentTimeBean;
    }
}
