/*
 * Loads one banner ad through the mediation SDK into a caller-supplied container and keeps it
 * there. The constructor schedules loadBannerAd one second later on a Handler. The load callback
 * either retries with growing delays or passes the first returned ad to bindAdListener, which
 * wires the click, show, render and dislike callbacks and then puts the ad view into the
 * container. The container, the handler and the retry count are shared by all these callbacks, and
 * onDestroy stops pending loads and releases the ad.
 */
package com.cysarix.phoneclone.util;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.cysarix.phoneclone.network.util.HuichuanEventUtils;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class BannerFactory {
    private final String TAG;
    private Activity mActivity;
    private TTNativeExpressAd mTTAd;
    private ViewGroup mExpressContainer;
    private TTAdNative mTTAdNative;
    private String mBannerAdUnitId;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the factory, which must have one; the first load and every retry run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Counts failed requests; it is never reset, so the retry limit covers the whole life of this
     * instance.
     */
    private int count;

    public BannerFactory(Activity activity, ViewGroup container, int source) {
        mExpressContainer = container;
        mActivity = activity;
        TAG = "gomore_banner" + mActivity.getClass().getName();
        // Read once here, which requires AdUnitUtils.initAdConfig to have run first.
        mBannerAdUnitId = AdUnitUtils.getBannerUnit(source);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        }, 1000L);

    }

    /**
     * 加载横幅广告
     */
    private void loadBannerAd() {
        // A fresh loader is created from the activity on every attempt, retries included.
        mTTAdNative = GuangGaoManagerHolder.get().createAdNative(mActivity);
        GuangGaoManagerHolder.get().requestPermissionIfNecessary(mActivity);
        // Clears whatever the container held, so each attempt starts from an empty slot.
        mExpressContainer.removeAllViews();
        // The requested image size is the full screen width by two thirds of it; with a 1080-pixel
        // width the height is 1080*2/3 = 720, and integer division drops any remainder.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mBannerAdUnitId)
                .setAdCount(1) //请求广告数量
                .setImageAcceptedSize(ScreenUtils.getScreenSize(mActivity)[0],ScreenUtils.getScreenSize(mActivity)[0]*2/3)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                .setAutoPlayMuted(true)//广点通视频是否静音
                                .setAutoPlayPolicy(1)//广点通自动播放策略
                                .build())
                        .setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder().//百度下载二次确认框样式
                                downloadAppConfirmPolicy(2)//百度设置二次确认
                                .build())
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)//百度视频流量相关设置
                        .setExtraObject("key_gdt_min_video_duration", 1000)//广点通视频最小时长
                        .setExtraObject("key_gdt_max_video_duration", 2000)//广点通视频最大时长
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)//广点通下载二次确认设置
                        .build())
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "banner onError: code=" + code + "  message=" + message);
                mExpressContainer.removeAllViews();
                count++;//失败重试，最多重试3次
                // The delay grows with count: 1 s after the first failure, 2 s after the second, 3
                // s after the third, so at most four requests in all; the activity check skips a
                // retry once the screen is finishing.
                if (count < 4) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mActivity!=null&&!mActivity.isFinishing()){
                                loadBannerAd();
                            }
                        }
                    }, count * 1000);

                } else {
                    // After the fourth failure the container is emptied once more, posted to run
                    // on its own UI thread.
                    mExpressContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            mExpressContainer.removeAllViews();
                        }
                    });
                }
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad=true");
                // A null or empty result returns without retrying and without touching count.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Only the first ad is used, with a slide interval of 30 * 1000 ms; any further
                // ads in the list are ignored.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);


            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        Log.d(TAG, "bindAdListener: 111");
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e("ExpressView", "----banner onAdClicked");
                //点击后移除广告布局
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("ExpressView", "----banner onAdShow");
                // Reads the show eCPM from mTTAd, the latest loaded ad, and reports it with
                // INVALIDDATA and the value 5 only when both the manager and the eCPM info exist.
                MediationBaseManager mediationBaseManager = mTTAd.getMediationManager();
                if (mediationBaseManager != null) {
                    // 该广告的展示价格信息
                    MediationAdEcpmInfo mediationAdEcpmInfo = mediationBaseManager.getShowEcpm();
                    if (mediationAdEcpmInfo != null) {
                        HuichuanEventUtils.doAdReport(HuichuanEventUtils.INVALIDDATA,
                                5,
                                mediationAdEcpmInfo.getEcpm());
                    }
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "----banner render fail:渲染失败 code=" + code + "   msg=" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "----banner render suc:");
            }
        });

        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Any dislike choice empties the container; only when enforce is true is it also
                // hidden with GONE, otherwise it stays visible but empty.
                mExpressContainer.removeAllViews();
                if (enforce) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {

            }
        });

        // Visibility is set back to VISIBLE because a dislike may have left the container GONE,
        // and old views are removed first so the container holds only this ad view.
        View adView = ad.getExpressAdView();
        if (adView != null && mExpressContainer != null) {
            mExpressContainer.setVisibility(View.VISIBLE);
            mExpressContainer.removeAllViews();
            mExpressContainer.addView(adView);
        }


    }

    /**
     * Drops a load still waiting to run and releases the loaded banner.
     */
    public void onDestroy() {
        // The null token removes every pending runnable on this handler, retry runnables included,
        // so nothing reloads after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
