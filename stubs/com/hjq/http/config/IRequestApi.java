/*
 * Part of the stand-in for EasyHttp 11.8 (com.hjq.http), which no registry here serves; OkHttp
 * does the HTTP. See README.
 */
package com.hjq.http.config;

public interface IRequestApi {

    /** The path of the request, relative to the server address. */
    String getApi();
}
