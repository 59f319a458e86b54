/*
 * Routes clicks on the submit view to FeedbackActivity.onViewClicked and removes that listener on
 * unbind. The submit view is kept in a field so unbind can reach it after the constructor has
 * returned.
 */
package com.velsatra.smartvillage.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FeedbackActivity target;

    private View view2131231038;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The lookup fails at bind time if the layout has no tv_af_submit view, so a layout change
        // shows up as soon as the screen opens.
        view = Utils.findRequiredView(source, R.id.tv_af_submit, "method 'onViewClicked'");
        view2131231038 = view;
        // The debouncing listener ignores a click that follows another too quickly, so a quick
        // double tap does not run the submit handling twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131231038.setOnClickListener(null);
        view2131231038 = null;

        super.unbind();
    }
}
