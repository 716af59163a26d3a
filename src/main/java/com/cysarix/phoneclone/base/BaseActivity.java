/*
 * Base screen that calls Utils.fullScreen, inflates the layout id returned by initContentView,
 * binds its views and builds one non-cancelable progress dialog before calling init. It also
 * serves the IBaseView calls for loading, toasts and context.
 */
package com.cysarix.phoneclone.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.util.Utils;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    private ProgressDialog mProgressDialog;

    public abstract int initContentView();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.fullScreen(this);
        // View binding must come after setContentView, because the lookup needs the inflated
        // layout.
        setContentView(initContentView());
        ButterKnife.bind(this);
        // The dialog is created before init, so subclass setup can already call showLoading.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        init();
    }

    /**
     * Optional lets layouts without iv_back bind without failing.
     */
    @Optional
    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void showErr() {

    }

    @Override
    public void showLoading() {
        // The isShowing check makes repeated show or hide calls harmless.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
