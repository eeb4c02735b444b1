/*
 * Stand-in for the TakePhoto library's compressor: each picture is scaled so that its longest side
 * is at most the configured number of pixels and written as a JPEG into the app's cache.
 */
package com.jph.takephoto.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jph.takephoto.model.TImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CompressImageImpl implements CompressImage {
    private final Context context;
    private final CompressConfig config;
    private final ArrayList<TImage> images;
    private final CompressListener listener;

    private CompressImageImpl(Context context, CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
        this.context = context;
        this.config = config;
        this.images = images;
        this.listener = listener;
    }

    public static CompressImage of(Context context, CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
        return new CompressImageImpl(context, config, images, listener);
    }

    @Override
    public void compress() {
        // Here all the work runs on the calling thread, and the listener has been called before
        // compress() returns; TakePhoto compresses in the background. An empty list reports
        // success here, but TakePhoto reports it as a failure.
        try {
            for (TImage image : images) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(image.getOriginalPath(), bounds);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > config.getMaxPixel()) {
                    options.inSampleSize *= 2;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(image.getOriginalPath(), options);
                if (bitmap == null) {
                    listener.onCompressFailed(images, "cannot decode " + image.getOriginalPath());
                    return;
                }
                File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream stream = new FileOutputStream(out);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                stream.close();
                image.setCompressPath(out.getAbsolutePath());
            }
            listener.onCompressSuccess(images);
        } catch (IOException e) {
            listener.onCompressFailed(images, e.getMessage());
        }
    }
}
