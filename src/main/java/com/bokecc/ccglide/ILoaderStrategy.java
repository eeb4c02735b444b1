/*
 * A pluggable image loader: implementers load one image as the given LoaderOptions describe.
 */
package com.bokecc.ccglide;

/**
 * 图片加载策略：按LoaderOptions加载图片。
 */
public interface ILoaderStrategy {
    void loadImage(LoaderOptions options);
}
