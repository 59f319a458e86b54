/*
 * Connects ErrorEquipmentLocationActivity's MapView field to the view with the matching id under a
 * root view, and clears it on unbind. A missing MapView makes findRequiredViewAsType throw.
 */
package com.velsatra.smartvillage.activity.statictics;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity_ViewBinding;

public class ErrorEquipmentLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ErrorEquipmentLocationActivity target;

  @UiThread
  public ErrorEquipmentLocationActivity_ViewBinding(ErrorEquipmentLocationActivity target) {
    // Uses the window's decor view, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorEquipmentLocationActivity_ViewBinding(ErrorEquipmentLocationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mv_aeel_mv = Utils.findRequiredViewAsType(source, R.id.mv_aeel_mv, "field 'mv_aeel_mv'", MapView.class);
  }

  @Override
  public void unbind() {
    ErrorEquipmentLocationActivity target = this.target;
    // Only the first unbind succeeds. Later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mv_aeel_mv = null;

    // The parent's bindings are cleared after this class's own field.
    super.unbind();
  }
}
