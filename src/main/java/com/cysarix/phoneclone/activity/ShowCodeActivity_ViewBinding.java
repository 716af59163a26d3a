/*
 * Butter Knife binding for ShowCodeActivity: it finds the code image and the ad container in the
 * view tree and wires the download and refresh views to download() and refCode() through
 * debouncing click listeners. unbind undoes all of this and may run only once.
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

public class ShowCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowCodeActivity target;

  /**
   * Kept so that unbind can remove the ll_download listener.
   */
  private View view7f0803c1;

  /**
   * Kept so that unbind can remove the tv_ref_code listener.
   */
  private View view7f0804fa;

  @UiThread
  public ShowCodeActivity_ViewBinding(ShowCodeActivity target) {
    // Uses the window's decor view as the root, so the ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowCodeActivity_ViewBinding(final ShowCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'download'");
    view7f0803c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ref_code, "method 'refCode'");
    view7f0804fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refCode();
      }
    });
  }

  @Override
  public void unbind() {
    ShowCodeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_code = null;
    target.mExpressContainer = null;

    view7f0803c1.setOnClickListener(null);
    view7f0803c1 = null;
    view7f0804fa.setOnClickListener(null);
    view7f0804fa = null;

    // Parent bindings are cleared after this class's own.
    super.unbind();
  }
}
