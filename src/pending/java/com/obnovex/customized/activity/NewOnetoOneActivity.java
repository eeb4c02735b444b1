// Placeholder for src/main/java/com/obnovex/customized/activity/NewOnetoOneActivity.java, which is not in
// the build yet: it lets app.AppDelegate compile. Delete it when the real screen comes in.
package com.obnovex.customized.activity;

import com.zalnotra.ui.activity.OneToOneActivity;

public class NewOnetoOneActivity extends OneToOneActivity {
}
