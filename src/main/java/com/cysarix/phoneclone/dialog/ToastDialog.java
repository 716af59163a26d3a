/*
 * Undimmed toast-style message whose text and auto-close delay are both optional, with four
 * constructors covering the combinations.
 */
package com.cysarix.phoneclone.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class ToastDialog extends BaseDialog {

    private String content;
    /**
     * Delay in milliseconds before the auto-dismiss set up in init; the default of 0 leaves the
     * dialog open until it is closed some other way.
     */
    private int time;

    @BindView(R.id.tv_content)
    TextView tv_content;

    public ToastDialog(Context context) {
        super(context);
    }

    public ToastDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    public ToastDialog(Context context, int time) {
        super(context);
        this.time = time;
    }

    public ToastDialog(Context context, String content, int time) {
        super(context);
        this.content = content;
        this.time = time;
    }

    @Override
    public void init() {
        // A null or empty content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        if (time != 0) {
            // For example, a time of 2000 posts dismiss() to run two seconds after init.
            tv_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, time);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_toast_dialog;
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
