package com.obnovex.customized.activity;

import com.zalnotra.ui.activity.OneToManyActivity;

/**
 * The one-to-many class screen that AppDelegate hands to the classroom SDK.
 */
public class NewOnetoManyActivity extends OneToManyActivity {
}
