/*
 * Shows an intro screen with a fixed image in iv_code and a button that opens
 * SelectAllFileActivity through a plain intent with no flags.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;

public class PrepareSelectFileActivity extends BaseActivity {
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.iv_code)
    ImageView iv_code;

    @Override
    public int initContentView() {
        return R.layout.activity_prepare_select_file;
    }

    @Override
    public void init() {
        iv_code.setImageResource(R.drawable.saren_vivo);
    }

    @OnClick(R.id.tv_go)
    public void goSelectFile() {
        startActivity(new Intent(this, SelectAllFileActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
