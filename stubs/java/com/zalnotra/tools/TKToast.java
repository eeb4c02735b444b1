// Plain stand-in for the other classroom's SDK (not available): its toast.
package com.zalnotra.tools;

import android.content.Context;
import android.widget.Toast;

public class TKToast {

    public static void customToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
