// Plain stand-in for the other classroom's replay screen (its SDK and recordings are not available): it
// shows the replay's parameters it was opened with.
package com.zalnotra.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

public class LivePlayBackActivity extends TKBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView parameters = new TextView(this);
        parameters.setPadding(24, 24, 24, 24);
        parameters.setText("Replay\n\n" + roomFields());
        setContentView(parameters);
    }
}
