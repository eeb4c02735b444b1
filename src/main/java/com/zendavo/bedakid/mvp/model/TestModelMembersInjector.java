/*
 * Assigns the gson and application fields of a TestModel directly. The calls are independent, and
 * each replaces any earlier value.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import dagger.MembersInjector;

public final class TestModelMembersInjector {
  public static void injectGson(TestModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(TestModel instance, Application application) {
    instance.application = application;
  }
}
