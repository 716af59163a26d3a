/*
 * Attaches MainActivity's views: it fills mExpressContainer and routes five clickable views to
 * oldPhone, newPhone, kuaiChuan, help and setting. Each view is kept in its own field so that
 * unbind can detach the listener and release the view. Unlike the MainActivity1 binding, there is
 * no back button here. Every lookup is required, so the layout must contain all six ids.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View view7f0803c3;
    private View view7f0803c7;
    private View view7f0803c5;
    private View view7f0803c2;
    private View view7f0803c9;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // This overload searches the activity's decor view, so it only works after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The cast is checked, so a view under express_container that is not a FrameLayout fails
        // here rather than later in the activity.
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_old, "method 'oldPhone'");
        view7f0803c7 = view;
        // DebouncingOnClickListener drops a click that follows another before the pending reset
        // runs, so a double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oldPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_new, "method 'newPhone'");
        view7f0803c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_kuaichuan, "method 'kuaiChuan'");
        view7f0803c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kuaiChuan();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help, "method 'help'");
        view7f0803c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'setting'");
        view7f0803c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws. The first call clears the activity's field and all five listeners
        // so that the detached views keep no path back to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExpressContainer = null;

        view7f0803c7.setOnClickListener(null);
        view7f0803c7 = null;
        view7f0803c5.setOnClickListener(null);
        view7f0803c5 = null;
        view7f0803c3.setOnClickListener(null);
        view7f0803c3 = null;
        view7f0803c2.setOnClickListener(null);
        view7f0803c2 = null;
        view7f0803c9.setOnClickListener(null);
        view7f0803c9 = null;
    }
}
