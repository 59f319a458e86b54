/*
 * Binds StatisticsFragment's views from the inflated layout: the constructor looks up each
 * required view, assigns it to the target's field with a type check, and sends taps on the
 * select-village, staff, vehicle and equipment text views to target.onViewClicked. The four
 * clickable views are also kept in private fields so unbind can detach their listeners. unbind may
 * run only once, and afterwards the target's view fields are null.
 */
package com.velsatra.smartvillage.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment_ViewBinding;

public class StatisticsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared in unbind; a null here is how a second unbind call is detected.
   */
  private StatisticsFragment target;

  private View view7f0801d8;

  private View view7f080274;

  private View view7f080279;

  private View view7f080277;

  @UiThread
  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    // Runs the BaseFragment binding first; unbind reverses this by calling super.unbind last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // becomes part of that error message, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_fs_select_village, "field 'tv_fs_select_village' and method 'onViewClicked'");
    target.tv_fs_select_village = Utils.castView(view, R.id.tv_fs_select_village, "field 'tv_fs_select_village'", TextView.class);
    view7f0801d8 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click handler, so it needs no private field for unbind.
    target.iv_fs = Utils.findRequiredViewAsType(source, R.id.iv_fs, "field 'iv_fs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fs_staff, "field 'tv_fs_staff' and method 'onViewClicked'");
    target.tv_fs_staff = Utils.castView(view, R.id.tv_fs_staff, "field 'tv_fs_staff'", TextView.class);
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fs_vehicle, "field 'tv_fs_vehicle' and method 'onViewClicked'");
    target.tv_fs_vehicle = Utils.castView(view, R.id.tv_fs_vehicle, "field 'tv_fs_vehicle'", TextView.class);
    view7f080279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fs_equipment, "field 'tv_fs_equipment' and method 'onViewClicked'");
    target.tv_fs_equipment = Utils.castView(view, R.id.tv_fs_equipment, "field 'tv_fs_equipment'", TextView.class);
    view7f080277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_fs_main = Utils.findRequiredViewAsType(source, R.id.ll_fs_main, "field 'll_fs_main'", LinearLayout.class);
    target.v_fs = Utils.findRequiredView(source, R.id.v_fs, "field 'v_fs'");
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fs_select_village = null;
    target.iv_fs = null;
    target.tv_fs_staff = null;
    target.tv_fs_vehicle = null;
    target.tv_fs_equipment = null;
    target.ll_fs_main = null;
    target.v_fs = null;

    // Each anonymous listener captures target, so clearing it stops the view from keeping the
    // fragment reachable.
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
    view7f080279.setOnClickListener(null);
    view7f080279 = null;
    view7f080277.setOnClickListener(null);
    view7f080277 = null;

    // The base binding is released last, mirroring the constructor order.
    super.unbind();
  }
}
