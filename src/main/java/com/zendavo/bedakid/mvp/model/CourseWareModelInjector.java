/*
 * Static setters for CourseWareModel's package-private Gson and Application fields; they work
 * because both classes share a package.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class CourseWareModelInjector {

  public static void injectApplication(CourseWareModel instance, Application application) {
    instance.application = application;
  }

  public static void injectGson(CourseWareModel instance, Gson gson) {
    instance.gson = gson;
  }
}
