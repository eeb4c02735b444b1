// Plain stand-in for the web classroom SDK's class screen (com.example.xdysdk, not available): it shows
// the lesson address it was opened with.
package com.example.xdysdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ClassActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView lesson = new TextView(this);
        lesson.setText(getIntent().getStringExtra("class_url"));
        setContentView(lesson);
    }
}
