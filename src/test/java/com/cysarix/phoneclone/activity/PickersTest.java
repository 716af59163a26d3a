/*
 * Runs each picker from the summary screen and back. Rows seeded with Host.addRow into MediaStore
 * or contacts, or packages installed through the shadow package manager, are listed, picked and
 * confirmed with tv_sub, and the summary then shows picked over total for that kind. The counts
 * reach the summary through the stored selection, so backOnSummary waits for the count text before
 * reading it. Permission or all-files access is set through Host before each picker opens; the
 * last two tests cover the explanation dialog, the request and the refusal that closes the picker.
 */
package com.cysarix.phoneclone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysarix.phoneclone.Host;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.DataCleanManager;
import com.cysarix.phoneclone.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

/** The pickers: pictures, videos, documents, apps, contacts, music. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * Opens the summary fresh; its rows start the pickers this file follows.
     */
    private static SelectAllFileActivity summary() {
        return Host.open(SelectAllFileActivity.class, new Intent());
    }

    /** Back on the summary, once it has read the stored selection. */
    private static SelectAllFileActivity backOnSummary(int countId) {
        // Follows the intent the confirm tap started, then passes Host.settle a check that this
        // kind's count text is non-empty.
        SelectAllFileActivity summary = Host.follow(SelectAllFileActivity.class);
        Host.settle(() -> Host.text(summary, countId).length() > 0);
        return summary;
    }

    /**
     * Installs a package whose sourceDir is a temp file of apkSize zero bytes, so the size the
     * summary later shows for the app is apkSize.
     */
    private static void install(String packageName, String label, int apkSize) throws Exception {
        File apk = File.createTempFile(packageName, ".apk");
        Files.write(apk.toPath(), new byte[apkSize]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(info);
    }

    @Test
    public void twoOfThreePicturesShowOnTheSummaryWithSizeAndTime() {
        // Three images: a is 25,000,000 bytes added at 100, c is 10 bytes at 300, b is 50,000,000
        // bytes at 200.
        Host.grant(Manifest.permission.READ_MEDIA_IMAGES);
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Host.addRow(images, "_data", "/sdcard/DCIM/a.jpg", "_display_name", "a.jpg", "_size", 25_000_000, "date_added", 100);
        Host.addRow(images, "_data", "/sdcard/DCIM/c.jpg", "_display_name", "c.jpg", "_size", 10, "date_added", 300);
        Host.addRow(images, "_data", "/sdcard/DCIM/b.jpg", "_display_name", "b.jpg", "_size", 50_000_000, "date_added", 200);
        Host.click(summary().findViewById(R.id.fl_pic));
        PicSelectActivity pictures = Host.follow(PicSelectActivity.class);
        // Row 2 is fetched before select-all is tapped, so all three rows are listed when it is.
        Host.row(pictures, 2);
        Host.click(pictures.findViewById(R.id.tv_all_select));
        // Select-all toggles: the first tap picks 3 of 3, the second clears back to 0 of 3.
        assertEquals("确定（3/3）", Host.text(pictures, R.id.tv_sub));
        Host.click(pictures.findViewById(R.id.tv_all_select));
        assertEquals("确定（0/3）", Host.text(pictures, R.id.tv_sub));
        // Newest first: c, b, a. b and a are picked.
        Host.click(Host.row(pictures, 1).findViewById(R.id.iv_image));
        Host.click(Host.row(pictures, 2).findViewById(R.id.iv_image));
        Host.click(pictures.findViewById(R.id.tv_sub));

        SelectAllFileActivity summary = backOnSummary(R.id.tv_pic);
        assertEquals("2/3", Host.text(summary, R.id.tv_pic));
        // The summary marks the picture row with the checked drawable.
        assertEquals(R.drawable.checked, shadowOf(((ImageView) summary.findViewById(R.id.iv_check_pic)).getDrawable()).getCreatedFromResId());
        // b and a sum to 50,000,000 + 25,000,000 = 75,000,000 bytes, formatted as DataCleanManager
        // formats sizes.
        assertEquals(DataCleanManager.getFormatSize(75_000_000), Host.text(summary, R.id.tv_all_size));
        // Those 75,000,000 bytes are shown as two seconds of transfer time.
        assertEquals("00:00:02", Host.text(summary, R.id.tv_all_time));
    }

    @Test
    public void anEmptyLibraryKeepsTheEmptyView() {
        Host.grant(Manifest.permission.READ_MEDIA_IMAGES);
        // Only a video row exists, so the picture query finds nothing.
        Host.addRow(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/a.mp4");
        PicSelectActivity pictures = Host.open(PicSelectActivity.class, new Intent());
        Host.idle(1000);
        // With no rows the empty view shows, select-all is hidden and confirm reads 0 of 0.
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.ll_null).getVisibility());
        assertEquals(View.GONE, pictures.findViewById(R.id.tv_all_select).getVisibility());
        assertEquals("确定（0/0）", Host.text(pictures, R.id.tv_sub));
    }

    @Test
    public void allVideosSelectedShowOnTheSummary() {
        Host.grant(Manifest.permission.READ_MEDIA_VIDEO);
        Host.addRow(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/a.mp4", "_display_name", "a.mp4", "_size", 1, "date_added", 1);
        Host.addRow(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/b.mp4", "_display_name", "b.mp4", "_size", 1, "date_added", 2);
        Host.click(summary().findViewById(R.id.fl_video));
        VideoSelectActivity videos = Host.follow(VideoSelectActivity.class);
        // Row 1 is fetched so both videos are listed before select-all.
        Host.row(videos, 1);
        Host.click(videos.findViewById(R.id.tv_all_select));
        Host.click(videos.findViewById(R.id.tv_sub));

        assertEquals("2/2", Host.text(backOnSummary(R.id.tv_video), R.id.tv_video));
    }

    @Test
    public void documentsAreListedByTheirKindOnly() {
        // All-files access on, and the full-screen ad switch set so the summary shows its document
        // row.
        Host.storage(true);
        CommonDataCacheUtils.putData("FullScreenAD_bool", true);
        Uri files = MediaStore.Files.getContentUri("external");
        Host.addRow(files, "_data", "/sdcard/Download/plan.pdf", "_display_name", "plan.pdf", "_size", 1, "date_added", 1);
        Host.addRow(files, "_data", "/sdcard/Download/photo.jpg", "_display_name", "photo.jpg", "_size", 1, "date_added", 2);
        // Three files: a pdf, a jpg that the document picker leaves out, and NOTES.TXT with no
        // display name, newest at date 3.
        Host.addRow(files, "_data", "/sdcard/Download/NOTES.TXT", "_size", 1, "date_added", 3);
        Host.click(summary().findViewById(R.id.fl_doc));
        // Built from the intent the summary started, through a controller so the test can take the
        // screen through pause and restart.
        ActivityController<FileSelectActivity> controller = Robolectric.buildActivity(FileSelectActivity.class, Host.started(FileSelectActivity.class)).setup();
        FileSelectActivity documents = controller.get();
        View newest = Host.row(documents, 0);
        // A row without a display name is named after its path.
        assertEquals("NOTES.TXT", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());
        Host.click(newest);
        // One picked of two listed: the jpg is not counted.
        assertEquals("确定（1/2）", Host.text(documents, R.id.tv_sub));
        // Leaving the app for a moment keeps the tick.
        controller.pause().stop().restart().resume();
        Host.idle(100);
        assertEquals("确定（1/2）", Host.text(documents, R.id.tv_sub));
        Host.click(documents.findViewById(R.id.tv_sub));

        assertEquals("1/2", Host.text(backOnSummary(R.id.tv_doc), R.id.tv_doc));
        // The picked document is known by its path in any case, in a hash set too.
        assertTrue(new HashSet<>(CommonDataCacheUtils.getSelectDocList()).contains(new FileBean("/sdcard/download/notes.txt", null)));
    }

    @Test
    public void withoutAllFilesAccessTheDocumentPickerOpensItsSettingsPageOnce() {
        // All-files access off, so opening the document picker goes straight to the settings page.
        Host.storage(false);
        ActivityController<FileSelectActivity> documents = Robolectric.buildActivity(FileSelectActivity.class).setup();
        Intent settings = Host.nextStarted();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:com.cysarix.phoneclone", settings.getDataString());
        // Back from settings without it: the screen closes instead of asking again.
        documents.pause().stop().restart().resume();
        // No second settings intent on return.
        assertNull(Host.nextStarted());
        assertEquals("请同意相关权限，否则功能无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(documents.get().isFinishing());
    }

    @Test
    public void pickedContactShowsOnTheSummary() {
        Host.grant(Manifest.permission.READ_CONTACTS);
        // The ad switch is set so the summary shows its contacts row.
        CommonDataCacheUtils.putData("FullScreenAD_bool", true);
        // Ann is added first with a number ending in 2, Bob second ending in 1; the first row
        // shows Bob's 13800000001, not the first row added.
        Host.addRow(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "data1", "13800000002", "display_name", "Ann");
        Host.addRow(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "data1", "13800000001", "display_name", "Bob");
        Host.click(summary().findViewById(R.id.fl_mobile));
        MobileSelectActivity contacts = Host.follow(MobileSelectActivity.class);
        View first = Host.row(contacts, 0);
        assertEquals("13800000001", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
        Host.click(first);
        Host.click(contacts.findViewById(R.id.tv_sub));

        SelectAllFileActivity summary = backOnSummary(R.id.tv_mobile);
        assertEquals("1/2", Host.text(summary, R.id.tv_mobile));
        // The stored contact selection holds Bob, the row picked.
        assertEquals("Bob", CommonDataCacheUtils.getSelectMobileList().get(0).getName());
    }

    @Test
    public void pickedAppShowsOnTheSummaryWithItsSize() throws Exception {
        // Two apps of 2048 and 4096 bytes; the test does not rely on their order and reads which
        // one is row 0.
        install("com.example.notes", "Notes", 2048);
        install("com.example.maps", "Maps", 4096);
        Host.click(summary().findViewById(R.id.fl_app));
        AppSelectActivity apps = Host.follow(AppSelectActivity.class);
        View row = Host.row(apps, 0);
        String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        Host.click(row);
        assertEquals("确定（1/2）", Host.text(apps, R.id.tv_sub));
        Host.click(apps.findViewById(R.id.tv_sub));

        SelectAllFileActivity summary = backOnSummary(R.id.tv_app);
        assertEquals("1/2", Host.text(summary, R.id.tv_app));
        // The size shown is that of the one app picked, chosen by the name read from its row.
        assertEquals(DataCleanManager.getFormatSize(name.equals("Notes") ? 2048 : 4096), Host.text(summary, R.id.tv_all_size));
        // One picked app is enough to enable send.
        assertTrue(summary.findViewById(R.id.tv_sub).isEnabled());
    }

    @Test
    public void allMusicSelectedShowsOnTheSummary() {
        Host.grant(Manifest.permission.READ_MEDIA_AUDIO);
        // a.mp3 is 3,000,000 bytes at 1,700,000,000; b.mp3 is 1024 bytes, 100 later, so b is
        // listed first.
        Host.addRow(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/Music/a.mp3", "_display_name", "a.mp3", "_size", 3_000_000, "date_added", 1_700_000_000);
        Host.addRow(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/Music/b.mp3", "_display_name", "b.mp3", "_size", 1024, "date_added", 1_700_000_100);
        Host.click(summary().findViewById(R.id.fl_music));
        AudioSelectActivity music = Host.follow(AudioSelectActivity.class);
        // Newest first, each with its date and size.
        View first = Host.row(music, 0);
        assertEquals("b.mp3", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // The date line joins Utils.getDateToString of date_added with the size: 1024 bytes shows
        // as 1.00KB.
        assertEquals(Utils.getDateToString(1_700_000_100) + " - 1.00KB", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
        Host.click(music.findViewById(R.id.tv_all_select));
        // Once all are picked the select-all button offers to cancel the selection.
        assertEquals("取消全选", Host.text(music, R.id.tv_all_select));
        Host.click(music.findViewById(R.id.tv_sub));

        assertEquals("2/2", Host.text(backOnSummary(R.id.tv_music), R.id.tv_music));
    }

    @Test
    public void withoutPermissionThePickerAsksAndARefusalClosesIt() {
        // No permission is granted, so the picker shows its explanation dialog on open.
        AudioSelectActivity music = Host.open(AudioSelectActivity.class, new Intent());
        assertTrue(Host.dialog() instanceof PermissionDialog);
        // The request goes out only once the user agrees to the explanation.
        assertNull(shadowOf(music).getLastRequestedPermission());
        Host.click(Host.dialog().findViewById(R.id.tv_ok));
        String[] asked = shadowOf(music).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, asked[0]);

        // A denial makes the picker toast and finish.
        music.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请同意相关权限，否则功能无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(music.isFinishing());
    }

    @Test
    public void grantedPermissionLoadsTheList() {
        // One row, to show the list fills once the permission is granted.
        Host.addRow(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/Music/a.mp3", "_display_name", "a.mp3", "_size", 1, "date_added", 1);
        AudioSelectActivity music = Host.open(AudioSelectActivity.class, new Intent());
        Host.click(Host.dialog().findViewById(R.id.tv_ok));
        String[] asked = shadowOf(music).getLastRequestedPermission().requestedPermissions;
        // Granted in Host before the answer, so the callback's grant and a fresh permission check
        // agree.
        Host.grant(asked);
        music.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        Host.row(music, 0);
        // Row 0 exists and the empty view is gone.
        assertEquals(View.GONE, music.findViewById(R.id.ll_null).getVisibility());
    }
}
