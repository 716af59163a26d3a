package com.cysarix.phoneclone.network.model;

import okhttp3.Headers;

/**
 * The server's answer: a business code (200 is success), a message and the data. The headers are
 * attached after parsing and are not part of the JSON.
 */
public class HttpData<T> {

    /** The business code the server gives when the login token is no longer valid. */
    private static final int CODE_TOKEN_FAILURE = 401;

    private int code;
    private String message;
    private T data;
    private transient Headers headers;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public boolean isRequestSuccess() {
        return code == 200;
    }

    public boolean isTokenFailure() {
        return code == CODE_TOKEN_FAILURE;
    }
}
