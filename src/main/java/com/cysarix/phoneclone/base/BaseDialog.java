/*
 * Base dialog that cannot be cancelled from the moment it is built. In onCreate it inflates the
 * subclass layout, binds views, centers and styles the window, and applies the subclass size and
 * dim amount before calling init. Results go back through an optional DialogCallBack. Dismissing
 * also hides the soft keyboard, and a helper lets a RadioGroup's checked button be cleared by
 * clicking it again.
 */
package com.cysarix.phoneclone.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cysarix.phoneclone.R;

public abstract class BaseDialog extends Dialog {
    protected DialogCallBack dialogCallBack;

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_bg);
        window.setGravity(Gravity.CENTER); // 屏幕居中
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A size of 0 keeps the window's current width or height. Any other value replaces it,
        // including negative layout constants.
        if (getDialogWidth() != 0) {
            layoutParams.width = getDialogWidth();
        }
        if (getDialogHeight() != 0) {
            layoutParams.height = getDialogHeight();
        }
        // Dim amount runs from 0, no dimming, to 1, fully dark. The default of 0.4 comes from
        // getDialogDimAmount.
        layoutParams.dimAmount = getDialogDimAmount();
        init();
    }
    public abstract int getLayoutId();

    public abstract int getDialogWidth();

    public abstract int getDialogHeight();
    public abstract void init();

    /**
     * 灰度
     */
    public float getDialogDimAmount() {
        return 0.4f;
    }

    public void hideInput() {
        // peekDecorView returns null before the window has a decor view, so no keyboard call is
        // made in that case.
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    public BaseDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    protected void setCanClearRadioCheck(final RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            final int tagPos = i;
            radioGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group's tag holds the index of the child last checked through this
                    // listener, or null when none is checked. Clicking child 1 sets the tag to 1.
                    // Clicking child 1 again clears both the check and the tag. Clicking child 2
                    // instead checks it and sets the tag to 2.
                    Integer integer = (Integer) radioGroup.getTag();
                    if (integer == null) {
                        radioGroup.clearCheck();
                        radioGroup.check(view.getId());
                        radioGroup.setTag(tagPos);
                    } else {
                        if (integer == tagPos) {
                            radioGroup.clearCheck();
                            radioGroup.setTag(null);
                        } else {
                            radioGroup.check(view.getId());
                            radioGroup.setTag(tagPos);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the dialog's window token is still valid.
        hideInput();
        super.dismiss();
    }

    public interface DialogCallBack {
        void onResult(String result);
    }

}
