package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;

/**
 * Lists the permissions the app uses. Every row opens this app's page in the system settings,
 * where each of them is granted or withdrawn.
 */
public class PermissionListActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_permission_list;
    }

    @Override
    public void init() {
    }

    public void oppenPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
