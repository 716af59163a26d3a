/*
 * Looks up PermissionDialog's four text views in its layout, stores them in its fields and clears
 * them on unbind. PermissionDialog.init dereferences these fields, so binding has to happen before
 * it runs.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  public PermissionDialog_ViewBinding(PermissionDialog target) {
    // Defaults the search root to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_cancal = Utils.findRequiredViewAsType(source, R.id.tv_cancal, "field 'tv_cancal'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDialog target = this.target;
    // Refuses a second unbind; after this call the dialog's text fields are null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_ok = null;
    target.tv_cancal = null;
  }
}
