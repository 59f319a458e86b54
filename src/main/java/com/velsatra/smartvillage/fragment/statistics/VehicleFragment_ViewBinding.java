/*
 * Attaches VehicleFragment's eight layout views. The constructor finds each one by id, checks it
 * against the field's declared type and stores it in the fragment. unbind sets those fields back
 * to null and then releases BaseFragment_ViewBinding. No click handlers are set up here, so unbind
 * has only fields to clear.
 */
package com.velsatra.smartvillage.fragment.statistics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment_ViewBinding;
import com.velsatra.smartvillage.view.PKProgressBarView;

public class VehicleFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind, so a null value marks a binding that was already
   * released.
   */
  private VehicleFragment target;

  @UiThread
  public VehicleFragment_ViewBinding(VehicleFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has a
    // different type. The quoted text names the field in that message.
    target.tv_fv_count = Utils.findRequiredViewAsType(source, R.id.tv_fv_count, "field 'tv_fv_count'", TextView.class);
    target.lc_fv_line = Utils.findRequiredViewAsType(source, R.id.lc_fv_line, "field 'lc_fv_line'", LineChart.class);
    target.pc_fv_piechart = Utils.findRequiredViewAsType(source, R.id.pc_fv_piechart, "field 'pc_fv_piechart'", PieChart.class);
    // Uses the pbv_fs id shared with the staff layout, so the vehicle layout must contain a
    // PKProgressBarView with that id.
    target.pbv_fs = Utils.findRequiredViewAsType(source, R.id.pbv_fs, "field 'pbv_fs'", PKProgressBarView.class);
    target.gv_fv = Utils.findRequiredViewAsType(source, R.id.gv_fv, "field 'gv_fv'", GridView.class);
    target.tv_fv_type_bj = Utils.findRequiredViewAsType(source, R.id.tv_fv_type_bj, "field 'tv_fv_type_bj'", TextView.class);
    target.tv_fv_type_nobj = Utils.findRequiredViewAsType(source, R.id.tv_fv_type_nobj, "field 'tv_fv_type_nobj'", TextView.class);
    target.ll_fv_no_data = Utils.findRequiredViewAsType(source, R.id.ll_fv_no_data, "field 'll_fv_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VehicleFragment target = this.target;
    // Calling unbind twice throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fv_count = null;
    target.lc_fv_line = null;
    target.pc_fv_piechart = null;
    target.pbv_fs = null;
    target.gv_fv = null;
    target.tv_fv_type_bj = null;
    target.tv_fv_type_nobj = null;
    target.ll_fv_no_data = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
