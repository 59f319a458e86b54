/*
 * Connects EquipmentFragment to its layout. The constructor finds the four labelled views by id,
 * checks each against its field's declared type and stores it in the fragment. It also sends taps
 * on the error row to onViewClicked through a debouncing listener. unbind undoes all of this, and
 * it may run only once.
 */
package com.velsatra.smartvillage.fragment.statistics;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment_ViewBinding;

public class EquipmentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EquipmentFragment target;

  /**
   * Keeps the error row so unbind can remove its click listener later.
   */
  private View view7f0800a2;

  @UiThread
  public EquipmentFragment_ViewBinding(final EquipmentFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_fe_count = Utils.findRequiredViewAsType(source, R.id.tv_fe_count, "field 'tv_fe_count'", TextView.class);
    target.tv_fe_run_count = Utils.findRequiredViewAsType(source, R.id.tv_fe_run_count, "field 'tv_fe_run_count'", TextView.class);
    target.tv_fe_error_count = Utils.findRequiredViewAsType(source, R.id.tv_fe_error_count, "field 'tv_fe_error_count'", TextView.class);
    target.lv_fe_recyclerview = Utils.findRequiredViewAsType(source, R.id.lv_fe_recyclerview, "field 'lv_fe_recyclerview'", RecyclerView.class);
    // A missing ll_fe_error view throws here, and the message names onViewClicked as the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.ll_fe_error, "method 'onViewClicked'");
    view7f0800a2 = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so one double tap does
    // not start ErrorEquipmentActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EquipmentFragment target = this.target;
    // A second call throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fe_count = null;
    target.tv_fe_run_count = null;
    target.tv_fe_error_count = null;
    target.lv_fe_recyclerview = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view7f0800a2.setOnClickListener(null);
    view7f0800a2 = null;

    super.unbind();
  }
}
