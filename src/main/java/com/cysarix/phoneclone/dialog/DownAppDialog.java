/*
 * Shows a dismissible dialog whose single image view is filled with a fixed drawable in init,
 * using the view bound into iv_download.
 */
package com.cysarix.phoneclone.dialog;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class DownAppDialog extends BaseDialog {
    /**
     * Filled in by DownAppDialog_ViewBinding; it is null before binding and after unbind.
     */
    @BindView(R.id.iv_download)
    ImageView iv_download;

    public DownAppDialog(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // Back press and outside taps both close it, and nothing is reported back to a caller.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        iv_download.setImageResource(R.drawable.saren_vivo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_down_app;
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
