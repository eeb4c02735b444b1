/*
 * Reports a bitmap load: failure without detail, or the loaded bitmap.
 */
package com.bokecc.ccglide.listener;

import android.graphics.Bitmap;

/**
 * 图片加载回调。
 */
public interface BitmapTargetListener {

    void onLoadFailed();

    void onResourceReady(Bitmap bitmap);
}
