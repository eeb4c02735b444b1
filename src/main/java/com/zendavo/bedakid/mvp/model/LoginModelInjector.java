/*
 * Static setters for LoginModel's package-private Gson and Application fields, reachable because
 * they share the package.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class LoginModelInjector {

  public static void injectApplication(LoginModel instance, Application application) {
    instance.application = application;
  }

  public static void injectGson(LoginModel instance, Gson gson) {
    instance.gson = gson;
  }
}
