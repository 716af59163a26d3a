/*
 * Wires six clickable views in PermissionListActivity's layout so that each one calls
 * oppenPermission. No view fields are set on the activity. Debounced listeners stop rapid repeat
 * taps from triggering it twice. Each view is kept only so that unbind can remove its listener
 * before the base binding releases the views it owns.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class PermissionListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PermissionListActivity target;

    private View view7f0800ce;
    private View view7f0800e5;
    private View view7f0800e2;
    private View view7f0800de;
    private View view7f0800e3;
    private View view7f0800dc;

    @UiThread
    public PermissionListActivity_ViewBinding(PermissionListActivity target) {
        // Views are searched from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionListActivity_ViewBinding(final PermissionListActivity target, View source) {
        // The base binding runs first and binds whatever BaseActivity declares before these six
        // lookups.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup is required, so a layout missing any of the six ids fails with an exception
        // when binding.
        view = Utils.findRequiredView(source, R.id.fl_duxie, "method 'oppenPermission'");
        view7f0800ce = view;
        // Every one of the six listeners calls the same method, which is not told which view was
        // tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oppenPermission();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_yingyong, "method 'oppenPermission'");
        view7f0800e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oppenPermission();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_weizhi, "method 'oppenPermission'");
        view7f0800e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oppenPermission();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_tongxunlu, "method 'oppenPermission'");
        view7f0800de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oppenPermission();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_xiangji, "method 'oppenPermission'");
        view7f0800e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oppenPermission();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_shebei, "method 'oppenPermission'");
        view7f0800dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oppenPermission();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled here and never set again, so a second unbind throws instead of clearing
        // listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0800ce.setOnClickListener(null);
        view7f0800ce = null;
        view7f0800e5.setOnClickListener(null);
        view7f0800e5 = null;
        view7f0800e2.setOnClickListener(null);
        view7f0800e2 = null;
        view7f0800de.setOnClickListener(null);
        view7f0800de = null;
        view7f0800e3.setOnClickListener(null);
        view7f0800e3 = null;
        view7f0800dc.setOnClickListener(null);
        view7f0800dc = null;

        // The base unbind runs after the local listeners are removed, matching the reverse of the
        // constructor's order.
        super.unbind();
    }
}
