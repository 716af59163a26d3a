/*
 * View contract for presenters: errors, loading state, toasts and a context.
 */
package com.cysarix.phoneclone.base;

import android.content.Context;

public interface IBaseView {
    void showErr();

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    Context getContext();
}
