/*
 * Turns a picked or captured photo into an uploaded image URL delivered to a PhotoSelectCallback.
 * The static openGallery and openCamera start the system picker or camera, and the caller later
 * builds a helper from the activity result or from a ready file path; the constructor does the
 * work immediately. The path is resolved from the URI or taken as the fixed camera file, its EXIF
 * rotation is read, and the file is compressed. CompressResultHandler then rotates the output
 * upright, uploads it through ImageUploader and reports the URL with the final width and height,
 * while failures end in a toast. Most methods first check PatchProxy for a redirected result.
 */
package com.bokecc.room.drag.common.utils;

import com.bokecc.room.drag.common.utils.DragUtils;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImage;
import com.jph.takephoto.compress.CompressImageImpl;
import com.jph.takephoto.model.TImage;


import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageSelectHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request codes 2 and 5 mark camera results in handleResult, while the pick codes 0, 1, 3 and
     * 4 are read from the returned Intent's data instead.
     */
    public static final int REQUEST_PICK_FOURTH = 4;
    public static final int REQUEST_CAMERA_SECOND = 5;
    public static final int REQUEST_CAMERA_FIRST = 2;
    public static final int REQUEST_PICK_THIRD = 3;
    public static final int REQUEST_PICK_FIRST = 0;
    public static final int REQUEST_PICK_SECOND = 1;
    /**
     * Fixed file the camera writes into through the output extra; handleResult reads it back and
     * it is deleted after each upload attempt finishes.
     */
    private static final String CAMERA_FILE_PATH = (Tools.getSdcardRootPath() + "/camera.jpg");
    private PhotoSelectCallback callback;
    /**
     * Compression settings shared by every compress call from this instance, with the maximum
     * pixel setting at 5120.
     */
    private CompressConfig compressConfig = new CompressConfig.Builder().enableReserveRaw(false).setMaxPixel(5120).create();

    public interface PhotoSelectCallback {
        void onImageReady(String url, int width, int height);
    }

    /**
     * Processes an activity result straight away. i must be the request code the activity was
     * started with, since it decides between the camera file and the Intent's URI.
     */
    public ImageSelectHelper(Activity activity, int i, Intent intent, PhotoSelectCallback photoSelectCallback) {
        this.callback = photoSelectCallback;
        handleResult(activity, i, intent);
    }

    /**
     * Processes an image already on disk. An empty path shows the load-error toast, but an
     * IOException from reading EXIF is only logged, so the user sees no message in that case.
     */
    public ImageSelectHelper(Activity activity, String str, PhotoSelectCallback photoSelectCallback) {
        this.callback = photoSelectCallback;
        try {
            if (!TextUtils.isEmpty(str)) {
                compressAndSend(activity, str, getImageDegree(str));
            } else {
                DragUtils.showToast(Tools.getString(R.string.cc_saas_pic_load_error));
            }
        } catch (IOException e) {
            e.printStackTrace();
            Tools.log(Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Maps a content, file or document URI to a filesystem path, or returns null when it cannot.
     * Non-document content URIs are looked up through their _data column, except Google Photos
     * ones, whose last segment is returned as is; file URIs return their path.
     */
    private String getPathFromUri(Activity activity, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 95, new Class[]{Activity.class, Uri.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!DocumentsContract.isDocumentUri(activity, uri)) {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return getDataColumn(activity, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            } else {
                return null;
            }
        } else if (isExternalStorageDocument(uri)) {
            // Document ids here have the form volume:relative path, and only the primary volume is
            // mapped. So primary:DCIM/a.jpg becomes the external storage directory plus
            // /DCIM/a.jpg, and any other volume gives null.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        } else if (isDownloadsDocument(uri)) {
            // Downloads document ids must parse as a long, otherwise null is returned. The id is
            // appended to the public downloads content URI.
            try {
                return getDataColumn(activity, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (isMediaDocument(uri)) {
                // A media id such as image:42 picks the images table by its prefix and queries
                // that table for row _id 42.
                String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                String str = split2[0];
                Uri uri2 = null;
                if ("image".equals(str)) {
                    uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(str)) {
                    uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(str)) {
                    uri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(activity, uri2, "_id=?", new String[]{split2[1]});
            }
            return null;
        }
    }

    /**
     * Returns the _data column of the first row matching the selection. The result is null when
     * the cursor is null or empty, when the column is absent or when the query throws, and the
     * finally block closes the cursor in every case.
     */
    private String getDataColumn(Activity activity, Uri uri, String str, String[] strArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, uri, str, strArr}, this, changeQuickRedirect, false, 100, new Class[]{Activity.class, Uri.class, String.class, String[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{"_data"}, str, strArr, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_data");
                if (columnIndex >= 0) {
                    return cursor.getString(columnIndex);
                }
            }
            return null;
        } catch (Exception e) {
            Tools.log("getDataColumn " + e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Opens a picker for any image type, and the result URI comes back in the Intent's data. The
     * request code passed here should not be 2 or 5, because handleResult treats those as camera
     * results.
     */
    public static void openGallery(Activity activity, int i) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i)}, null, changeQuickRedirect, true, 92, new Class[]{Activity.class, int.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, i);
    }

    /**
     * Receives the compression outcome for one image and carries the EXIF rotation measured before
     * compression, so the compressed file can be turned upright afterwards.
     */
    private class CompressResultHandler implements CompressImage.CompressListener {
        public ChangeQuickRedirect changeQuickRedirect;
        private int rotationDegrees;

        CompressResultHandler(int i) {
            this.rotationDegrees = i;
        }

        @Override
        public void onCompressFailed(ArrayList<TImage> arrayList, String str) {
            if (PatchProxy.proxy(new Object[]{arrayList, str}, this, changeQuickRedirect, false, 104, new Class[]{ArrayList.class, String.class}, void.class).isSupported) {
                return;
            }
            DragUtils.showToast(Tools.getString(R.string.cc_saas_pic_upload_error));
        }

        @Override
        public void onCompressSuccess(ArrayList<TImage> arrayList) {
            if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 103, new Class[]{ArrayList.class}, void.class).isSupported) {
                return;
            }
            OutputStream stream = null;
            try {
                // compressAndSend submits a one-element list, and only its first entry is read
                // here.
                File file = new File(arrayList.get(0).getCompressPath());
                final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // A file that cannot be decoded is turned into an exception so that it reaches the
                // upload-error toast below.
                if (bitmap == null) {
                    throw new IOException("decode failed");
                }
                Bitmap shown = bitmap;
                // rotate the compressed image back to upright and overwrite the file
                if (rotationDegrees != 0 && bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(rotationDegrees, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
                    Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    file.deleteOnExit();
                    stream = new BufferedOutputStream(new FileOutputStream(file));
                    rotated.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.close();
                    bitmap.recycle();
                    shown = rotated;
                }
                // Dimensions come from the rotated bitmap, so a 4000x3000 image with 90 degrees of
                // rotation is reported as 3000 wide and 4000 high.
                final int width = shown.getWidth();
                final int height = shown.getHeight();
                // In both upload outcomes the file at CAMERA_FILE_PATH is removed. Success then
                // passes the URL and size to the callback, and failure toasts the message.
                ImageUploader.uploadPic(file, new CCAtlasCallBack() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onUploadSuccess(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 105, new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        File cameraFile = new File(CAMERA_FILE_PATH);
                        if (cameraFile.exists()) {
                            cameraFile.delete();
                        }
                        ImageSelectHelper.this.callback.onImageReady(url, width, height);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 106, new Class[]{int.class, String.class}, void.class).isSupported) {
                            return;
                        }
                        File cameraFile = new File(CAMERA_FILE_PATH);
                        if (cameraFile.exists()) {
                            cameraFile.delete();
                        }
                        DragUtils.showToast(s);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onUploadSuccess((String) o);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                DragUtils.showToast(Tools.getString(R.string.cc_saas_pic_upload_error));
            } finally {
                // The list is cleared and any open stream closed whether or not the decode, the
                // rotation or the upload setup succeeded.
                arrayList.clear();
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Starts the system camera with the output extra pointing at CAMERA_FILE_PATH, so the photo
     * lands in that fixed file. The caller should use request code 2 or 5 so that handleResult
     * reads that file rather than the Intent.
     */
    public static void openCamera(Activity activity, int i) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i)}, null, changeQuickRedirect, true, 93, new Class[]{Activity.class, int.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(new File(CAMERA_FILE_PATH)));
        activity.startActivityForResult(intent, i);
    }

    private void handleResult(Activity activity, int i, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i), intent}, this, changeQuickRedirect, false, 94, new Class[]{Activity.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        // Camera codes read the fixed file. Any other code needs a non-null Intent, and a null
        // Intent for those codes returns quietly with no toast.
        if (i == 2 || i == 5) {
            try {
                compressAndSend(activity, CAMERA_FILE_PATH, getImageDegree(CAMERA_FILE_PATH));
            } catch (IOException unused) {
                DragUtils.showToast(Tools.getString(R.string.cc_saas_pic_load_error));
            }
        } else if (intent != null) {
            try {
                Uri data = intent.getData();
                if (data == null) {
                    DragUtils.showToast(Tools.getString(R.string.cc_saas_pic_load_error));
                } else {
                    String pathFromUri = getPathFromUri(activity, data);
                    if (!TextUtils.isEmpty(pathFromUri)) {
                        compressAndSend(activity, pathFromUri, getImageDegree(pathFromUri));
                    } else {
                        DragUtils.showToast(Tools.getString(R.string.cc_saas_pic_load_error));
                    }
                }
            } catch (IOException unused2) {
                DragUtils.showToast(Tools.getString(R.string.cc_saas_pic_load_error));
            }
        }
    }

    /**
     * Wraps the file in a one-element list and starts compression with a handler that remembers
     * the rotation i. A missing file does nothing at all, while any exception during setup shows
     * the send-error toast.
     */
    private void compressAndSend(Activity activity, String str, int i) {
        if (PatchProxy.proxy(new Object[]{activity, str, new Integer(i)}, this, changeQuickRedirect, false, 102, new Class[]{Activity.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        try {
            ArrayList<TImage> arrayList = new ArrayList<>();
            File file = new File(str);
            if (file.exists()) {
                arrayList.add(TImage.of(file.getAbsolutePath(), TImage.FromType.OTHER));
                CompressImageImpl.of(activity, this.compressConfig, arrayList, new CompressResultHandler(i)).compress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DragUtils.showToast(Tools.getString(R.string.cc_saas_pic_send_error));
        }
    }

    /**
     * Converts the EXIF orientation tag to degrees: 3 gives 180, 6 gives 90 and 8 gives 270. Every
     * other value gives 0, including the default 1 used when the tag is absent. An empty path or a
     * missing file also gives 0, and an IOException from reading the file is passed to the caller.
     */
    private int getImageDegree(String str) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 101, new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return 0;
        } else {
            if (!new File(str).exists()) {
                return 0;
            }
            int attributeInt = new ExifInterface(str).getAttributeInt("Orientation", 1);
            if (attributeInt == 3) {
                return 180;
            }
            if (attributeInt != 6) {
                return attributeInt != 8 ? 0 : 270;
            }
            return 90;
        }
    }

    /**
     * The four authority checks below compare the URI's authority with a fixed provider name, and
     * their answers decide which branch getPathFromUri takes.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 96, new Class[]{Uri.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 97, new Class[]{Uri.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 98, new Class[]{Uri.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 99, new Class[]{Uri.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
