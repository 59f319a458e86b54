/*
 * Connects TakeParticularsActivity's annotated fields and its click handler to views in the
 * window. The two-argument constructor first lets BaseActivity_ViewBinding bind the shared header,
 * then looks up each view by id, casts it to the field type and stores it on the activity. The
 * image view also gets a click listener that calls onViewClicked. unbind reverses all of this and
 * may run only once per binding.
 */
package com.velsatra.smartvillage.activity.takephoto;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity_ViewBinding;

public class TakeParticularsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TakeParticularsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the image view.
   */
  private View ivAtpView;

  @UiThread
  public TakeParticularsActivity_ViewBinding(TakeParticularsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window,
    // including the base header.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeParticularsActivity_ViewBinding(final TakeParticularsActivity target, View source) {
    // Runs first, so the header fields and clicks are bound before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_atp, "field 'iv_atp' and method 'onViewClicked'");
    target.iv_atp = Utils.castView(view, R.id.iv_atp, "field 'iv_atp'", ImageView.class);
    ivAtpView = view;
    // Debounced listener; the click reaches the activity's onViewClicked override, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_atp_take_time = Utils.findRequiredViewAsType(source, R.id.tv_atp_take_time, "field 'tv_atp_take_time'", TextView.class);
    target.tv_atp_take_location = Utils.findRequiredViewAsType(source, R.id.tv_atp_take_location, "field 'tv_atp_take_location'", TextView.class);
    target.ll_atp_staff = Utils.findRequiredViewAsType(source, R.id.ll_atp_staff, "field 'll_atp_staff'", LinearLayout.class);
    target.tv_atp_sex = Utils.findRequiredViewAsType(source, R.id.tv_atp_sex, "field 'tv_atp_sex'", TextView.class);
    target.tv_atp_age = Utils.findRequiredViewAsType(source, R.id.tv_atp_age, "field 'tv_atp_age'", TextView.class);
    target.tv_atp_glasses = Utils.findRequiredViewAsType(source, R.id.tv_atp_glasses, "field 'tv_atp_glasses'", TextView.class);
    target.ll_atp_car = Utils.findRequiredViewAsType(source, R.id.ll_atp_car, "field 'll_atp_car'", LinearLayout.class);
    target.tv_atp_plate_number = Utils.findRequiredViewAsType(source, R.id.tv_atp_plate_number, "field 'tv_atp_plate_number'", TextView.class);
    target.tv_atp_plate_color = Utils.findRequiredViewAsType(source, R.id.tv_atp_plate_color, "field 'tv_atp_plate_color'", TextView.class);
    target.tv_atp_plate_type = Utils.findRequiredViewAsType(source, R.id.tv_atp_plate_type, "field 'tv_atp_plate_type'", TextView.class);
    target.tv_atp_car_color = Utils.findRequiredViewAsType(source, R.id.tv_atp_car_color, "field 'tv_atp_car_color'", TextView.class);
    target.tv_atp_car_speed = Utils.findRequiredViewAsType(source, R.id.tv_atp_car_speed, "field 'tv_atp_car_speed'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeParticularsActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_atp = null;
    target.tv_atp_take_time = null;
    target.tv_atp_take_location = null;
    target.ll_atp_staff = null;
    target.tv_atp_sex = null;
    target.tv_atp_age = null;
    target.tv_atp_glasses = null;
    target.ll_atp_car = null;
    target.tv_atp_plate_number = null;
    target.tv_atp_plate_color = null;
    target.tv_atp_plate_type = null;
    target.tv_atp_car_color = null;
    target.tv_atp_car_speed = null;

    ivAtpView.setOnClickListener(null);
    ivAtpView = null;

    // The base unbind runs last, after this class's fields and listener are cleared, and clears
    // the header fields and listeners.
    super.unbind();
  }
}
