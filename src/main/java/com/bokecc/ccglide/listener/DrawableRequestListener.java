/*
 * Reports a drawable load: failure with its list of causes, or the drawable; both methods return a
 * boolean.
 */
package com.bokecc.ccglide.listener;

import android.graphics.drawable.Drawable;
import java.util.List;

/**
 * 图片加载回调。
 */
public interface DrawableRequestListener {

    boolean onLoadFailed(List<Throwable> e);

    boolean onResourceReady(Drawable resource);
}
