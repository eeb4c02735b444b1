/*
 * Static setters for BookExerciseModel's package-private Gson and Application fields; sharing the
 * package is what lets them assign those fields.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class BookExerciseModelInjector {

  public static void injectApplication(BookExerciseModel instance, Application application) {
    instance.application = application;
  }

  public static void injectGson(BookExerciseModel instance, Gson gson) {
    instance.gson = gson;
  }
}
