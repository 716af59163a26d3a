/*
 * Drives the splash screen under Robolectric, with Host.server called before each test, and checks
 * the consent dialog, the switch and ad-unit fetches, and what the launch leaves in
 * CommonDataCacheUtils. Each test launches SplashActivity, accepts or declines the dialog, then
 * follows the started activities to MainActivity. The cache is the state the tests read back, and
 * a later launch in the same test sees what an earlier one wrote.
 */
package com.cysarix.phoneclone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cysarix.phoneclone.Host;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.dialog.XieYiDialog;
import com.cysarix.phoneclone.util.AdUnitUtils;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First launch and consent, remote switches and ad units. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
    }

    /**
     * Launches with ACTION_MAIN, as a launcher would; the tests look for the consent dialog right
     * after this returns.
     */
    private SplashActivity launch() {
        return Host.open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /**
     * Requires a XieYiDialog to be showing; on a launch that skips the dialog this fails instead
     * of doing nothing.
     */
    private void accept() {
        XieYiDialog dialog = (XieYiDialog) Host.dialog();
        Host.click(dialog.findViewById(R.id.tv_ok));
    }

    @Test
    public void firstLaunchAcceptGoesThroughConfigChainToMain() {
        launch();
        accept();
        // Following to MainActivity before the checks means the config chain has finished when the
        // cache is read.
        Host.follow(MainActivity.class);

        assertFalse(CommonDataCacheUtils.getData("fristopen_bool", true));
        // The banner unit at index 0 is only set once the chain has fetched the ad units from the
        // server.
        assertEquals("900000004", AdUnitUtils.getBannerUnit(0));
        // The event upload is posted asynchronously, so the test waits for at least one recorded
        // POST before inspecting the first one.
        Host.settle(() -> !Host.posts().isEmpty());
        assertTrue(Host.posts().get(0).startsWith("/event/data/upload.do"));
        assertTrue(Host.posts().get(0).contains("priorityType=0"));
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = launch();
        // The cancel button's id is spelled tv_cancal in the layout.
        Host.click(Host.dialog().findViewById(R.id.tv_cancal));

        assertTrue(splash.isFinishing());
        assertNull(Host.dialog());
        // Declining must start no activity at all, neither the home screen nor an agreement page.
        assertNull(Host.nextStarted());
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        launch();
        accept();
        Host.follow(MainActivity.class);

        // This second launch reads the first-open flag that the first accept cleared, so no dialog
        // appears.
        launch();
        assertNull(Host.dialog());
        Host.follow(MainActivity.class);
    }

    @Test
    public void bothAgreementTitlesOpenTheirPages() {
        launch();
        TextView content = Host.dialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Each title is found in its bracketed form, and the span at its first character is
        // clicked; the page that starts must carry the same title as its "title" extra.
        for (String title : new String[]{"用户协议", "隐私政策"}) {
            int at = text.toString().indexOf("《" + title + "》");
            ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
            spans[0].onClick(content);
            assertEquals(title, Host.nextStarted().getStringExtra("title"));
        }
    }

    @Test
    public void newVersionCodeResetsLookXieyiOnce() {
        // A stored version_code of 1 differs from 16, so the launch clears is_look_xieyi and
        // stores 16; the second launch finds 16 and leaves the re-set flag alone.
        CommonDataCacheUtils.putData("version_code", 1);
        CommonDataCacheUtils.putData("is_look_xieyi", true);
        launch();
        assertFalse(CommonDataCacheUtils.getData("is_look_xieyi", true));
        assertEquals(16, CommonDataCacheUtils.getData("version_code", 0));

        CommonDataCacheUtils.putData("is_look_xieyi", true);
        launch();
        assertTrue(CommonDataCacheUtils.getData("is_look_xieyi", false));
    }

    @Test
    public void switchesOfChannelVivoAreCached() throws Exception {
        Host.switchOn("ProcessPageWindowB");
        // ForceloadAD's entry is moved to another channel with openFlag true, yet the cached value
        // ends up false, so only entries for the vivo channel take effect.
        Host.editData("switches.json", "\"ForceloadAD\", \"channel\": \"vivo\", \"openFlag\": false",
                "\"ForceloadAD\", \"channel\": \"huawei\", \"openFlag\": true");
        // Preset to true to show that a stale cached switch is overwritten by the answer.
        CommonDataCacheUtils.putData("HomePageWindowA_bool", true);
        launch();
        accept();
        Host.follow(MainActivity.class);

        assertTrue(CommonDataCacheUtils.getData("ProcessPageWindowB_bool", false));
        assertFalse(CommonDataCacheUtils.getData("ForceloadAD_bool", true));
        // A code the answer sets to false, or leaves out, ends up off.
        assertFalse(CommonDataCacheUtils.getData("HomePageWindowA_bool", true));
    }

    @Test
    public void nonSuccessSwitchOrAdUnitAnswerGoesToMain() {
        // Without its data the server answers code 500.
        Host.deleteData("switches.json");
        launch();
        accept();
        Host.follow(MainActivity.class);

        Host.deleteData("adunits.json");
        // No accept here: the first half already cleared the first-open flag, so no dialog shows.
        launch();
        Host.follow(MainActivity.class);
    }
}
