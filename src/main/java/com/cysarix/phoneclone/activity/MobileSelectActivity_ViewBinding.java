/*
 * Binds MobileSelectActivity's list, empty view, confirm label and select-all label after the base
 * class binds its own views. tv_sub and tv_all_select are both stored fields and click targets,
 * wired to sub and to allSelect. unbind clears this class's fields and listeners, then hands off
 * to the base unbind.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class MobileSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MobileSelectActivity target;

    private View view7f0804e0;
    private View view7f0804fe;

    @UiThread
    public MobileSelectActivity_ViewBinding(MobileSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileSelectActivity_ViewBinding(final MobileSelectActivity target, View source) {
        // The base binding runs first, so views bound by BaseActivity are ready before these
        // lookups.
        super(target, source);

        this.target = target;

        View view;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
        // One lookup serves both the field and the click listener. castView checks that the view
        // is a TextView.
        target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
        view7f0804fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sub();
            }
        });
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select' and method 'allSelect'");
        target.tv_all_select = Utils.castView(view, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
        view7f0804e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // allSelect receives the clicked view itself, cast to TextView by castParam, so it
                // reads and changes the same label that was tapped.
                target.allSelect(Utils.castParam(p0, "doClick", 0, "allSelect", 0, TextView.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.tv_sub = null;
        target.ll_null = null;
        target.tv_all_select = null;

        view7f0804fe.setOnClickListener(null);
        view7f0804fe = null;
        view7f0804e0.setOnClickListener(null);
        view7f0804e0 = null;

        // Calling the base unbind last releases the base views only after this class has cleared
        // its own.
        super.unbind();
    }
}
