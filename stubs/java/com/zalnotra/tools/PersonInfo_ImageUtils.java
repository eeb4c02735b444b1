// Plain stand-in for the other classroom's SDK (not available): where a picture's file is.
package com.zalnotra.tools;

import android.content.Context;
import android.net.Uri;

import util.FileUtils;

public class PersonInfo_ImageUtils {

    public static Uri getFileUri(Uri uri, Context context) {
        return uri;
    }

    public static String getRealFilePath(Context context, Uri uri) {
        return FileUtils.handleImageUri(context, uri);
    }
}
