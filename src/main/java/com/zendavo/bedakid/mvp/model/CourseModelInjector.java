/*
 * Static setters for CourseModel's package-private Gson and Application fields, reachable because
 * they share the package.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class CourseModelInjector {

  public static void injectApplication(CourseModel instance, Application application) {
    instance.application = application;
  }

  public static void injectGson(CourseModel instance, Gson gson) {
    instance.gson = gson;
  }
}
