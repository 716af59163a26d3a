/*
 * Wires a BaseActivity's optional back view to its back method, and removes that wiring on unbind.
 * The one-argument constructor searches the window's decor view. unbind works only once: a second
 * call finds target null and throws.
 */
package com.cysarix.phoneclone.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cysarix.phoneclone.R;

public class BaseActivity_ViewBinding implements Unbinder {

    private BaseActivity target;

    private View ivBack;

    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;
        View ivBack = source.findViewById(R.id.iv_back);
        // A layout without iv_back is skipped here, which leaves unbind nothing to clear.
        if (ivBack != null) {
            this.ivBack = ivBack;
            ivBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.back();
                }
            });
        }
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        if (this.ivBack != null) {
            this.ivBack.setOnClickListener(null);
            this.ivBack = null;
        }
    }
}
