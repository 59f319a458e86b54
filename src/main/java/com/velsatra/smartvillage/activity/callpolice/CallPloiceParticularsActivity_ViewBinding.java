/*
 * Connects the detail activity to its layout: the constructor looks up each view by id, casts it
 * to the field's type, and stores it in the activity. The two images and the read button also get
 * click listeners that forward to the activity's onViewClicked. Those three views are kept in
 * fields so unbind can remove their listeners after clearing every view field in the activity.
 */
package com.velsatra.smartvillage.activity.callpolice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity_ViewBinding;

public class CallPloiceParticularsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CallPloiceParticularsActivity target;

  /**
   * The top image view, kept only so unbind can detach its click listener.
   */
  private View view7f080065;

  private View view7f080066;

  private View view7f080021;

  /**
   * Binds against the window's decor view, so every id is searched in the whole content of the
   * activity.
   */
  @UiThread
  public CallPloiceParticularsActivity_ViewBinding(CallPloiceParticularsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallPloiceParticularsActivity_ViewBinding(final CallPloiceParticularsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup: if the layout lacks the id or the view has another type, binding stops
    // with an exception that names the field.
    target.tv_acpp_takeTime = Utils.findRequiredViewAsType(source, R.id.tv_acpp_takeTime, "field 'tv_acpp_takeTime'", TextView.class);
    target.tv_acpp_takePlace = Utils.findRequiredViewAsType(source, R.id.tv_acpp_takePlace, "field 'tv_acpp_takePlace'", TextView.class);
    // Clickable views are first found as plain views, then cast, stored, and given a listener, in
    // that order, so the same instance is used for all three steps.
    view = Utils.findRequiredView(source, R.id.iv_acpp_image, "field 'iv_acpp_image' and method 'onViewClicked'");
    target.iv_acpp_image = Utils.castView(view, R.id.iv_acpp_image, "field 'iv_acpp_image'", ImageView.class);
    view7f080065 = view;
    // The debouncing listener ignores a quick repeat click, so one fast double tap opens at most
    // one image dialog or read request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_acpp_image1, "field 'iv_acpp_image1' and method 'onViewClicked'");
    target.iv_acpp_image1 = Utils.castView(view, R.id.iv_acpp_image1, "field 'iv_acpp_image1'", ImageView.class);
    view7f080066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_acpp_staff_similarity = Utils.findRequiredViewAsType(source, R.id.ll_acpp_staff_similarity, "field 'll_acpp_staff_similarity'", LinearLayout.class);
    target.ll_acpp_staff = Utils.findRequiredViewAsType(source, R.id.ll_acpp_staff, "field 'll_acpp_staff'", LinearLayout.class);
    target.tv_acpp_staffSimilarity = Utils.findRequiredViewAsType(source, R.id.tv_acpp_staffSimilarity, "field 'tv_acpp_staffSimilarity'", TextView.class);
    target.tv_acpp_userName = Utils.findRequiredViewAsType(source, R.id.tv_acpp_userName, "field 'tv_acpp_userName'", TextView.class);
    target.tv_acpp_certificateType = Utils.findRequiredViewAsType(source, R.id.tv_acpp_certificateType, "field 'tv_acpp_certificateType'", TextView.class);
    target.tv_acpp_certificateNumber = Utils.findRequiredViewAsType(source, R.id.tv_acpp_certificateNumber, "field 'tv_acpp_certificateNumber'", TextView.class);
    target.ll_acpp_car_type = Utils.findRequiredViewAsType(source, R.id.ll_acpp_car_type, "field 'll_acpp_car_type'", LinearLayout.class);
    target.ll_acpp_car_typeName = Utils.findRequiredViewAsType(source, R.id.ll_acpp_car_typeName, "field 'll_acpp_car_typeName'", LinearLayout.class);
    target.tv_acpp_plate_number1 = Utils.findRequiredViewAsType(source, R.id.tv_acpp_plate_number1, "field 'tv_acpp_plate_number1'", TextView.class);
    target.ll_acpp_car = Utils.findRequiredViewAsType(source, R.id.ll_acpp_car, "field 'll_acpp_car'", LinearLayout.class);
    target.ll_acpp_carSimilarity = Utils.findRequiredViewAsType(source, R.id.ll_acpp_carSimilarity, "field 'll_acpp_carSimilarity'", LinearLayout.class);
    target.tv_acpp_carSimilarity = Utils.findRequiredViewAsType(source, R.id.tv_acpp_carSimilarity, "field 'tv_acpp_carSimilarity'", TextView.class);
    target.ll_acpp_car_number = Utils.findRequiredViewAsType(source, R.id.ll_acpp_car_number, "field 'll_acpp_car_number'", LinearLayout.class);
    target.tv_acpp_car_number = Utils.findRequiredViewAsType(source, R.id.tv_acpp_car_number, "field 'tv_acpp_car_number'", TextView.class);
    target.tv_acpp_car_type = Utils.findRequiredViewAsType(source, R.id.tv_acpp_car_type, "field 'tv_acpp_car_type'", TextView.class);
    target.tv_acpp_car_typeName = Utils.findRequiredViewAsType(source, R.id.tv_acpp_car_typeName, "field 'tv_acpp_car_typeName'", TextView.class);
    target.tv_acpp_car_color = Utils.findRequiredViewAsType(source, R.id.tv_acpp_car_color, "field 'tv_acpp_car_color'", TextView.class);
    // The read button is bound the same way; its click also goes to onViewClicked, which tells the
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.bt_acpp_hasRead, "field 'bt_acpp_hasRead' and method 'onViewClicked'");
    target.bt_acpp_hasRead = Utils.castView(view, R.id.bt_acpp_hasRead, "field 'bt_acpp_hasRead'", Button.class);
    view7f080021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallPloiceParticularsActivity target = this.target;
    // A second call throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree; after this, any use of
    // these fields in the activity would throw a NullPointerException.
    target.tv_acpp_takeTime = null;
    target.tv_acpp_takePlace = null;
    target.iv_acpp_image = null;
    target.iv_acpp_image1 = null;
    target.ll_acpp_staff_similarity = null;
    target.ll_acpp_staff = null;
    target.tv_acpp_staffSimilarity = null;
    target.tv_acpp_userName = null;
    target.tv_acpp_certificateType = null;
    target.tv_acpp_certificateNumber = null;
    target.ll_acpp_car_type = null;
    target.ll_acpp_car_typeName = null;
    target.tv_acpp_plate_number1 = null;
    target.ll_acpp_car = null;
    target.ll_acpp_carSimilarity = null;
    target.tv_acpp_carSimilarity = null;
    target.ll_acpp_car_number = null;
    target.tv_acpp_car_number = null;
    target.tv_acpp_car_type = null;
    target.tv_acpp_car_typeName = null;
    target.tv_acpp_car_color = null;
    target.bt_acpp_hasRead = null;

    // Removes the listeners so the views no longer hold the activity through them.
    view7f080065.setOnClickListener(null);
    view7f080065 = null;
    view7f080066.setOnClickListener(null);
    view7f080066 = null;
    view7f080021.setOnClickListener(null);
    view7f080021 = null;

    super.unbind();
  }
}
