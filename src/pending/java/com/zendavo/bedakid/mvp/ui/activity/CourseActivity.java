// Placeholder for src/main/java/com/zendavo/bedakid/mvp/ui/activity/CourseActivity.java, which is not in the
// build yet: it lets the screens that open it compile. Delete it when the real screen comes in.
package com.zendavo.bedakid.mvp.ui.activity;

import android.app.Activity;

public class CourseActivity extends Activity {
}
