/*
 * Part of the stand-in for EasyHttp 11.8 (com.hjq.http), which no registry here serves; OkHttp
 * does the HTTP. See README.
 */
package com.hjq.http.listener;

/** Called on the main thread; the type argument is what the answer is parsed into. */
public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
