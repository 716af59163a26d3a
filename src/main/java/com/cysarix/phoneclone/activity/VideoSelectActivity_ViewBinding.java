/*
 * Injects the list, the confirm label, the empty-state layout and the select-all label into the
 * activity, and also wires the confirm and select-all views to the activity's sub and allSelect
 * methods. The two clickable views are kept in their own fields so that unbind can detach their
 * listeners after clearing the injected fields.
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

public class VideoSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoSelectActivity target;

  private View tvSubView;
  private View allSelectView;

  @UiThread
  public VideoSelectActivity_ViewBinding(VideoSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSelectActivity_ViewBinding(final VideoSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is fetched untyped first
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
    // castView throws if the view with this id is not a TextView.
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
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView for allSelect's parameter; castParam throws with
        // the method name if the cast fails.
        target.allSelect(Utils.castParam(p0, "doClick", 0, "allSelect", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    VideoSelectActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_sub = null;
    target.ll_null = null;
    target.tv_all_select = null;

    // Detaching the listeners drops their references to the activity.
    tvSubView.setOnClickListener(null);
    tvSubView = null;
    allSelectView.setOnClickListener(null);
    allSelectView = null;

    super.unbind();
  }
}
