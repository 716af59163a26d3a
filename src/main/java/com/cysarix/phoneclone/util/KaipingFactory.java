package com.cysarix.phoneclone.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Loads a splash ad into the container as soon as it is built. When the splash unit gives no ad,
 * the fallback unit (BottomFullAD) is tried once before the load counts as failed. Callbacks run
 * on the main thread; none arrives after onDestroy.
 */
public class KaipingFactory {

    private final Activity mActivity;
    private final ViewGroup mContainer;
    private KaipingAdCallBack mCallBack;
    private boolean triedFallback;

    public KaipingFactory(Activity activity, ViewGroup container, KaipingAdCallBack callBack) {
        mActivity = activity;
        mContainer = container;
        mCallBack = callBack;
        String unit;
        try {
            unit = AdUnitUtils.getKaipingUnit();
        } catch (NullPointerException e) {
            // No ad config was loaded in this process: the load fails and the screen goes on.
            unit = "";
            triedFallback = true;
        }
        load(unit);
    }

    private void load(String unit) {
        int[] size = ScreenUtils.getScreenSize(mActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unit)
                .setImageAcceptedSize(size[0], size[1])
                .build();
        GuangGaoManagerHolder.get().createAdNative(mActivity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(int code, String message) {
                if (mCallBack == null) {
                    return;
                }
                if (!triedFallback) {
                    triedFallback = true;
                    load(AdUnitUtils.getKaipingDDUnit());
                } else {
                    mCallBack.onLoadFail();
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (mCallBack == null) {
                    return;
                }
                mCallBack.onLoadFinish();
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        if (mCallBack != null) {
                            mCallBack.onAdFinish();
                        }
                    }
                });
                mContainer.removeAllViews();
                mContainer.addView(ad.getSplashView());
            }
        }, 3500);
    }

    public void onDestroy() {
        mCallBack = null;
    }

    public interface KaipingAdCallBack {
        void onLoadFinish();

        void onLoadFail();

        void onAdFinish();
    }
}
