// Plain stand-in for a screen of the other classroom's SDK (not available).
package com.zalnotra.ui.activity;

import android.app.Activity;

public class LivePlayBackActivity extends Activity {
}
