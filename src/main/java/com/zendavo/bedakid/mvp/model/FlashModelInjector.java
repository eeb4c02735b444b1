/*
 * Static setters for FlashModel's package-private Gson and Application fields, usable only from
 * the same package.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class FlashModelInjector {

  public static void injectApplication(FlashModel instance, Application application) {
    instance.application = application;
  }

  public static void injectGson(FlashModel instance, Gson gson) {
    instance.gson = gson;
  }
}
