// Plain stand-in for the other classroom's one-to-many class screen (its SDK and cloud are not
// available): the same plain class screen as the one-to-one stand-in.
package com.zalnotra.ui.activity;

public class OneToManyActivity extends OneToOneActivity {
}
