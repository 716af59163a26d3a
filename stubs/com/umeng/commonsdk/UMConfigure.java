/*
 * Plain stand-in for Umeng's UMConfigure (com.umeng.commonsdk): this host has no advertising id
 * provider, so the OAID asked for is always empty, and the answer always comes back.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class UMConfigure {

    private UMConfigure() {
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid("");
    }
}
