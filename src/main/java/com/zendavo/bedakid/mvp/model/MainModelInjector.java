/*
 * Static setters for MainModel's package-private Gson and Application fields, usable from the same
 * package.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class MainModelInjector {

  public static void injectApplication(MainModel instance, Application application) {
    instance.application = application;
  }

  public static void injectGson(MainModel instance, Gson gson) {
    instance.gson = gson;
  }
}
