/*
 * Reports an async result as success data, failure code, error or completion.
 */
package com.cysarix.phoneclone.base;

public interface Callback<T> {
    void onSuccess(final T data);

    void onFailure(final String code);

    void onError();

    void onComplete();
}
