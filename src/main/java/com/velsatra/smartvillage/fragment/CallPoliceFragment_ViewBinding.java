/*
 * Connects CallPoliceFragment's two tab labels and its main layout to the fragment's fields.
 * Clicks on either label go through debouncing listeners to the fragment's onViewClicked. unbind
 * undoes this by clearing the fragment's fields and the listeners and then calling the base
 * unbind.
 */
package com.velsatra.smartvillage.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment_ViewBinding;

public class CallPoliceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CallPoliceFragment target;

  private View staffView;
  private View carView;

  @UiThread
  public CallPoliceFragment_ViewBinding(final CallPoliceFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The label must be present in the layout, and it is both assigned to the field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_fcp_staff, "field 'tv_fcp_staff' and method 'onViewClicked'");
    target.tv_fcp_staff = Utils.castView(view, R.id.tv_fcp_staff, "field 'tv_fcp_staff'", TextView.class);
    // The view is kept here so that unbind can still detach its listener after the fragment's
    // field has been set to null.
    staffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcp_car, "field 'tv_fcp_car' and method 'onViewClicked'");
    target.tv_fcp_car = Utils.castView(view, R.id.tv_fcp_car, "field 'tv_fcp_car'", TextView.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_fcp_main = Utils.findRequiredViewAsType(source, R.id.ll_fcp_main, "field 'll_fcp_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CallPoliceFragment target = this.target;
    // A second unbind throws, because target has already been cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fcp_staff = null;
    target.tv_fcp_car = null;
    target.ll_fcp_main = null;

    staffView.setOnClickListener(null);
    staffView = null;
    carView.setOnClickListener(null);
    carView = null;

    // The base class cleanup runs last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
