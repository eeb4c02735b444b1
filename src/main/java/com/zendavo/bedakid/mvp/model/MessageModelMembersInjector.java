/*
 * Sets a MessageModel's gson and application fields by direct assignment. The two calls are
 * independent, and each overwrites whatever the field held.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import dagger.MembersInjector;

public final class MessageModelMembersInjector {
  public static void injectGson(MessageModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(MessageModel instance, Application application) {
    instance.application = application;
  }
}
