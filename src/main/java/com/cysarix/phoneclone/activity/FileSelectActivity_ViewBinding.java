/*
 * Wires FileSelectActivity's views and clicks by id. tv_sub runs sub and tv_all_select runs
 * allSelect, each through a debouncing listener. unbind nulls the fields and detaches the
 * listeners, then lets the base binding clean up.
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

public class FileSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FileSelectActivity target;

  private View tvSubView;

  private View tvAllSelectView;

  @UiThread
  public FileSelectActivity_ViewBinding(FileSelectActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileSelectActivity_ViewBinding(final FileSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    // Kept so unbind can detach the listener after the target's field is cleared.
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
        // Casts the clicked view to TextView, the parameter type allSelect expects.
        target.allSelect(Utils.castParam(p0, "doClick", 0, "allSelect", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    FileSelectActivity target = this.target;
    // A second unbind fails here, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_sub = null;
    target.ll_null = null;
    target.tv_all_select = null;

    tvSubView.setOnClickListener(null);
    tvSubView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;

    super.unbind();
  }
}
