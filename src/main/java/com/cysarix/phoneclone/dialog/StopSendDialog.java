/*
 * Confirm-or-cancel prompt. The ok button sends an empty string to the inherited dialogCallBack,
 * if one is set, and both buttons then close the dialog.
 */
package com.cysarix.phoneclone.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class StopSendDialog extends BaseDialog {

    @BindView(R.id.tv_cancal)
    TextView tv_cancal;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    public StopSendDialog(Context context) {
        super(context);
    }

    @Override
    public void init() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes the callback optional; without one, ok behaves just like
                // cancel.
                if (dialogCallBack != null) {
                    dialogCallBack.onResult("");
                }
                dismiss();
            }
        });
        tv_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports nothing to any callback.
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_stop_send;
    }

    @Override
    public int getDialogHeight() {
        return 0;
    }

    @Override
    public int getDialogWidth() {
        return 0;
    }
}
