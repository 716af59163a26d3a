/*
 * Part of the plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad service is
 * not rebuilt here. It starts, loads at once, shows a blank view, and a full-screen, reward or
 * splash ad ends as soon as it is shown. See README.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A splash ad: a blank view that closes as soon as it is attached to a window. */
public final class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final View mView;
    private SplashAdListener mListener;

    CSJSplashAd(Context context) {
        mView = new View(context);
        mView.setBackgroundColor(Color.WHITE);
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mListener != null) {
                    mListener.onSplashAdShow(CSJSplashAd.this);
                }
                TTAdNative.MAIN.post(() -> {
                    if (mListener != null) {
                        mListener.onSplashAdClose(CSJSplashAd.this, 1);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    public View getSplashView() {
        return mView;
    }
}
