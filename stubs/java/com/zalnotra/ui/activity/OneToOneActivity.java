// Plain stand-in for a screen of the other classroom's SDK (not available): it shows the parameters it
// was opened with.
package com.zalnotra.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OneToOneActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView parameters = new TextView(this);
        parameters.setText(String.valueOf(getIntent().getExtras()));
        setContentView(parameters);
    }
}
