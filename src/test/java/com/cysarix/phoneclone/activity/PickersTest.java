package com.cysarix.phoneclone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.cysarix.phoneclone.Host;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.DataCleanManager;
import com.cysarix.phoneclone.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The pickers: J8 apps, J10 music, and the permission paths they share. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private static SelectAllFileActivity summary() {
        return Host.open(SelectAllFileActivity.class, new Intent());
    }

    /** Back on the summary, once it has read the stored selection. */
    private static SelectAllFileActivity backOnSummary(int countId) {
        SelectAllFileActivity summary = Host.follow(SelectAllFileActivity.class);
        Host.settle(() -> Host.text(summary, countId).length() > 0);
        return summary;
    }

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
    public void pickedAppShowsOnTheSummaryWithItsSize() throws Exception {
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
        assertEquals(DataCleanManager.getFormatSize(name.equals("Notes") ? 2048 : 4096), Host.text(summary, R.id.tv_all_size));
        assertTrue(summary.findViewById(R.id.tv_sub).isEnabled());
    }

    @Test
    public void allMusicSelectedShowsOnTheSummary() {
        Host.grant(Manifest.permission.READ_MEDIA_AUDIO);
        Host.addRow(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/Music/a.mp3", "_display_name", "a.mp3", "_size", 3_000_000, "date_added", 1_700_000_000);
        Host.addRow(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/Music/b.mp3", "_display_name", "b.mp3", "_size", 1024, "date_added", 1_700_000_100);
        Host.click(summary().findViewById(R.id.fl_music));
        AudioSelectActivity music = Host.follow(AudioSelectActivity.class);
        // Newest first, each with its date and size.
        View first = Host.row(music, 0);
        assertEquals("b.mp3", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Utils.getDateToString(1_700_000_100) + " - 1.00KB", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
        Host.click(music.findViewById(R.id.tv_all_select));
        assertEquals("取消全选", Host.text(music, R.id.tv_all_select));
        Host.click(music.findViewById(R.id.tv_sub));

        assertEquals("2/2", Host.text(backOnSummary(R.id.tv_music), R.id.tv_music));
    }

    @Test
    public void withoutPermissionThePickerAsksAndARefusalClosesIt() {
        AudioSelectActivity music = Host.open(AudioSelectActivity.class, new Intent());
        assertTrue(Host.dialog() instanceof PermissionDialog);
        // The request goes out as soon as the explanation shows.
        String[] asked = shadowOf(music).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, asked[0]);

        music.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请同意相关权限，否则功能无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(music.isFinishing());
    }

    @Test
    public void grantedPermissionLoadsTheList() {
        Host.addRow(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data", "/sdcard/Music/a.mp3", "_display_name", "a.mp3", "_size", 1, "date_added", 1);
        AudioSelectActivity music = Host.open(AudioSelectActivity.class, new Intent());
        String[] asked = shadowOf(music).getLastRequestedPermission().requestedPermissions;
        Host.grant(asked);
        music.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        Host.row(music, 0);
        assertEquals(View.GONE, music.findViewById(R.id.ll_null).getVisibility());
    }
}
