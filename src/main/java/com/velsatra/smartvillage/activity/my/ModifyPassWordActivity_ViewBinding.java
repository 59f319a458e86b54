/*
 * Binds the three password fields and the modify button of ModifyPassWordActivity and routes
 * button clicks to its onViewClicked. On unbind it clears the fields and the listener, then the
 * parent binding releases the base views.
 */
package com.velsatra.smartvillage.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity_ViewBinding;
import com.velsatra.smartvillage.view.EditTextView;

public class ModifyPassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModifyPassWordActivity target;

    /**
     * Kept so unbind can detach the click listener from the modify button.
     */
    private View view2131230755;

    @UiThread
    public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPassWordActivity_ViewBinding(final ModifyPassWordActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each lookup also checks that the view is an EditTextView. It fails at bind time if the
        // id is missing or the type differs.
        target.etv_ampw_oldPwd = Utils.findRequiredViewAsType(source, R.id.etv_ampw_oldPwd, "field 'etv_ampw_oldPwd'", EditTextView.class);
        target.etv_ampw_newPwd = Utils.findRequiredViewAsType(source, R.id.etv_ampw_newPwd, "field 'etv_ampw_newPwd'", EditTextView.class);
        target.etv_ampw_newPwd1 = Utils.findRequiredViewAsType(source, R.id.etv_ampw_newPwd1, "field 'etv_ampw_newPwd1'", EditTextView.class);
        view = Utils.findRequiredView(source, R.id.bt_ampw_modify, "method 'onViewClicked'");
        view2131230755 = view;
        // Debouncing drops rapid repeat taps, so a quick double tap does not run the checks and
        // the update twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPassWordActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etv_ampw_oldPwd = null;
        target.etv_ampw_newPwd = null;
        target.etv_ampw_newPwd1 = null;

        view2131230755.setOnClickListener(null);
        view2131230755 = null;

        super.unbind();
    }
}
