package com.cysarix.phoneclone.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the ad SDK: init with the app id from the ad config, then start, then get its manager.
 */
public class GuangGaoManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(AdUnitUtils.getADId())
                .build());
    }

    public static void start(Context context, TTAdSdk.Callback callback) {
        TTAdSdk.start(callback);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
