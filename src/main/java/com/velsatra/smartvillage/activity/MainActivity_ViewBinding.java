/*
 * Connects MainActivity's eleven view fields and its five clickable tab containers to the views
 * under a source view. Each field is filled by a required, typed lookup. Each container gets a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked. References to the
 * five containers are kept so unbind can later remove their listeners. unbind clears target first,
 * then the fields and listeners, and finally hands over to the base class.
 */
package com.velsatra.smartvillage.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared first in unbind, so its null state marks bindings that
     * are already released.
     */
    private MainActivity target;

    /**
     * Kept only so unbind can detach the click listeners; each holds one container named in the
     * constructor below.
     */
    private View view2131230867;
    private View view2131230868;
    private View view2131230869;
    private View view2131230870;
    private View view2131230955;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the source, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // The base class binds its own fields before this class binds MainActivity's.
        super(target, source);

        this.target = target;

        // One local is reused for each clickable container before it is stored in its matching
        // field.
        View view;
        // A required lookup fails at once if the id is absent or the view is not of the given
        // class, so a layout change surfaces here rather than as a later null.
        target.iv_am_statistics = Utils.findRequiredViewAsType(source, R.id.iv_am_statistics, "field 'iv_am_statistics'", ImageView.class);
        target.tv_am_statistics = Utils.findRequiredViewAsType(source, R.id.tv_am_statistics, "field 'tv_am_statistics'", TextView.class);
        target.iv_am_takephoto = Utils.findRequiredViewAsType(source, R.id.iv_am_takephoto, "field 'iv_am_takephoto'", ImageView.class);
        target.tv_am_takephoto = Utils.findRequiredViewAsType(source, R.id.tv_am_takephoto, "field 'tv_am_takephoto'", TextView.class);
        target.iv_am_callpolice = Utils.findRequiredViewAsType(source, R.id.iv_am_callpolice, "field 'iv_am_callpolice'", ImageView.class);
        target.tv_am_callpolice = Utils.findRequiredViewAsType(source, R.id.tv_am_callpolice, "field 'tv_am_callpolice'", TextView.class);
        target.iv_am_search_picture = Utils.findRequiredViewAsType(source, R.id.iv_am_search_picture, "field 'iv_am_search_picture'", ImageView.class);
        target.tv_am_search_picture = Utils.findRequiredViewAsType(source, R.id.tv_am_search_picture, "field 'tv_am_search_picture'", TextView.class);
        target.iv_am_my = Utils.findRequiredViewAsType(source, R.id.iv_am_my, "field 'iv_am_my'", ImageView.class);
        target.tv_am_my = Utils.findRequiredViewAsType(source, R.id.tv_am_my, "field 'tv_am_my'", TextView.class);
        target.tv_am_callpolice_cont = Utils.findRequiredViewAsType(source, R.id.tv_am_callpolice_cont, "field 'tv_am_callpolice_cont'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_am_statistics, "method 'onViewClicked'");
        view2131230869 = view;
        // Debouncing drops a click that arrives while another click is still being handled, so a
        // fast double tap does not switch tabs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_am_takephoto, "method 'onViewClicked'");
        view2131230870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_am_callpolice, "method 'onViewClicked'");
        view2131230955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_am_search_picture, "method 'onViewClicked'");
        view2131230868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_am_my, "method 'onViewClicked'");
        view2131230867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target before any other work makes a second unbind throw instead of touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_am_statistics = null;
        target.tv_am_statistics = null;
        target.iv_am_takephoto = null;
        target.tv_am_takephoto = null;
        target.iv_am_callpolice = null;
        target.tv_am_callpolice = null;
        target.iv_am_search_picture = null;
        target.tv_am_search_picture = null;
        target.iv_am_my = null;
        target.tv_am_my = null;
        target.tv_am_callpolice_cont = null;

        // Listeners are removed before the references are dropped, so the containers stop calling
        // into the activity.
        view2131230869.setOnClickListener(null);
        view2131230869 = null;
        view2131230870.setOnClickListener(null);
        view2131230870 = null;
        view2131230955.setOnClickListener(null);
        view2131230955 = null;
        view2131230868.setOnClickListener(null);
        view2131230868 = null;
        view2131230867.setOnClickListener(null);
        view2131230867 = null;

        // The base class releases its bindings last.
        super.unbind();
    }
}
