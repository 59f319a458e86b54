/*
 * Connects ErrorEquipmentActivity's refresh layout and RecyclerView fields to the views with
 * matching ids under a root view, and sets them back to null on unbind. A missing view, or one of
 * the wrong type, makes findRequiredViewAsType throw.
 */
package com.velsatra.smartvillage.activity.statictics;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ErrorEquipmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ErrorEquipmentActivity target;

  @UiThread
  public ErrorEquipmentActivity_ViewBinding(ErrorEquipmentActivity target) {
    // Takes the window's decor view as the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorEquipmentActivity_ViewBinding(ErrorEquipmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.srl_aee = Utils.findRequiredViewAsType(source, R.id.srl_aee, "field 'srl_aee'", SmartRefreshLayout.class);
    target.rv_aee = Utils.findRequiredViewAsType(source, R.id.rv_aee, "field 'rv_aee'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ErrorEquipmentActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_aee = null;
    target.rv_aee = null;

    // The parent's bindings are cleared after this class's own fields.
    super.unbind();
  }
}
