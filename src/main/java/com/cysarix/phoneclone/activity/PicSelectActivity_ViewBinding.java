/*
 * Connects PicSelectActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view by id, casts it to the declared type and assigns it onto the
 * activity. It wires tv_sub to sub() and tv_all_select to allSelect() through debounced listeners.
 * unbind undoes this: it clears the fields, detaches both listeners, then lets the base binding
 * clear its own part.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class PicSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PicSelectActivity target;

  private View tvSubView;

  private View tvAllSelectView;

  @UiThread
  public PicSelectActivity_ViewBinding(PicSelectActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicSelectActivity_ViewBinding(final PicSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    View view;
    // A missing id fails at once with an error naming the field and the handler method.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select' and method 'allSelect'");
    target.tv_all_select = Utils.castView(view, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView so allSelect can read and change its own label.
        target.allSelect(Utils.castParam(p0, "doClick", 0, "allSelect", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    PicSelectActivity target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_sub = null;
    target.ll_null = null;
    target.tv_all_select = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    tvSubView.setOnClickListener(null);
    tvSubView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;

    super.unbind();
  }
}
