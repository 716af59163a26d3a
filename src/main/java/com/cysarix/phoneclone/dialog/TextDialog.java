/*
 * Message dialog that shows the text given at construction and closes when its ok button is
 * tapped, with no result passed back.
 */
package com.cysarix.phoneclone.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class TextDialog extends BaseDialog {

    /**
     * Set once in the constructor and applied in init; nothing else reads it, so there is no way
     * to change the shown text later.
     */
    private String content;

    public TextDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @Override
    public void init() {
        tv_content.setText(content);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_text;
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
