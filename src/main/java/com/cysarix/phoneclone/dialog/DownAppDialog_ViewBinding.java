/*
 * Connects DownAppDialog's image field to its view in the dialog layout and later clears it;
 * unbind can succeed only once per binding.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class DownAppDialog_ViewBinding implements Unbinder {
  private DownAppDialog target;

  public DownAppDialog_ViewBinding(DownAppDialog target) {
    // With no source view given, lookups run against the dialog window's decor view, so the
    // dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DownAppDialog_ViewBinding(DownAppDialog target, View source) {
    this.target = target;

    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownAppDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_download = null;
  }
}
