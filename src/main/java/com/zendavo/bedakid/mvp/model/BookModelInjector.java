/*
 * Static setters for BookModel's package-private Gson and Application fields, which they can reach
 * only from the same package.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class BookModelInjector {

  public static void injectApplication(BookModel instance, Application application) {
    instance.application = application;
  }

  public static void injectGson(BookModel instance, Gson gson) {
    instance.gson = gson;
  }
}
