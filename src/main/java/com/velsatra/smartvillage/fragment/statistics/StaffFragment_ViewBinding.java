/*
 * Attaches StaffFragment's eight layout views. The constructor finds each one by id, checks it
 * against the field's declared type and stores it in the fragment. unbind sets those fields back
 * to null and then hands off to BaseFragment_ViewBinding. No click handlers are set up here, so
 * unbind has only fields to clear.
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

public class StaffFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind, so a null value marks a binding that was already
   * released.
   */
  private StaffFragment target;

  @UiThread
  public StaffFragment_ViewBinding(StaffFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has a
    // different type. The quoted text names the field in that message.
    target.tv_fs_count = Utils.findRequiredViewAsType(source, R.id.tv_fs_count, "field 'tv_fs_count'", TextView.class);
    target.lc_fs_line = Utils.findRequiredViewAsType(source, R.id.lc_fs_line, "field 'lc_fs_line'", LineChart.class);
    target.pc_fs_piechart = Utils.findRequiredViewAsType(source, R.id.pc_fs_piechart, "field 'pc_fs_piechart'", PieChart.class);
    target.pbv_fs = Utils.findRequiredViewAsType(source, R.id.pbv_fs, "field 'pbv_fs'", PKProgressBarView.class);
    target.gv_fs = Utils.findRequiredViewAsType(source, R.id.gv_fs, "field 'gv_fs'", GridView.class);
    target.tv_fs_man = Utils.findRequiredViewAsType(source, R.id.tv_fs_man, "field 'tv_fs_man'", TextView.class);
    target.tv_fs_woman = Utils.findRequiredViewAsType(source, R.id.tv_fs_woman, "field 'tv_fs_woman'", TextView.class);
    target.ll_fs_no_data = Utils.findRequiredViewAsType(source, R.id.ll_fs_no_data, "field 'll_fs_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StaffFragment target = this.target;
    // Calling unbind twice throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fs_count = null;
    target.lc_fs_line = null;
    target.pc_fs_piechart = null;
    target.pbv_fs = null;
    target.gv_fs = null;
    target.tv_fs_man = null;
    target.tv_fs_woman = null;
    target.ll_fs_no_data = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
