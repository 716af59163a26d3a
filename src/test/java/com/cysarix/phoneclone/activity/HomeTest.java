/*
 * Drives the home screen, the role screen, the file type sheet and the two start-select screens
 * under Robolectric. Each tap is checked either by the next intent Host records as started or by
 * the dialog Host reports as showing. Host.nextStarted hands out started intents one at a time, so
 * each tap is followed by one read, and after a tap that starts nothing it returns null. Stored
 * flags and selections are written through CommonDataCacheUtils before the action that depends on
 * them.
 */
package com.cysarix.phoneclone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.cysarix.phoneclone.Host;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.dialog.DownAppDialog;
import com.cysarix.phoneclone.dialog.FileTypeDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.king.zxing.CameraScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Home routes, the role screen, the file type sheet and the start-select screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Opens the home screen with an empty intent, here only to host the file type sheet.
     */
    private static MainActivity home() {
        return Host.open(MainActivity.class, new Intent());
    }

    /**
     * Reads, and so uses up, the next started intent; if the tap started nothing, getComponent on
     * the null intent throws instead of the assert failing.
     */
    private static void assertOpens(Class<? extends Activity> expected) {
        assertEquals(expected.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeRowsOpenTheirScreensAndLeavingClearsTheSelection() {
        // A stored image selection, so the end of the test can show that destroying the home
        // screen clears it.
        CommonDataCacheUtils.putSelectImageList(Collections.singletonList(new Image("/sdcard/a.jpg", "a.jpg")));
        // Built through a controller rather than Host.open so the test can drive pause, stop and
        // destroy itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        Host.click(home.findViewById(R.id.ll_old));
        // For the two role rows only the type extra is checked: phone for ll_old, file for ll_new,
        // the same extras the role screen tests below open with.
        assertEquals("phone", Host.nextStarted().getStringExtra("type"));
        Host.click(home.findViewById(R.id.ll_new));
        assertEquals("file", Host.nextStarted().getStringExtra("type"));
        Host.click(home.findViewById(R.id.ll_help));
        assertOpens(HelpActivity.class);
        Host.click(home.findViewById(R.id.ll_setting));
        assertOpens(SettingActivity.class);
        Host.click(home.findViewById(R.id.ll_kuaichuan));
        assertTrue(Host.dialog() instanceof DownAppDialog);

        // Taking the screen through the whole lifecycle to destroy is what the test expects to
        // clear the image selection stored above.
        controller.pause().stop().destroy();
        assertNull(CommonDataCacheUtils.getSelectImageList());
    }

    @Test
    public void roleScreenFollowsItsTypeAndTheConnectPageSwitch() {
        // With type phone the role screen shows the sender's prompt.
        MainActivity1 old = Host.open(MainActivity1.class, new Intent().putExtra("type", "phone"));
        assertTrue(Host.texts(old.getWindow().getDecorView()).contains("选择要发送的数据"));
        Host.click(old.findViewById(R.id.ll_old));
        assertOpens(SelectAllFileActivity.class);
        // Choosing the old phone both opens the summary and finishes the role screen.
        assertTrue(old.isFinishing());

        // Set only after the first screen, so the same tap on a fresh role screen now leads to
        // StartSelectFile2Activity instead of the summary.
        CommonDataCacheUtils.putData("ConnectPage_bool", true);
        Host.click(Host.open(MainActivity1.class, new Intent().putExtra("type", "phone")).findViewById(R.id.ll_old));
        assertOpens(StartSelectFile2Activity.class);
    }

    @Test
    public void newPhoneScansAndAScanOpensTheLinkScreen() {
        // Type file shows the scanning prompt instead.
        MainActivity1 role = Host.open(MainActivity1.class, new Intent().putExtra("type", "file"));
        assertTrue(Host.texts(role.getWindow().getDecorView()).contains("扫描旧手机的二维码"));
        Host.click(role.findViewById(R.id.ll_new));
        // The scanner is started for a result, so it is read from the for-result queue, and
        // answers are later fed back through receiveResult with the same intent.
        ShadowActivity.IntentForResult scan = shadowOf(role).getNextStartedActivityForResult();
        assertEquals(QRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(MainActivity1.REQUEST_CODE_SCAN, scan.requestCode);

        // A code that is not "ip,bssid" leaves the screen as it is.
        shadowOf(role).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, "https://example.com/"));
        assertEquals("请扫描连接二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(role.isFinishing());
        shadowOf(role).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, "127.0.0.1,aa:bb"));
        Intent link = Host.started(LinkingActivity.class);
        assertEquals("127.0.0.1", link.getStringExtra("ip_address"));
        assertEquals("aa:bb", link.getStringExtra("bssid"));
    }

    @Test
    public void fileTypeSheetOpensTheSixPickers() {
        MainActivity home = home();
        // pickers and rows are matched by index and must stay in step: index 0 pairs fl_pic with
        // PicSelectActivity, through index 5, fl_music with AudioSelectActivity.
        Class<?>[] pickers = {PicSelectActivity.class, VideoSelectActivity.class, FileSelectActivity.class,
                AppSelectActivity.class, MobileSelectActivity.class, AudioSelectActivity.class};
        int[] rows = {R.id.fl_pic, R.id.fl_video, R.id.fl_doc, R.id.fl_app, R.id.fl_mobile, R.id.fl_music};
        for (int i = 0; i < rows.length; i++) {
            // A new sheet each round, since each tap is expected to dismiss the one shown.
            FileTypeDialog sheet = new FileTypeDialog(home, home);
            sheet.show();
            Host.click(sheet.findViewById(rows[i]));
            assertEquals(pickers[i].getName(), Host.nextStarted().getComponent().getClassName());
            assertFalse(sheet.isShowing());
        }
        FileTypeDialog sheet = new FileTypeDialog(home, home);
        sheet.show();
        Host.click(sheet.findViewById(R.id.iv_close));
        assertFalse(sheet.isShowing());
        // Closing the sheet starts nothing, so the intent queue is empty.
        assertNull(Host.nextStarted());
    }

    @Test
    public void startSelectScreensLeadToTheSummary() {
        PrepareSelectFileActivity prepare = Host.open(PrepareSelectFileActivity.class, new Intent());
        ImageView image = prepare.findViewById(R.id.iv_code);
        // The code image is checked by the drawable resource it was created from.
        assertEquals(R.drawable.saren_vivo, shadowOf(image.getDrawable()).getCreatedFromResId());
        Host.click(prepare.findViewById(R.id.tv_go));
        assertOpens(SelectAllFileActivity.class);

        StartSelectFile2Activity start = Host.open(StartSelectFile2Activity.class, new Intent());
        Host.click(start.findViewById(R.id.ll_download));
        assertTrue(Host.dialog() instanceof DownAppDialog);
        Host.dialog().dismiss();
        Host.click(start.findViewById(R.id.ll_code));
        assertOpens(SelectAllFileActivity.class);
    }
}
