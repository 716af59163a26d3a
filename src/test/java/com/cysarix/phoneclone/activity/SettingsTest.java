/*
 * Checks the settings screen and the pages it leads to: each row either shows a dialog, checked by
 * its text or type, or starts an intent whose title extra, or action and data, are compared. The
 * web page test starts the Host server first, and Host.posts returns the posts that server
 * received. Help closes from its back arrow, and every row of the permission list opens this app's
 * details page.
 */
package com.cysarix.phoneclone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cysarix.phoneclone.Host;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.dialog.DownAppDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Settings, the web page, help and the permission list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Joins every text in the dialog's window with spaces, for contains checks.
     */
    private static String textOf(Dialog dialog) {
        return String.join(" ", Host.texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void settingsRowsOpenTheirDialogsAndPages() throws Exception {
        SettingActivity settings = Host.open(SettingActivity.class, new Intent());
        Host.click(settings.findViewById(R.id.fl_question));
        assertTrue(textOf(Host.dialog()).contains("客服QQ"));
        Host.dialog().dismiss();
        Host.click(settings.findViewById(R.id.fl_version));
        // The version dialog shows the current version text.
        assertTrue(textOf(Host.dialog()).contains("当前版本：1.6"));
        Host.dialog().dismiss();
        Host.click(settings.findViewById(R.id.fl_download));
        assertTrue(Host.dialog() instanceof DownAppDialog);

        // rows and titles are paired by index; each row starts a page whose title extra must
        // match.
        int[] rows = {R.id.fl_xieyi, R.id.fl_secret, R.id.fl_quanxian, R.id.fl_sdk, R.id.fl_userinfo};
        String[] titles = {"用户协议", "隐私政策", "权限清单", "SDK共享清单", "个人信息清单"};
        for (int i = 0; i < rows.length; i++) {
            Host.click(settings.findViewById(rows[i]));
            assertEquals(titles[i], Host.nextStarted().getStringExtra("title"));
        }
        // The permission list is a page of the app itself.
        try (InputStream page = settings.getAssets().open("xieyi/权限清单.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("READ_CONTACTS"));
        }
        // tv_beian opens its site through ACTION_VIEW.
        Host.click(settings.findViewById(R.id.tv_beian));
        Intent beian = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, beian.getAction());
        assertEquals("https://beian.miit.gov.cn/", beian.getDataString());
    }

    @Test
    public void webPageShowsItsPageAndRecordsTheReviewWhenAnOaidIsCached() throws Exception {
        Host.server();
        SettingActivity settings = Host.open(SettingActivity.class, new Intent());
        Host.click(settings.findViewById(R.id.fl_sdk));
        WebActivity first = Host.follow(WebActivity.class);
        assertEquals("SDK共享清单", Host.text(first, R.id.tv_title));
        WebView page = first.findViewById(R.id.wv_web);
        // Both the loaded page URL and the mixed-content mode are checked.
        assertEquals("http://lists-host.example/SDKsharelist/all.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // Opening a page sets is_look_xieyi.
        assertTrue(CommonDataCacheUtils.getData("is_look_xieyi", false));

        // With an oaid cached, opening the next page sends one review record carrying it.
        CommonDataCacheUtils.putData("local_oaid", "oaid-1");
        Host.click(settings.findViewById(R.id.fl_xieyi));
        WebActivity second = Host.follow(WebActivity.class);
        // Waits until the server has received a post, then checks there was exactly one.
        Host.settle(() -> !Host.posts().isEmpty());
        assertEquals(1, Host.posts().size());
        assertTrue(Host.posts().get(0).startsWith("/review/reviewRecord.do") && Host.posts().get(0).contains("oaid=oaid-1"));

        // setClipboard puts the text on the system clipboard and toasts a success message.
        second.setClipboard("13800000000");
        ClipboardManager clipboard = (ClipboardManager) second.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        Host.click(second.findViewById(R.id.iv_back));
        assertTrue(second.isFinishing());
    }

    @Test
    public void helpOpensAndBackCloses() {
        Host.click(Host.open(MainActivity.class, new Intent()).findViewById(R.id.ll_help));
        HelpActivity help = Host.follow(HelpActivity.class);
        // The help text mentions being on the same WiFi.
        assertTrue(String.join("", Host.texts(help.getWindow().getDecorView())).contains("同一个WiFi"));
        Host.click(help.findViewById(R.id.iv_back));
        assertTrue(help.isFinishing());
    }

    @Test
    public void everyPermissionRowOpensThisAppsSettingsPage() {
        Host.click(Host.open(SettingActivity.class, new Intent()).findViewById(R.id.fl_permission));
        PermissionListActivity list = Host.follow(PermissionListActivity.class);
        // Six rows, each starting this app's details settings page.
        for (int id : new int[]{R.id.fl_duxie, R.id.fl_yingyong, R.id.fl_weizhi, R.id.fl_tongxunlu, R.id.fl_xiangji, R.id.fl_shebei}) {
            Host.click(list.findViewById(id));
            Intent page = Host.nextStarted();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
            assertEquals("package:com.cysarix.phoneclone", page.getDataString());
        }
    }
}
