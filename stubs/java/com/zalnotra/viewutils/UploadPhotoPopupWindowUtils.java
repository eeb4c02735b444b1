// Plain stand-in for the other classroom's SDK (not available): the popup that sends a picture to the
// class. A stand-in room never lets students send pictures, so no popup is open to close.
package com.zalnotra.viewutils;

public class UploadPhotoPopupWindowUtils {
    private static final UploadPhotoPopupWindowUtils instance = new UploadPhotoPopupWindowUtils();

    public static UploadPhotoPopupWindowUtils getInstance() {
        return instance;
    }

    public void setDismiss() {
    }
}
