/*
 * Connects SearchPictureFragment's layout to its fields and its click handler through
 * ButterKnife's runtime helpers. The constructor looks up each required view in source and assigns
 * the seven bound fields. It gives eight clickable views a debouncing listener that forwards to
 * onViewClicked, and keeps references to them. unbind uses those references to detach the
 * listeners, nulls the fragment's fields and then releases the base binding. A second call to
 * unbind fails.
 */
package com.velsatra.smartvillage.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment_ViewBinding;

public class SearchPictureFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The bound fragment. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private SearchPictureFragment target;

    /**
     * Each of these fields holds one clickable view so that unbind can remove its listener.
     */
    private View view2131230760;
    private View view2131230838;
    private View view2131230893;
    private View view2131230758;
    private View view2131230894;
    private View view2131230892;
    private View view2131230895;
    private View view2131230759;

    @UiThread
    public SearchPictureFragment_ViewBinding(final SearchPictureFragment target, View source) {
        // The base binding runs first, so BaseFragment's own views are bound before this class's.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is missing
        // from the layout. castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.iv_fep_pitch_on, "field 'iv_fep_pitch_on' and method 'onViewClicked'");
        target.iv_fep_pitch_on = Utils.castView(view, R.id.iv_fep_pitch_on, "field 'iv_fep_pitch_on'", ImageView.class);
        view2131230838 = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession. It passes
        // the clicked view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fsp_select_picture, "field 'll_fsp_select_picture' and method 'onViewClicked'");
        target.ll_fsp_select_picture = Utils.castView(view, R.id.ll_fsp_select_picture, "field 'll_fsp_select_picture'", LinearLayout.class);
        view2131230893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are fields only, with no click handler, so no reference is kept for unbind.
        target.sb_fsp = Utils.findRequiredViewAsType(source, R.id.sb_fsp, "field 'sb_fsp'", SeekBar.class);
        target.tv_fsp_value = Utils.findRequiredViewAsType(source, R.id.tv_fsp_value, "field 'tv_fsp_value'", TextView.class);
        target.tv_fsp_village_nems = Utils.findRequiredViewAsType(source, R.id.tv_fsp_village_nems, "field 'tv_fsp_village_nems'", TextView.class);
        target.tv_fsp_startTime = Utils.findRequiredViewAsType(source, R.id.tv_fsp_startTime, "field 'tv_fsp_startTime'", TextView.class);
        target.tv_fsp_endTime = Utils.findRequiredViewAsType(source, R.id.tv_fsp_endTime, "field 'tv_fsp_endTime'", TextView.class);
        // Click-only targets: no fragment field is set, only the stored view and its listener.
        view = Utils.findRequiredView(source, R.id.ll_fsp_startTime, "method 'onViewClicked'");
        view2131230894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fsp_endTime, "method 'onViewClicked'");
        view2131230892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fsp_take, "method 'onViewClicked'");
        view2131230895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_fsp_inquire, "method 'onViewClicked'");
        view2131230759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_fsp_getTestValue, "method 'onViewClicked'");
        view2131230758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_fsp_queryTestValue, "method 'onViewClicked'");
        view2131230760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the first unbind goes ahead; later calls throw because target is already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        SearchPictureFragment target = this.target;
        // Clearing target before anything else marks the binding as released.
        this.target = null;

        // After this the fragment holds no references to the old layout's views.
        target.iv_fep_pitch_on = null;
        target.ll_fsp_select_picture = null;
        target.sb_fsp = null;
        target.tv_fsp_value = null;
        target.tv_fsp_village_nems = null;
        target.tv_fsp_startTime = null;
        target.tv_fsp_endTime = null;

        // Each stored view loses its listener before the reference itself is dropped.
        view2131230838.setOnClickListener(null);
        view2131230838 = null;
        view2131230893.setOnClickListener(null);
        view2131230893 = null;
        view2131230894.setOnClickListener(null);
        view2131230894 = null;
        view2131230892.setOnClickListener(null);
        view2131230892 = null;
        view2131230895.setOnClickListener(null);
        view2131230895 = null;
        view2131230759.setOnClickListener(null);
        view2131230759 = null;
        view2131230758.setOnClickListener(null);
        view2131230758 = null;
        view2131230760.setOnClickListener(null);
        view2131230760 = null;

        // The base binding is released last, the reverse of the constructor's order.
        super.unbind();
    }
}
