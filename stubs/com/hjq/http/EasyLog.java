/*
 * Part of the stand-in for EasyHttp 11.8 (com.hjq.http), which no registry here serves; OkHttp
 * does the HTTP. See README.
 */
package com.hjq.http;

import android.util.Log;

import com.hjq.http.request.HttpRequest;

public final class EasyLog {

    private static final String TAG = "EasyHttp";

    private EasyLog() {
    }

    public static void printLog(HttpRequest<?> request, String log) {
        Log.d(TAG, log);
    }

    public static void printJson(HttpRequest<?> request, String json) {
        Log.d(TAG, json);
    }
}
