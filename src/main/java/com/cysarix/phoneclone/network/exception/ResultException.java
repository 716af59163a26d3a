/*
 * Signals a response that parsed but reported a business failure, and keeps the parsed HttpData so
 * handlers can read its fields. RequestHandler throws it with the server's message, and the second
 * constructor also keeps a cause.
 */
package com.cysarix.phoneclone.network.exception;

import com.hjq.http.exception.HttpException;
import com.cysarix.phoneclone.network.model.HttpData;

public final class ResultException extends HttpException {

    /** 服务端返回的数据 */
    private final HttpData<?> mData;

    public ResultException(String message, HttpData<?> data) {
        super(message);
        this.mData = data;
    }

    public ResultException(String message, Throwable cause, HttpData<?> data) {
        super(message, cause);
        this.mData = data;
    }

    /**
     * @return 返回服务端返回的model数据
     */
    public HttpData<?> getHttpData() {
        return mData;
    }
}
