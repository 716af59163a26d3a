/*
 * Checks each ad placement that a cached switch gates: the splash ad and its double, the
 * return-to-app ads of type 1 and 2, the reward ads before the code and send screens, the banners
 * and the home interstitial, and that no ad is shown once the agreement was opened. Some tests go
 * through the splash config chain with switches set through Host, others skip it and write
 * switches and units straight into CommonDataCacheUtils and AdUnitUtils. Each then follows the
 * started activities to show the flow goes on after the ad.
 */
package com.cysarix.phoneclone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cysarix.phoneclone.Host;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.activity.LinkingActivity;
import com.cysarix.phoneclone.activity.MainActivity;
import com.cysarix.phoneclone.activity.SelectAllFileActivity;
import com.cysarix.phoneclone.activity.SendingActivity;
import com.cysarix.phoneclone.activity.ShowCodeActivity;
import com.cysarix.phoneclone.activity.SplashActivity;
import com.cysarix.phoneclone.activity.SplashUtilsAdvertisementActivity;
import com.cysarix.phoneclone.bean.AdConfigInfo;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.dialog.ToastDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** Each switch-gated ad runs through the ad stand-in, then the flow goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
    }

    /** The ad units as the config chain sets them, from the server stand-in's data. */
    private static void adUnits(String rewardUnit) {
        AdConfigInfo config = new AdConfigInfo();
        config.setAdId("5000001");
        config.setKaipingUnit("900000001");
        config.setChapingUnit("900000003");
        config.setBannerUnit("900000004");
        // An empty rewardUnit is what makes the reward ad fail to load in
        // rewardAdThatFailsToLoadLetsTheLinkScreenSendOn.
        config.setJiliUnit(rewardUnit);
        AdUnitUtils.initAdConfig(config);
    }

    private static SplashActivity launch() {
        // Clearing the first-open flag skips the consent dialog, so the launch goes straight into
        // the config chain.
        CommonDataCacheUtils.putData("fristopen_bool", false);
        return Host.open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void splashAdShowsThenTheHomeScreen() throws Exception {
        Host.switchOn("FullScreenAD");
        SplashActivity splash = launch();
        Host.follow(MainActivity.class);
        // With the ad shown, the splash animation is hidden and exactly one ad view sits in fl_ad.
        assertEquals(View.GONE, splash.findViewById(R.id.gif_anim).getVisibility());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.fl_ad)).getChildCount());
    }

    @Test
    public void anAdSdkThatCannotStartLeavesTheSplashForTheHomeScreen() throws Exception {
        Host.switchOn("FullScreenAD");
        // Without an app id the SDK does not start.
        Host.editData("adunits.json", "\"customParam\": \"5000001\"", "\"customParam\": \"\"");
        launch();
        Host.follow(MainActivity.class);
    }

    @Test
    public void splashAdScreenLeftDuringTheAdOpensTheHomeScreenOnReturn() {
        adUnits("900000005");
        // Not yet visible, so the stand-in's ad does not end by itself.
        ActivityController<SplashUtilsAdvertisementActivity> ad = Robolectric.buildActivity(SplashUtilsAdvertisementActivity.class,
                new Intent().putExtra("type", 0)).create().start().resume();
        // Leaving and returning during the type-0 ad finishes the ad screen and starts
        // MainActivity.
        ad.pause().stop().restart().resume();
        assertTrue(ad.get().isFinishing());
        Host.started(MainActivity.class);
    }

    @Test
    public void doubleSplashShowsASecondAdScreenFirst() throws Exception {
        Host.switchOn("FullScreenAD");
        Host.switchOn("DoubleFullScreenAD");
        launch();
        SplashUtilsAdvertisementActivity second = Host.follow(SplashUtilsAdvertisementActivity.class);
        // With both splash switches on, a second ad screen of type 0 opens before the home screen,
        // and closes once the home screen starts.
        assertEquals(0, second.getIntent().getIntExtra("type", -1));
        Host.follow(MainActivity.class);
        assertTrue(second.isFinishing());
    }

    @Test
    public void comingBackToTheAppShowsTheType1AdThenOneType2() {
        adUnits("900000005");
        CommonDataCacheUtils.putData("FullScreenAD_bool", true);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping and restarting the home screen counts as a return to the app; with
        // FullScreenAD_bool on it starts the type-1 ad screen.
        home.pause().stop();
        home.start();
        Intent type1 = Host.started(SplashUtilsAdvertisementActivity.class);
        assertEquals(1, type1.getIntExtra("type", -1));
        ActivityController<SplashUtilsAdvertisementActivity> ad = Robolectric.buildActivity(SplashUtilsAdvertisementActivity.class, type1).setup();
        Host.settle(() -> ad.get().isFinishing());
        // Without the double-back switch the type-1 screen finishes without starting anything.
        assertNull(Host.nextStarted());

        // With the switch on, a new type-1 screen starts a type-2 ad screen after its own ad.
        CommonDataCacheUtils.putData("DoubleBackFullScreenAD_bool", true);
        ActivityController<SplashUtilsAdvertisementActivity> chained = Robolectric.buildActivity(SplashUtilsAdvertisementActivity.class, type1).setup();
        Intent type2 = Host.started(SplashUtilsAdvertisementActivity.class);
        assertEquals(2, type2.getIntExtra("type", -1));
        // Single top: the screen showing takes the type-2 ad itself, then closes.
        chained.newIntent(type2);
        Host.settle(() -> chained.get().isFinishing());
    }

    @Test
    public void rewardAdPlaysBeforeTheCodeScreen() {
        adUnits("900000005");
        CommonDataCacheUtils.putData("FilePageRewardA_bool", true);
        MobileBean contact = new MobileBean();
        contact.setName("Ann");
        contact.setTelPhone("1");
        CommonDataCacheUtils.putSelectMobileList(Collections.singletonList(contact));
        SelectAllFileActivity summary = Host.open(SelectAllFileActivity.class, new Intent());
        // The submit button is enabled only once the selection has loaded.
        Host.settle(() -> summary.findViewById(R.id.tv_sub).isEnabled());
        summary.findViewById(R.id.tv_sub).performClick();
        // A loading dialog covers the reward ad and must be gone once the code screen starts.
        ToastDialog loading = (ToastDialog) Host.dialog();
        assertTrue(loading.isShowing());
        Host.follow(ShowCodeActivity.class);
        assertFalse(loading.isShowing());
    }

    @Test
    public void rewardAdThatFailsToLoadLetsTheLinkScreenSendOn() {
        adUnits("");
        CommonDataCacheUtils.putData("ConnectPageRewardB_bool", true);
        Host.storage(true);
        LinkingActivity link = Host.open(LinkingActivity.class, new Intent().putExtra("ip_address", "127.0.0.1").putExtra("bssid", "aa"));
        // send is called directly; with the reward unit empty the ad fails, the loading dialog
        // closes, and SendingActivity still starts with the same IP.
        link.send();
        ToastDialog loading = (ToastDialog) Host.dialog();
        assertTrue(loading.isShowing());
        assertEquals("127.0.0.1", Host.follow(SendingActivity.class).getIntent().getStringExtra("ip_address"));
        assertFalse(loading.isShowing());
    }

    @Test
    public void bannerAndInterstitialShowAndAreReported() {
        adUnits("900000005");
        CommonDataCacheUtils.putData("HomePageBannerA_bool", true);
        CommonDataCacheUtils.putData("HomePageWindowA_bool", true);
        MainActivity home = Host.open(MainActivity.class, new Intent());
        // Waits until both report kinds have been posted, then checks that one banner view was
        // added.
        Host.settle(() -> Host.posts().stream().anyMatch(p -> p.contains("adType=5"))
                && Host.posts().stream().anyMatch(p -> p.contains("adType=2")));
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.express_container)).getChildCount());
        assertTrue(Host.posts().get(0).startsWith("/event/data/upload.do"));

        // The connect pages' banner has a switch of its own.
        ViewGroup linkBanner = Host.open(LinkingActivity.class, new Intent()).findViewById(R.id.express_container);
        // With only the home banner switch on, the link screen's banner is still empty after 2000
        // ms.
        Host.idle(2000);
        assertEquals(0, linkBanner.getChildCount());
        CommonDataCacheUtils.putData("ConnectPageBannerB_bool", true);
        // The code screen's banner shows once ConnectPageBannerB is on.
        ViewGroup codeBanner = Host.open(ShowCodeActivity.class, new Intent()).findViewById(R.id.express_container);
        Host.settle(() -> codeBanner.getChildCount() == 1);
    }

    @Test
    public void noAdIsAskedForOnceTheAgreementWasOpened() throws Exception {
        Host.switchOn("FullScreenAD");
        Host.switchOn("HomePageBannerA");
        // version_code 16 matches, so the launch keeps is_look_xieyi true instead of resetting it.
        CommonDataCacheUtils.putData("version_code", 16);
        CommonDataCacheUtils.putData("is_look_xieyi", true);
        SplashActivity splash = launch();
        MainActivity home = Host.follow(MainActivity.class);
        // Idling 3000 ms gives any late ad load time to happen before the empty containers are
        // checked.
        Host.idle(3000);

        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.fl_ad)).getChildCount());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.express_container)).getChildCount());
        assertFalse(Host.posts().stream().anyMatch(p -> p.contains("adType=5")));
    }
}
