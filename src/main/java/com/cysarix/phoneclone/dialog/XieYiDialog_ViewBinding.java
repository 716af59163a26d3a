/*
 * Looks up the dialog's three text views by id, assigns them to its fields and clears them again
 * on unbind. Utils.findRequiredViewAsType throws when a view is missing or has another type, and
 * names the field in the message.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class XieYiDialog_ViewBinding implements Unbinder {
  private XieYiDialog target;

  public XieYiDialog_ViewBinding(XieYiDialog target) {
    // With no root given, views are searched from the dialog window's decor view, so the dialog's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XieYiDialog_ViewBinding(XieYiDialog target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_cancal = Utils.findRequiredViewAsType(source, R.id.tv_cancal, "field 'tv_cancal'", TextView.class);
  }

  @Override
  public void unbind() {
    XieYiDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_ok = null;
    target.tv_cancal = null;
  }
}
