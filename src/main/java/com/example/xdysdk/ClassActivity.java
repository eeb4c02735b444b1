package com.example.xdysdk;

import com.pritalio.libclass.activities.XdyClassActivity;

/**
 * The web classroom's class screen under the name the lessons and replays open it by.
 */
public class ClassActivity extends XdyClassActivity {
}
