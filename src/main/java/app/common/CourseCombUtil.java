/*
 * Flattens a course's datebook entries and student time entries into one list of CourseCombBean
 * wrappers, each wrapper holding exactly one entry of one kind.
 */
package app.common;

import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.CourseCombBean;

import java.util.ArrayList;
import java.util.List;

public class CourseCombUtil {

    public static List<CourseCombBean> combineCourseItems(CourseBean courseBean) {
        // All datebook wrappers come first, then all student time wrappers, each in source order;
        // a null source list adds nothing, so two nulls give an empty list, never null.
        List<CourseCombBean> items = new ArrayList<>();

        List<CourseBean.DatebooksBean> datebooksBeans = courseBean.getDatebooks();
        List<CourseBean.StudentTimeBean> studentTimeBeans = courseBean.getStudentTime();

        if (datebooksBeans != null) {
            for (CourseBean.DatebooksBean datebooksBean: datebooksBeans) {
                CourseCombBean courseCombBean = new CourseCombBean();
                courseCombBean.setDatebooksBean(datebooksBean);
                items.add(courseCombBean);
            }
        }
        if (studentTimeBeans != null) {
            for (CourseBean.StudentTimeBean studentTimeBean: studentTimeBeans) {
                CourseCombBean courseCombBean = new CourseCombBean();
                courseCombBean.setStudentTimeBean(studentTimeBean);
                items.add(courseCombBean);
            }
        }

        return items;
    }
}
