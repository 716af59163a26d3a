/*
 * Non-cancellable, undimmed progress dialog that closes itself six seconds after init runs.
 */
package com.cysarix.phoneclone.dialog;

import android.content.Context;
import android.widget.ProgressBar;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class ToastChaPinDialog extends BaseDialog {
    /**
     * Not bound through an annotation; init looks it up by id itself.
     */
    ProgressBar progress;

    public ToastChaPinDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void init() {
        progress = findViewById(R.id.progress);
        // The delay is 6000 ms; the isShowing check skips dismiss if the dialog was already closed
        // by then.
        progress.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 6000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_toast_chapin_dialog;
    }

    @Override
    public int getDialogHeight() {
        return 0;
    }

    @Override
    public int getDialogWidth() {
        return 0;
    }

    @Override
    public float getDialogDimAmount() {
        return 0f;
    }
}
