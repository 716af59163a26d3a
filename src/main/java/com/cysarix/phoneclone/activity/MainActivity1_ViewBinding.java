/*
 * Attaches MainActivity1's views: it fills mExpressContainer and wires the back, old-phone and
 * new-phone views to back, oldPhone and newPhone through debounced click listeners. It keeps each
 * clicked view so that unbind can detach its listener and drop the references to the activity.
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

public class MainActivity1_ViewBinding implements Unbinder {
    private MainActivity1 target;

    private View view7f08010d;
    private View view7f0803c7;
    private View view7f0803c5;

    @UiThread
    public MainActivity1_ViewBinding(MainActivity1 target) {
        // With only the activity given, views are searched from its window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity1_ViewBinding(final MainActivity1 target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType fail with an exception naming the field or
        // method if the id is absent from the layout or has the wrong type.
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view7f08010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_old, "method 'oldPhone'");
        view7f0803c7 = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity1 target = this.target;
        // A second unbind throws, because target is nulled on the first call. After that, no
        // listener or field still references the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExpressContainer = null;

        view7f08010d.setOnClickListener(null);
        view7f08010d = null;
        view7f0803c7.setOnClickListener(null);
        view7f0803c7 = null;
        view7f0803c5.setOnClickListener(null);
        view7f0803c5 = null;
    }
}
