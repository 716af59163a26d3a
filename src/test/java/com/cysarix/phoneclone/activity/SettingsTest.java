package com.cysarix.phoneclone.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Settings;

import com.cysarix.phoneclone.Host;
import com.cysarix.phoneclone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20 the permission list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void everyPermissionRowOpensThisAppsSettingsPage() {
        Host.click(Host.open(SettingActivity.class, new Intent()).findViewById(R.id.fl_permission));
        PermissionListActivity list = Host.follow(PermissionListActivity.class);
        for (int id : new int[]{R.id.fl_duxie, R.id.fl_yingyong, R.id.fl_weizhi, R.id.fl_tongxunlu, R.id.fl_xiangji, R.id.fl_shebei}) {
            Host.click(list.findViewById(id));
            Intent page = Host.nextStarted();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
            assertEquals("package:com.cysarix.phoneclone", page.getDataString());
        }
    }
}
