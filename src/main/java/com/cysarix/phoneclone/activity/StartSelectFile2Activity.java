/*
 * Presents two choices: one opens a download dialog, the other opens the full file-selection
 * screen. Both clicks are wired through ButterKnife, and init has no extra setup.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.dialog.DownAppDialog;

public class StartSelectFile2Activity extends BaseActivity {

    @OnClick(R.id.ll_download)
    public void download() {
        new DownAppDialog(getContext()).show();
    }

    @OnClick(R.id.ll_code)
    public void doCode() {
        startActivity(new Intent(this, SelectAllFileActivity.class));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_lianjie2;
    }

    @Override
    public void init() {

    }
}
