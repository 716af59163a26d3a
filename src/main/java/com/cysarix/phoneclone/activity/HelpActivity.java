/*
 * Help screen that shows activity_help and binds one FrameLayout container; init sets nothing up.
 */
package com.cysarix.phoneclone.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    @Override
    public int initContentView() {
        return R.layout.activity_help;
    }

    @Override
    public void init() {
    }
}
