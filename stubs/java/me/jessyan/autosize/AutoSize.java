// Small stand-in for the unserved AndroidAutoSize library (me.jessyan.autosize): with no design size given there is nothing to convert, so densities stay as they are.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
