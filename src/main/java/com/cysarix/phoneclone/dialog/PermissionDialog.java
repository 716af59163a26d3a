/*
 * Centered two-button prompt that shows a caller-supplied title and message and reports the user's
 * choice through PermissionDialogCallback. init wires the buttons on the bound views, and onCreate
 * restyles the window. Either button calls back first and then dismisses.
 */
package com.cysarix.phoneclone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class PermissionDialog extends BaseDialog {

    /**
     * Must be non-null; both button handlers call it unguarded.
     */
    private PermissionDialogCallback permissionDialogCallback;

    /**
     * Applied in init; a null value is passed to setText, which shows empty text.
     */
    private String content;
    private String title;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.tv_cancal)
    TextView tv_cancal;

    public PermissionDialog(Context context, String title, String content, PermissionDialogCallback permissionDialogCallback) {
        super(context);
        this.content = content;
        this.title = title;
        this.permissionDialogCallback = permissionDialogCallback;
    }

    @Override
    public void init() {
        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives this dialog and runs before dismiss(), so the dialog is
                // still showing while it executes.
                permissionDialogCallback.selectOk(PermissionDialog.this);
                dismiss();
            }
        });
        tv_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel passes no dialog argument and is reached only by tapping tv_cancal.
                permissionDialogCallback.selectCancal();
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_bg);
        window.setGravity(Gravity.CENTER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A size of 0 means keep the layout's own size; both overrides below return 0, so neither
        // width nor height is changed here.
        if (getDialogWidth() != 0) {
            layoutParams.width = getDialogWidth();
        }
        if (getDialogHeight() != 0) {
            layoutParams.height = getDialogHeight();
        }
        // The dim level comes from getDialogDimAmount as defined by the base class.
        layoutParams.dimAmount = getDialogDimAmount();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getDialogHeight() {
        return 0;
    }

    @Override
    public int getDialogWidth() {
        return 0;
    }

    public interface PermissionDialogCallback {
        void selectOk(Dialog dialog);

        void selectCancal();
    }
}
