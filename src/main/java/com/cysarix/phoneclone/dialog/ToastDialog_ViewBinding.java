/*
 * Binds ToastDialog's single content text view and clears it on unbind.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class ToastDialog_ViewBinding implements Unbinder {
  private ToastDialog target;

  public ToastDialog_ViewBinding(ToastDialog target) {
    // Lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ToastDialog_ViewBinding(ToastDialog target, View source) {
    this.target = target;

    // Throws if tv_content is missing or is not a TextView.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ToastDialog target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
