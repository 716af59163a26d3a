/*
 * Part of the plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad service is
 * not rebuilt here. It starts, loads at once, shows a blank view, and a full-screen, reward or
 * splash ad ends as soon as it is shown. See README.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
