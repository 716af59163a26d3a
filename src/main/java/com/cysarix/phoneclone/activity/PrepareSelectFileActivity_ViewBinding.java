/*
 * Binds PrepareSelectFileActivity's two view fields and its tv_go click to the layout. Each view
 * is looked up by id from the decor view or a given root. tv_go has no field of its own; it is
 * only wired through a debounced listener to goSelectFile. unbind clears the fields, removes that
 * listener and then defers to the base binding.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class PrepareSelectFileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrepareSelectFileActivity target;

  private View tvGoView;

  @UiThread
  public PrepareSelectFileActivity_ViewBinding(PrepareSelectFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepareSelectFileActivity_ViewBinding(final PrepareSelectFileActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'goSelectFile'");
    // Kept only so unbind can remove the click listener later.
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectFile();
      }
    });
  }

  @Override
  public void unbind() {
    PrepareSelectFileActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressContainer = null;
    target.iv_code = null;

    tvGoView.setOnClickListener(null);
    tvGoView = null;

    super.unbind();
  }
}
