/*
 * Runs a LoaderOptions request through Glide. loadImage picks a RequestManager from the first
 * non-null host, chooses the decoded type and passes the builder to buildRequestBuilder. That
 * method picks one source, applies placeholder, error, fit-center, thumbnail and listener
 * settings, and starts the load into one target. Each choice is a fixed priority chain, so when
 * several fields are set only the first in its chain counts.
 */
package com.bokecc.ccglide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide 策略的实现
 *
 */
public class GlideLoader implements ILoaderStrategy {
    /**
     * 设置请求参数
     */
    private void buildRequestBuilder(RequestBuilder requestBuilder, final LoaderOptions options) {
        // Source priority is bitmap, drawable, url, uri, file, then resource id. For example, if
        // both a url and drawableResId are set, the url is loaded and the id is ignored.
        RequestBuilder loadedBuilder = null;
        if (options.bitmap != null) {
            loadedBuilder = requestBuilder.load(options.bitmap);
        } else if (options.drawable != null) {
            loadedBuilder = requestBuilder.load(options.drawable);
        } else if (options.url != null) {
            loadedBuilder = requestBuilder.load(options.url);
        } else if (options.uri != null) {
            loadedBuilder = requestBuilder.load(options.uri);
        } else if (options.file != null) {
            loadedBuilder = requestBuilder.load(options.file);
        } else if (options.drawableResId != 0) {
            loadedBuilder = requestBuilder.load(Integer.valueOf(options.drawableResId));
        }
        // With no source set (all null and resId 0), nothing is loaded and no listener fires.
        if (loadedBuilder == null) {
            return;
        }
        requestBuilder = loadedBuilder;

        RequestOptions requestOptions = new RequestOptions();

        // A resource id takes precedence over a Drawable, and 0 means unset, so placeholder(0)
        // leaves any placeholder Drawable in effect.
        if (options.placeholderResId != 0) {
            requestOptions = requestOptions.placeholder(options.placeholderResId);
        } else if (options.placeholder != null) {
            requestOptions = requestOptions.placeholder(options.placeholder);
        }
        if (options.errorResId != 0) {
            requestOptions = requestOptions.error(options.errorResId);
        } else if (options.error != null) {
            requestOptions = requestOptions.error(options.error);
        }
        if (options.fitCenter) {
            requestOptions = requestOptions.fitCenter();
        }
        requestBuilder = requestBuilder.apply(requestOptions);
        // -1 is the unset value from LoaderOptions. Any other value, such as 0.1f, adds a
        // thumbnail request at that fraction of the full size.
        if (options.thumbnail != -1f) {
            requestBuilder = requestBuilder.thumbnail(options.thumbnail);
        }
        if (options.drawableRequestListener != null) {
            requestBuilder = requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable final GlideException errorParam, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                    // The exception can be null, so the listener then gets null instead of a cause
                    // list. Returning true tells Glide the event is handled, so the target's own
                    // callback is skipped.
                    if (errorParam == null) {
                        return options.drawableRequestListener.onLoadFailed(null);
                    }
                    return options.drawableRequestListener.onLoadFailed(errorParam.getCauses());
                }

                @Override
                public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                    return options.drawableRequestListener.onResourceReady(resource);
                }
            });
        }
        // Target priority is ImageView, then bitmap callback, then preload. into() or preload() is
        // what starts the request, so if none of the three is set, the built request is never
        // started.
        if (options.targetView != null) {
            requestBuilder.into(options.targetView);
        } else if (options.bitmapTargetListener != null) {
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable final Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable final Drawable errorDrawable) {
                    // The super call keeps CustomTarget's default failure handling, and the
                    // listener receives no error details.
                    super.onLoadFailed(errorDrawable);
                    options.bitmapTargetListener.onLoadFailed();
                }

                @Override
                public void onResourceReady(@NonNull final Bitmap resource, @Nullable final Transition<? super Bitmap> transition) {
                    options.bitmapTargetListener.onResourceReady(resource);
                }
            });
        } else if (options.preload) {
            // Fetches the resource into Glide's cache without displaying it.
            requestBuilder.preload();
        }
    }

    @Override
    public void loadImage(LoaderOptions options) {
        RequestBuilder requestBuilder = null;
        RequestManager requestManager = null;
        // Host priority is context, activity, fragmentActivity, then fragment. Each LoaderOptions
        // constructor sets just one of these, and if none is set the method returns without
        // loading.
        if (options.context != null) {
            requestManager = Glide.with(options.context);
        } else if (options.activity != null) {
            requestManager = Glide.with(options.activity);
        } else if (options.fragmentActivity != null) {
            requestManager = Glide.with(options.fragmentActivity);
        } else if (options.fragment != null) {
            requestManager = Glide.with(options.fragment);
        }
        if (requestManager == null) {
            return;
        }
        // asBitmap wins over asGif when both are set. With neither set, the result is decoded to a
        // Drawable.
        if (options.asBitmap) {
            requestBuilder = requestManager.asBitmap();
        } else if (options.asGif) {
            requestBuilder = requestManager.asGif();
        } else {
            requestBuilder = requestManager.asDrawable();
        }
        buildRequestBuilder(requestBuilder, options);
    }
}
