// Stand-in for the classroom SDK's HTTP helper (com.classroomsdk, not available): a request's answer.
package com.classroomsdk.http;

import org.json.JSONObject;

public interface ResponseCallBack {

    void success(int statusCode, JSONObject response);

    void failure(int statusCode, Throwable throwable, JSONObject errorResponse);
}
