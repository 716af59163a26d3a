/*
 * Bottom-anchored picker that turns a tap on one of six tiles into an integer type code for the
 * caller's FileTypeCallback, then closes. The click handlers are attached by
 * FileTypeDialog_ViewBinding. The close icon dismisses without any callback.
 */
package com.cysarix.phoneclone.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;
import com.cysarix.phoneclone.util.Utils;

public class FileTypeDialog extends BaseDialog {

    /**
     * Required: every tile handler calls it without a null check, so passing null crashes on the
     * first tile tap.
     */
    private FileTypeCallback fileTypeCallback;

    public FileTypeDialog(Context context, FileTypeCallback fileTypeCallback) {
        super(context);
        this.fileTypeCallback = fileTypeCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window styling is applied after the superclass has created the dialog: slide animation
        // style, background drawable and bottom gravity.
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_menu_animStyle);
        window.setBackgroundDrawableResource(R.drawable.dialog_bg);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = Utils.getScreenWidth();
        // Back press and outside taps dismiss it without calling the callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_type;
    }

    @OnClick(R.id.iv_close)
    public void close() {
        dismiss();
    }

    @Override
    public void init() {

    }

    @Override
    public int getDialogHeight() {
        return 0;
    }

    @Override
    public int getDialogWidth() {
        return 0;
    }

    public interface FileTypeCallback {
        /**
         * 类型
         *
         * @param type 0照片 1视频 2文档 3应用 4手机设置 5音乐
         */
        void selectType(int type);
    }

    /**
     * Each tile reports its code before dismissing, so the callback runs while the dialog is still
     * showing; for example, the video tile sends 1.
     */
    @OnClick(R.id.fl_pic)
    public void pic() {
        fileTypeCallback.selectType(0);
        dismiss();
    }

    @OnClick(R.id.fl_video)
    public void video() {
        fileTypeCallback.selectType(1);
        dismiss();
    }

    @OnClick(R.id.fl_doc)
    public void doc() {
        fileTypeCallback.selectType(2);
        dismiss();
    }

    @OnClick(R.id.fl_app)
    public void app() {
        fileTypeCallback.selectType(3);
        dismiss();
    }

    @OnClick(R.id.fl_mobile)
    public void mobile() {
        fileTypeCallback.selectType(4);
        dismiss();
    }

    @OnClick(R.id.fl_music)
    public void music() {
        fileTypeCallback.selectType(5);
        dismiss();
    }
}
