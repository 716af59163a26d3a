/*
 * Part of the stand-in for EasyHttp 11.8 (com.hjq.http), which no registry here serves; OkHttp
 * does the HTTP. See README.
 */
package com.hjq.http.model;

public enum BodyType {
    /** the request object's fields as a form */
    FORM,
    /** the request object as JSON */
    JSON
}
