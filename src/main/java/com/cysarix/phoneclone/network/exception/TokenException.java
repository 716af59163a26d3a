package com.cysarix.phoneclone.network.exception;

import com.hjq.http.exception.HttpException;

/**
 * Raised when the server reports that the login token is no longer valid.
 */
public final class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }
}
