/*
 * Binds StaffTakeFragment's three annotated view fields and its click handler to the inflated
 * layout, and reverses that in unbind. Each id is looked up in source, and the lookup fails when a
 * view is missing or of the wrong type. unbind nulls the fields and removes the listener so the
 * fragment stops holding the views.
 */
package com.velsatra.smartvillage.fragment.takephoto;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffTakeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StaffTakeFragment target;

  /**
   * Held so unbind can remove the listener it received.
   */
  private View gotopView;

  @UiThread
  public StaffTakeFragment_ViewBinding(final StaffTakeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.srl_fst = Utils.findRequiredViewAsType(source, R.id.srl_fst, "field 'srl_fst'", SmartRefreshLayout.class);
    target.rv_fst = Utils.findRequiredViewAsType(source, R.id.rv_fst, "field 'rv_fst'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_fst_gotop, "field 'iv_fst_gotop' and method 'onViewClicked'");
    target.iv_fst_gotop = Utils.castView(view, R.id.iv_fst_gotop, "field 'iv_fst_gotop'", ImageView.class);
    gotopView = view;
    // Rapid repeat clicks are ignored before the click reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffTakeFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_fst = null;
    target.rv_fst = null;
    target.iv_fst_gotop = null;

    gotopView.setOnClickListener(null);
    gotopView = null;

    super.unbind();
  }
}
