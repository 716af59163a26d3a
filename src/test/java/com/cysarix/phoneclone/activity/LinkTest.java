/*
 * Covers pairing from the scanner to LinkingActivity: the camera permission and its refusal, a
 * code read by the camera going back as the scanner's result, and the link check comparing the
 * scanned bssid with the access point Host reports as connected. Host sets Wi-Fi, storage and
 * permission state before each screen opens. Permission answers are fed straight into
 * onRequestPermissionsResult after Host.grant, so a later check of the permission agrees with the
 * answer. A matching bssid shows the success panel, a different one the error panel with both
 * values.
 */
package com.cysarix.phoneclone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.cysarix.phoneclone.Host;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.dialog.DownAppDialog;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.zxing.CameraScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import androidx.lifecycle.MutableLiveData;

/** Scanning the pairing code and checking the link. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {

    /**
     * Both location permissions, granted together before the link check runs.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private static LinkingActivity link(String scannedBssid) {
        return Host.open(LinkingActivity.class, new Intent().putExtra("ip_address", "127.0.0.1").putExtra("bssid", scannedBssid));
    }

    @Test
    public void scannerAsksForTheCameraAndARefusalClosesIt() {
        QRCodeActivity scanner = Host.open(QRCodeActivity.class, new Intent());
        // The explanation dialog comes first; tapping its tv_ok is what sends the camera request.
        assertTrue(Host.dialog() instanceof PermissionDialog);
        Host.click(Host.dialog().findViewById(R.id.tv_ok));
        ShadowActivity.PermissionsRequest request = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Answering with the recorded request code and a denial makes the scanner toast and
        // finish.
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请同意相关权限，否则功能无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aScannedCodeGoesBackToTheRoleScreen() throws Exception {
        // Granted up front, so the dialog checked next is the one the download row opens.
        Host.grant(Manifest.permission.CAMERA);
        QRCodeActivity scanner = Host.open(QRCodeActivity.class, new Intent());
        Host.click(scanner.findViewById(R.id.ll_download));
        assertTrue(Host.dialog() instanceof DownAppDialog);

        // What the camera's analyzer hands on when it reads a code.
        Field results = scanner.getCameraScan().getClass().getDeclaredField("mResultLiveData");
        results.setAccessible(true);
        ((MutableLiveData<Result>) results.get(scanner.getCameraScan())).setValue(new Result("127.0.0.1,aa:bb", null, null, BarcodeFormat.QR_CODE));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The result intent carries the raw scanned text, which CameraScan.parseScanResult reads
        // back unchanged.
        assertEquals("127.0.0.1,aa:bb", CameraScan.parseScanResult(shadowOf(scanner).getResultIntent()));
        assertTrue(scanner.isFinishing());

        QRCodeActivity closed = Host.open(QRCodeActivity.class, new Intent());
        // The back arrow ivLeft finishes a scanner that has read nothing.
        closed.findViewById(R.id.ivLeft).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void sameAccessPointAfterTheLocationGrantLetsTheReceiverAskForStorage() throws Exception {
        // The connected access point has bssid aa:bb, the same as the scanned one, and all-files
        // access is off.
        Host.wifi("aa:bb", "192.168.1.9");
        Host.storage(false);
        LinkingActivity link = link("aa:bb");
        assertTrue(Host.dialog() instanceof PermissionDialog);
        Host.click(Host.dialog().findViewById(R.id.tv_ok));
        ShadowActivity.PermissionsRequest request = shadowOf(link).getLastRequestedPermission();
        // Location is requested with code 111, which the test then answers with two grants.
        assertEquals(111, request.requestCode);
        // Granted in Host before the answer so a later check of the permission sees it.
        Host.grant(LOCATION);
        link.onRequestPermissionsResult(111, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The success panel is checked only after Host advances 1500 ms.
        Host.idle(1500);
        assertEquals(View.VISIBLE, link.findViewById(R.id.fl_success).getVisibility());

        // Without all-files access, sending from the success panel opens the all-files-access
        // settings page for this package.
        Host.click(link.findViewById(R.id.tv_send));
        Intent access = Host.nextStarted();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, access.getAction());
        assertEquals("package:com.cysarix.phoneclone", access.getDataString());
    }

    @Test
    public void otherAccessPointShowsBothBssidsAndRescanGoesBackToScanning() throws Exception {
        Host.wifi("aa:bb", "192.168.1.9");
        Host.grant(LOCATION);
        MainActivity home = Host.open(MainActivity.class, new Intent());
        // Scanned cc:dd against the connected aa:bb takes the error path.
        LinkingActivity link = link("cc:dd");
        Host.idle(1500);
        assertEquals(View.VISIBLE, link.findViewById(R.id.fl_error).getVisibility());
        String hint = Host.text(link, R.id.tv_error_hint);
        assertTrue(hint.contains("aa:bb") && hint.contains("cc:dd"));

        // Rescan finishes the link screen and starts the role screen again as the new phone, while
        // home stays open.
        Host.click(link.findViewById(R.id.tv_replay));
        assertTrue(link.isFinishing());
        assertEquals("file", Host.started(MainActivity1.class).getStringExtra("type"));
        assertFalse(home.isFinishing());
    }
}
