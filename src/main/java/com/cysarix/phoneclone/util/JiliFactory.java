package com.cysarix.phoneclone.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Loads and plays a reward video as soon as it is built. onStartLoad comes first, onEndLoad once
 * loading is over, and onAdFinish when the video closes, or straight after a failed load so the
 * flow behind the ad goes on. No callback arrives after onDestroy.
 */
public class JiliFactory {

    private final Activity mActivity;
    private JiLiAdCallBack mCallBack;

    public JiliFactory(Activity activity, int source, JiLiAdCallBack callBack) {
        mActivity = activity;
        mCallBack = callBack;
        callBack.onStartLoad();
        String unit;
        try {
            unit = AdUnitUtils.getJiliUnit(source);
        } catch (NullPointerException e) {
            // No ad config was loaded in this process: the load fails and the flow goes on.
            unit = "";
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unit)
                .setOrientation(1)
                .build();
        GuangGaoManagerHolder.get().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mCallBack != null) {
                    mCallBack.onEndLoad();
                    mCallBack.onAdFinish();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (mCallBack == null) {
                    return;
                }
                mCallBack.onEndLoad();
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClose() {
                        if (mCallBack != null) {
                            mCallBack.onAdFinish();
                        }
                    }
                });
                ad.showRewardVideoAd(mActivity);
            }
        });
    }

    public void onDestroy() {
        mCallBack = null;
    }

    public interface JiLiAdCallBack {
        void onStartLoad();

        void onEndLoad();

        void onAdFinish();
    }
}
