/*
 * Part of the plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad service is
 * not rebuilt here. It starts, loads at once, shows a blank view, and a full-screen, reward or
 * splash ad ends as soon as it is shown. See README.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private final String mAppId;

    private TTAdConfig(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public static final class Builder {
        private String mAppId;

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(mAppId);
        }
    }
}
