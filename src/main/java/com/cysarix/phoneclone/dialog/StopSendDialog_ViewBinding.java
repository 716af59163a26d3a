/*
 * Binds StopSendDialog's ok and cancel text views from its layout and nulls them again on unbind.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class StopSendDialog_ViewBinding implements Unbinder {
  private StopSendDialog target;

  public StopSendDialog_ViewBinding(StopSendDialog target) {
    // Uses the window's decor view as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  public StopSendDialog_ViewBinding(StopSendDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is not a TextView.
    target.tv_cancal = Utils.findRequiredViewAsType(source, R.id.tv_cancal, "field 'tv_cancal'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    StopSendDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancal = null;
    target.tv_ok = null;
  }
}
