/*
 * Loads a full-screen video ad as soon as it is constructed and shows it automatically once its
 * video is cached. loadInterstitialFullAd may show a waiting dialog, builds the request and
 * rebuilds both listeners before each request. The load listener stores the ad, retries on error
 * and calls showInterstitialFullAd from the cached callback. The interaction listener dismisses
 * the dialog and reports the show eCPM and bar clicks. The activity, handler, failure count,
 * stored ad and dialog are shared by all these callbacks.
 */
package com.cysarix.phoneclone.util;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.cysarix.phoneclone.dialog.ToastChaPinDialog;
import com.cysarix.phoneclone.network.util.HuichuanEventUtils;

public class ChaPinFactory {
    private final String TAG;
    private Activity mActivity;
    private Handler mHandler;
    private String mAdUnitId;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private int count;//加载失败的次数
    private ToastChaPinDialog mDialog;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;

    public ChaPinFactory(Activity activity, int source) {
        mActivity = activity;
        mHandler = new Handler();
        TAG = "gomore_chapin" + mActivity.getClass().getName();
        mAdUnitId = AdUnitUtils.getChapingUnit(source);
        // Loading starts right away, with no delay, so AdUnitUtils must already hold its config.
        gomoreChapingGuangGao();
    }

    /**
     * 插屏广告
     */
    private void gomoreChapingGuangGao() {
        loadInterstitialFullAd(true);
    }


    /**
     * 加载插屏全屏视频广告
     */
    private void loadInterstitialFullAd(boolean isFirstLoad) {
        // Read through the boolean getData overload, so this ad key reads false whenever the
        // stored IS_LOOK_XIEYI_BOOL flag is true.
        boolean forceLoadAD = CommonDataCacheUtils.getData(CommonDataKey.FORCELOADAD_BOOL, false);
        // Only the constructor's request passes true; retries pass false, so a second dialog is
        // never opened over the first.
        if (forceLoadAD && isFirstLoad) {
            mDialog = new ToastChaPinDialog(mActivity);
            mDialog.show();
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setOrientation(1)//竖屏
                .build();
        TTAdNative mTTAdNative = GuangGaoManagerHolder.get().createAdNative(mActivity);
        // Builds new listener objects on every request, retries included; count lives in the
        // factory, so it keeps growing across them.
        initListeners();
        //请求广告，调用load广告接口加载广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    /**
     * 展示插屏全屏视频广告
     */
    private void showInterstitialFullAd() {
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //在获取到广告后展示
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(mActivity);
    }


    private void initListeners() {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {


            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "InterstitialFull onError code = " + code + " msg = " + message);
                // Retries wait count seconds (1 s, 2 s, then 3 s), so there are at most four
                // requests. After that nothing more happens; the waiting dialog is dismissed in
                // onAdShow or onDestroy, else it closes itself after 6 s.
                count++;//失败重试，最多重试3次
                if (count < 4) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                loadInterstitialFullAd(false);
                            }
                        }
                    }, count * 1000);

                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                // Loading alone only stores the ad; showing waits for the cached callback.
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                // The cached callback that carries the ad stores it again and shows it at once;
                // the no-argument cached callback only logs.
                mTTFullScreenVideoAd = ad;
                showInterstitialFullAd();
            }
        };


        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "InterstitialFull onAdShow");
                // The waiting dialog from the first request closes as soon as an ad is shown.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Reports the shown eCPM with INVALIDDATA and the value 2 only when both the
                // mediation manager and its eCPM info are present.
                MediationBaseManager mediationBaseManager = mTTFullScreenVideoAd.getMediationManager();
                if (mediationBaseManager != null) {
                    // 该广告的展示价格信息
                    MediationAdEcpmInfo mediationAdEcpmInfo = mediationBaseManager.getShowEcpm();
                    if (mediationAdEcpmInfo != null) {
                        HuichuanEventUtils.doAdReport(HuichuanEventUtils.INVALIDDATA,
                                2,
                                mediationAdEcpmInfo.getEcpm());
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
                // Bar clicks are reported with 3, INVALIDDATA and an empty string, with no eCPM.
                HuichuanEventUtils.doAdReport(3
                        , HuichuanEventUtils.INVALIDDATA, "");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "InterstitialFull onAdClose");
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }

        };

    }

    /**
     * Dismisses a waiting dialog still showing, and releases the ad through its mediation manager
     * if one is present.
     */
    public void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }
}
