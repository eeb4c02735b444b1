// Plain stand-in for the other classroom's SDK (not available): the list of the room's documents. A
// stand-in room shares none.
package com.zalnotra.ui.dialog;

import com.classroomsdk.bean.ShareDoc;

import java.util.ArrayList;
import java.util.List;

public class CourseDialog {
    private static final CourseDialog instance = new CourseDialog();
    private final List<ShareDoc> docs = new ArrayList<>();
    private ShareDoc current;

    public static CourseDialog getInstance() {
        return instance;
    }

    public void changDocData(ShareDoc doc) {
        this.current = doc;
    }

    public void onUpdateRvCourse(List<ShareDoc> docs) {
        this.docs.clear();
        this.docs.addAll(docs);
    }
}
