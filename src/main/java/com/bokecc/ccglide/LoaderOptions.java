/*
 * Mutable builder holding every setting for one image request as public fields. Configuration
 * methods set a single field and return this for chaining. into(ImageView),
 * into(BitmapTargetListener) and preload() are terminal: each records its target and passes the
 * whole object to CCGlide.loadOptions. Setters never clear competing fields, so calling two load
 * overloads leaves both set, and the loader's priority order decides which one is used.
 */
package com.bokecc.ccglide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bokecc.ccglide.listener.BitmapTargetListener;
import com.bokecc.ccglide.listener.DrawableRequestListener;

import java.io.File;

@SuppressWarnings("UnusedReturnValue")
public class LoaderOptions {

    /**
     * 加载资源的策略
     */
    public ILoaderStrategy loader;

    /**
     * 占位图 Drawable
     */
    public Drawable placeholder;

    /**
     * 占位图 resId
     */
    @DrawableRes
    public int placeholderResId;

    /**
     * 错误占位图 Drawable
     */
    public Drawable error;

    /**
     * 错误占位图 resId
     */
    @DrawableRes
    public int errorResId;

    /**
     * 支持载入Bitmap
     */
    public boolean asBitmap;

    /**
     * Fragment
     */
    public Fragment fragment;

    /**
     * Activity
     */
    public Activity activity;

    /**
     * Context
     */
    public Context context;

    /**
     * FragmentActivity
     */
    public FragmentActivity fragmentActivity;

    /**
     * 支持载入gif
     */
    public boolean asGif;

    /**
     * 图片url 如果是网络地址，需要带有 http:// or https:// 字样。
     */
    public String url;

    /**
     * 图片url uri
     */
    public Uri uri;

    /**
     * 本地图片的File
     */
    public File file;

    /**
     * 本地图片的资源ID
     */
    @DrawableRes
    public int drawableResId;

    /**
     * 本地图片的Bitmap
     */
    public Bitmap bitmap;

    /**
     * 本地图片的Drawable
     */
    public Drawable drawable;

    /**
     * DrawableRequestListener
     */
    public DrawableRequestListener drawableRequestListener;

    /**
     * 需要加载到的imageview
     */
    public ImageView targetView;

    /**
     * 需要加载到BitmapTargetListener
     */
    public BitmapTargetListener bitmapTargetListener;

    /**
     * 预加载
     */
    public boolean preload;

    /**
     * 0-1.0
     */
    public float thumbnail = -1;

    /**
     * 缩放
     */
    public boolean fitCenter;

    /**
     * Each constructor fills one host field, which GlideLoader uses to pick its Glide request
     * manager. The other three host fields stay null.
     */
    public LoaderOptions(Context context) {
        this.context = context;
    }

    public LoaderOptions(Activity activity) {
        this.activity = activity;
    }

    public LoaderOptions(Fragment fragment) {
        this.fragment = fragment;
    }

    public LoaderOptions(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Only sets a flag. GlideLoader checks it before asGif, so calling both still produces a
     * bitmap request.
     */
    public LoaderOptions asBitmap() {
        asBitmap = true;
        return this;
    }

    public LoaderOptions asGif() {
        asGif = true;
        return this;
    }

    /**
     * 0 counts as unset, so error(0) falls back to any error Drawable that was set.
     */
    public LoaderOptions error(@DrawableRes int resourceId) {
        errorResId = resourceId;
        return this;
    }

    public LoaderOptions error(Drawable drawable) {
        error = drawable;
        return this;
    }

    public LoaderOptions fitCenter() {
        fitCenter = true;
        return this;
    }

    public LoaderOptions listener(DrawableRequestListener drawableRequestListener) {
        this.drawableRequestListener = drawableRequestListener;
        return this;
    }

    /**
     * A resource id is the lowest-priority source. It is used only when bitmap, drawable, url, uri
     * and file are all null.
     */
    public LoaderOptions load(@DrawableRes int resId) {
        drawableResId = resId;
        return this;
    }

    public LoaderOptions load(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public LoaderOptions load(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public LoaderOptions load(Uri uri) {
        this.uri = uri;
        return this;
    }

    public LoaderOptions load(File file) {
        this.file = file;
        return this;
    }

    /**
     * A url has priority over uri, file and resId, but not over bitmap or drawable.
     */
    public LoaderOptions load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Overrides the global strategy for this request only. Null keeps the global default.
     */
    public LoaderOptions loader(ILoaderStrategy loader) {
        this.loader = loader;
        return this;
    }

    public LoaderOptions placeholder(@DrawableRes int resourceId) {
        placeholderResId = resourceId;
        return this;
    }

    public LoaderOptions placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    /**
     * Any value other than the initial -1 enables a thumbnail, for example 0.25f for a
     * quarter-size preview.
     */
    public LoaderOptions thumbnail(float thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    /**
     * Sets the target and starts loading. An ImageView target takes precedence over a bitmap
     * listener or preload flag already set on the same object.
     */
    public void into(ImageView imageView) {
        targetView = imageView;
        CCGlide.loadOptions(this);
    }

    /**
     * Used only when no ImageView target is set. The bitmap is delivered to the listener instead
     * of being displayed.
     */
    public void into(BitmapTargetListener bitmapTargetListener) {
        this.bitmapTargetListener = bitmapTargetListener;
        CCGlide.loadOptions(this);
    }

    /**
     * Lowest-priority terminal call. If this object already has an ImageView or bitmap listener,
     * that target is loaded instead of a plain preload.
     */
    public void preload() {
        preload = true;
        CCGlide.loadOptions(this);
    }
}
