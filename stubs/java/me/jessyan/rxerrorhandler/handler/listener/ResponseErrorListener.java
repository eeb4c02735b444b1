// Small stand-in for the unserved RxErrorHandler library (me.jessyan.rxerrorhandler): the app's handler of failed requests.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
