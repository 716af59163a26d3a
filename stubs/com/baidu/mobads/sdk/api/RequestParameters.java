/*
 * Plain stand-in for Baidu's RequestParameters (com.baidu.mobads.sdk.api), an ad network's setting
 * that the ad stand-in passes through its mediation. See README.
 */
package com.baidu.mobads.sdk.api;

public final class RequestParameters {

    private RequestParameters() {
    }

    public static final class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
