/*
 * Runs the launch sequence: a full-screen splash, an agreement dialog while "fristopen_bool" reads
 * true, then a chain of server calls that fill the shared cache before the user moves on.
 * loadAdUnitData reads ad unit ids into AdConfigInfo; after the OAID lookup, loadData stores the
 * on/off switches, doReviewRecord may post a record, and an ad report is sent. When the
 * full-screen switch is on, the ad SDK starts and a splash ad is shown in fl_ad. Every failure,
 * and the end of the ad, leads to goToMainActivity, which picks either a second splash-ad screen
 * or MainActivity.
 */
package com.cysarix.phoneclone.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;
import com.cysarix.phoneclone.bean.AdConfigInfo;
import com.cysarix.phoneclone.bean.AdUnitBean;
import com.cysarix.phoneclone.bean.SwitchBean;
import com.cysarix.phoneclone.dialog.XieYiDialog;
import com.cysarix.phoneclone.network.api.AdUnitApi;
import com.cysarix.phoneclone.network.api.ReviewRecordApi;
import com.cysarix.phoneclone.network.api.SwitchApi;
import com.cysarix.phoneclone.network.model.HttpData;
import com.cysarix.phoneclone.network.util.HuichuanEventUtils;
import com.cysarix.phoneclone.util.AdUnitUtils;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.GuangGaoManagerHolder;
import com.cysarix.phoneclone.util.KaipingFactory;
import com.cysarix.phoneclone.util.Utils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.fl_ad)
    FrameLayout fl_ad;

    @BindView(R.id.gif_anim)
    GifImageView gif_anim;

    /**
     * Set only after the ad SDK starts successfully; otherwise null, hence the check in onDestroy.
     */
    private KaipingFactory kaipingFactory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //绑定
        ButterKnife.bind(this);
        // A changed version code resets is_look_xieyi to false (for example, stored 5 and
        // installed 6). The new code is stored right after, so the reset happens once per upgrade,
        // and on first install the default 0 also triggers it.
        int versionCode = Utils.getVersionCode(this);
        if (CommonDataCacheUtils.getData("version_code",0)!=versionCode){
            CommonDataCacheUtils.putData("is_look_xieyi",false);
        }
        CommonDataCacheUtils.putData("version_code",versionCode);
        showXieYiDialog();
    }

    private void showXieYiDialog() {
        // The default true makes a fresh install show the dialog; any result string from the
        // dialog continues the launch, whatever its value.
        if (CommonDataCacheUtils.getData("fristopen_bool", true)) {
            XieYiDialog xieYiDialog = new XieYiDialog(this);
            xieYiDialog.setDialogCallBack(new BaseDialog.DialogCallBack() {
                @Override
                public void onResult(String result) {
                    loadAdUnitData();
                }
            });
            xieYiDialog.show();
        } else {
            loadAdUnitData();
        }
    }

    /**
     * SDK callbacks are moved to the UI thread, because adInit builds views and goToMainActivity
     * starts activities.
     */
    private void initGuangGao() {
        GuangGaoManagerHolder.init(SplashActivity.this);
        GuangGaoManagerHolder.start(this, new TTAdSdk.Callback() {
            @Override
            public void success() {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adInit();
                    }
                });
            }

            @Override
            public void fail(int i, String s) {
                // Without the SDK there is no splash ad to wait for.
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToMainActivity();
                    }
                });
            }
        });

    }

    /**
     * Fetches the ad switches; a success stores them and then either starts the ad SDK or leaves,
     * and a failure leaves at once.
     */
    private void loadData() {
        EasyHttp.get(this).api(new SwitchApi()).request(new OnHttpListener<HttpData<List<SwitchBean>>>() {
            @Override
            public void onSucceed(HttpData<List<SwitchBean>> data) {
                if (data != null) {
                    if (data.getCode() == 200) {
                        // All twelve switches are reset to false first, so a flag missing from the
                        // reply ends up off instead of keeping an earlier value.
                        CommonDataCacheUtils.putData("FullScreenAD_bool", false);
                        CommonDataCacheUtils.putData("HomePageWindowA_bool", false);
                        CommonDataCacheUtils.putData("ProcessPageWindowB_bool", false);
                        CommonDataCacheUtils.putData("ConnectPageWindowD_bool", false);
                        CommonDataCacheUtils.putData("HomePageBannerA_bool", false);
                        CommonDataCacheUtils.putData("ConnectPageBannerB_bool", false);
                        CommonDataCacheUtils.putData("FilePageRewardA_bool", false);
                        CommonDataCacheUtils.putData("ConnectPageRewardB_bool", false);
                        CommonDataCacheUtils.putData("DoubleFullScreenAD_bool", false);
                        CommonDataCacheUtils.putData("ConnectPage_bool", false);
                        CommonDataCacheUtils.putData("ForceloadAD_bool", false);
                        CommonDataCacheUtils.putData("DoubleBackFullScreenAD_bool", false);
                        List<SwitchBean> switchBeans = data.getData();
                        // Only entries whose channel matches the one string are read. Later
                        // entries overwrite earlier ones that write the same key.
                        for (int i = 0; i < switchBeans.size(); i++) {
                            if (switchBeans.get(i).getChannel().equals("vivo")) {
                                if (switchBeans.get(i).getConfigCode().equals("FullScreenAD")) {
                                    CommonDataCacheUtils.putData("FullScreenAD_bool", switchBeans.get(i).isOpenFlag());
                                } else if (switchBeans.get(i).getConfigCode().equals("HomePageWindowA")) {
                                    CommonDataCacheUtils.putData("HomePageWindowA_bool", switchBeans.get(i).isOpenFlag());
                                } else if (switchBeans.get(i).getConfigCode().equals("ProcessPageWindowB")) {
                                    CommonDataCacheUtils.putData("ProcessPageWindowB_bool", switchBeans.get(i).isOpenFlag());
                                } else if (switchBeans.get(i).getConfigCode().equals("ConnectPageWindowD")) {
                                    CommonDataCacheUtils.putData("ConnectPageWindowD_bool", switchBeans.get(i).isOpenFlag());
                                }  else if (switchBeans.get(i).getConfigCode().equals("HomePageBannerA")) {
                                    // HomePageBannerA also sets ConnectPageBannerB_bool, and a
                                    // later ConnectPageBannerB entry overrides it; for example,
                                    // HomePageBannerA true followed by ConnectPageBannerB false
                                    // leaves the connect banner off.
                                    CommonDataCacheUtils.putData("HomePageBannerA_bool", switchBeans.get(i).isOpenFlag());
                                    CommonDataCacheUtils.putData("ConnectPageBannerB_bool", switchBeans.get(i).isOpenFlag());
                                }  else if (switchBeans.get(i).getConfigCode().equals("ConnectPageBannerB")) {
                                    CommonDataCacheUtils.putData("ConnectPageBannerB_bool", switchBeans.get(i).isOpenFlag());
                                }  else if (switchBeans.get(i).getConfigCode().equals("FilePageRewardA")) {
                                    CommonDataCacheUtils.putData("FilePageRewardA_bool", switchBeans.get(i).isOpenFlag());
                                }  else if (switchBeans.get(i).getConfigCode().equals("ConnectPageRewardB")) {
                                    CommonDataCacheUtils.putData("ConnectPageRewardB_bool", switchBeans.get(i).isOpenFlag());
                                }  else if (switchBeans.get(i).getConfigCode().equals("DoubleFullScreenAD")) {
                                    CommonDataCacheUtils.putData("DoubleFullScreenAD_bool", switchBeans.get(i).isOpenFlag());
                                }else if (switchBeans.get(i).getConfigCode().equals("ConnectPage")) {
                                    CommonDataCacheUtils.putData("ConnectPage_bool", switchBeans.get(i).isOpenFlag());
                                }else if (switchBeans.get(i).getConfigCode().equals("LeadDownloadPage")) {
                                    CommonDataCacheUtils.putData("ConnectPage_bool", switchBeans.get(i).isOpenFlag());
                                }else if (switchBeans.get(i).getConfigCode().equals("ForceloadAD")) {
                                    CommonDataCacheUtils.putData("ForceloadAD_bool", switchBeans.get(i).isOpenFlag());
                                }else if (switchBeans.get(i).getConfigCode().equals("DoubleBackFullScreenAD")) {
                                    CommonDataCacheUtils.putData("DoubleBackFullScreenAD_bool", switchBeans.get(i).isOpenFlag());
                                }
                            }
                        }
                        // The splash-ad path is taken only when FullScreenAD is on; returning here
                        // stops the goToMainActivity below from also firing.
                        if (CommonDataCacheUtils.getData("FullScreenAD_bool",false)){
                            initGuangGao();
                            return;
                        }

                    }
                }
                // Reached for null data, a non-200 code, or FullScreenAD off.
                goToMainActivity();
            }

            @Override
            public void onFail(Exception e) {
                goToMainActivity();
            }
        });

    }



    /**
     * Sets is_look_xieyi to true in two cases and never clears it: a launch intent with both
     * NEW_TASK and CLEAR_TOP, or any network using VPN transport. Otherwise the value set in
     * onCreate stays.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            int flags = intent.getFlags();
            // Both flags must be present; an intent with only NEW_TASK leaves the value unchanged.
            if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    CommonDataCacheUtils.putData("is_look_xieyi", true);
                }
            }
        }
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network[] networks = cm.getAllNetworks();
            boolean hasVpn = false;
            // Stops at the first network with VPN transport; networks whose capabilities come back
            // null are skipped.
            for (Network network : networks) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    hasVpn = true;
                    break;
                }
            }
            if (hasVpn) {
                //有VPN连接
                CommonDataCacheUtils.putData("is_look_xieyi", true);
            }
        }
    }

    /**
     * initData runs first so the flag is settled before doReviewRecord reads it. The chain is: ad
     * units, ad config, OAID, then switches, review record and report. A failed or non-200 answer
     * opens the main screen at once.
     */
    private void loadAdUnitData() {
        initData();
        EasyHttp.get(this).api(new AdUnitApi()).request(new OnHttpListener<HttpData<List<AdUnitBean>>>() {
            @Override
            public void onSucceed(HttpData<List<AdUnitBean>> data) {
                if (data != null) {
                    if (data.getCode() == 200) {
                        List<AdUnitBean> adUnitBeans = data.getData();
                        AdConfigInfo adConfigInfo = new AdConfigInfo();
                        // Entries of the matching channel fill the config; other codes are
                        // ignored, and a code absent from the reply leaves that field as
                        // AdConfigInfo first held it.
                        for (int i = 0; i < adUnitBeans.size(); i++) {
                            if (adUnitBeans.get(i).getChannel().equals("vivo")) {
                                if (adUnitBeans.get(i).getConfigCode().equals("csjID")) {
                                    adConfigInfo.setAdId(adUnitBeans.get(i).getCustomParam());
                                } else if (adUnitBeans.get(i).getConfigCode().equals("csjAppKey")) {
                                    adConfigInfo.setAdKey(adUnitBeans.get(i).getCustomParam());
                                } else if (adUnitBeans.get(i).getConfigCode().equals("BottomFullAD")) {
                                    adConfigInfo.setKaipingDDUnit(adUnitBeans.get(i).getCustomParam());
                                } else if (adUnitBeans.get(i).getConfigCode().equals("csjFullScreenAD")) {
                                    adConfigInfo.setKaipingUnit(adUnitBeans.get(i).getCustomParam());
                                } else if (adUnitBeans.get(i).getConfigCode().equals("csjWindowAD")) {
                                    adConfigInfo.setChapingUnit(adUnitBeans.get(i).getCustomParam());
                                } else if (adUnitBeans.get(i).getConfigCode().equals("csjBannerAD")) {
                                    adConfigInfo.setBannerUnit(adUnitBeans.get(i).getCustomParam());
                                } else if (adUnitBeans.get(i).getConfigCode().equals("csjRewardAD")) {
                                    adConfigInfo.setJiliUnit(adUnitBeans.get(i).getCustomParam());
                                }else if (adUnitBeans.get(i).getConfigCode().equals("oaidcertificate")) {
                                    adConfigInfo.setOaidcertificate(adUnitBeans.get(i).getCustomParam());
                                }
                            }
                        }
                        // The config is installed before the OAID call, so it is in place before
                        // any later step in the chain runs.
                        AdUnitUtils.initAdConfig(adConfigInfo);
                        UMConfigure.getOaid(SplashActivity.this, new OnGetOaidListener() {
                            @Override
                            public void onGetOaid(String s) {
                                Log.e("111111111111", "222--------onGetOaid: "+s);
                                // An empty OAID is not stored, so any value saved earlier stays
                                // for doReviewRecord.
                                if (!TextUtils.isEmpty(s)){
                                    CommonDataCacheUtils.putData("local_oaid",s);
                                }
                                // The request in loadData is asynchronous, so the review record
                                // and the report go out without waiting for the switches.
                                loadData();
                                doReviewRecord();
                                HuichuanEventUtils.doAdReport(0,HuichuanEventUtils.INVALIDDATA,"");
                            }
                        });
                        // Returning keeps the main screen from opening while the OAID callback is
                        // still pending.
                        return;
                    }
                }
                goToMainActivity();
            }

            @Override
            public void onFail(Exception e) {
                Log.e("111", "onFail: e" + e.getMessage());
                goToMainActivity();
            }
        });
    }


    //评审上报接口
    public static void doReviewRecord(){
        if (CommonDataCacheUtils.getData("is_look_xieyi",false)) {
            ReviewRecordApi reviewRecordApi = new ReviewRecordApi();
            reviewRecordApi.setOaid(CommonDataCacheUtils.getData("local_oaid",""));
            EasyHttp.post(ApplicationLifecycle.getInstance()).api(reviewRecordApi).request(new OnHttpListener<HttpData<Boolean>>() {
                @Override
                public void onSucceed(HttpData<Boolean> data) {
                    Log.e("111111", "doReviewRecord success");
                }

                @Override
                public void onFail(Exception e) {
                    Log.e("111111", "doReviewRecord Exception="+e.getMessage());
                }
            });
        }
    }




    /**
     * The factory reports back through three callbacks: a loaded ad hides the GIF, and a failed
     * load or the end of the ad moves on like every other exit.
     */
    public void adInit() {
        kaipingFactory = new KaipingFactory(this, fl_ad, new KaipingFactory.KaipingAdCallBack() {
            @Override
            public void onLoadFinish() {
                gif_anim.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFail() {
                goToMainActivity();
            }

            @Override
            public void onAdFinish() {
                goToMainActivity();
            }
        });
    }



    private void goToMainActivity() {
        // The second splash-ad screen opens only when both DoubleFullScreenAD and FullScreenAD are
        // on, and it is passed 0.
        if (CommonDataCacheUtils.getData("DoubleFullScreenAD_bool",false)&&CommonDataCacheUtils.getData("FullScreenAD_bool",false)){
            SplashUtilsAdvertisementActivity.openSplashAd(this, 0);
            // Either branch finishes the splash, so back does not return to it.
            finish();
        }else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the ad SDK never started.
        if (kaipingFactory!=null){
            kaipingFactory.onDestroy();
        }
    }
}
