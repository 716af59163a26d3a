/*
 * Signals a change in selection without passing what changed.
 */
package com.cysarix.phoneclone.callback;

public interface FileSelectCallBack {
    void onHasSelectChange();
}
