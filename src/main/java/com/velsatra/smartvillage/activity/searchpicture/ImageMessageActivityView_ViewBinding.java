/*
 * Binds the image and text views of ImageMessageActivityView and makes both images clickable
 * through the activity's onViewClicked. The constructor finds every view from the source. unbind
 * nulls the activity's fields, detaches both listeners and then lets the parent binding release
 * the base views.
 */
package com.velsatra.smartvillage.activity.searchpicture;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity_ViewBinding;

/**
 * 图片详情
 */
public class ImageMessageActivityView_ViewBinding extends BaseActivity_ViewBinding {
    private ImageMessageActivityView target;

    /**
     * The main image view, kept so unbind can remove its click listener.
     */
    private View view2131230823;

    /**
     * The capture image view, kept for the same reason.
     */
    private View view2131230824;

    @UiThread
    public ImageMessageActivityView_ViewBinding(ImageMessageActivityView target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageMessageActivityView_ViewBinding(final ImageMessageActivityView target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each clickable image is found once as a plain View, cast to ImageView for the field and
        // then given a listener, so the field and the listener share one lookup.
        view = Utils.findRequiredView(source, R.id.iv_aim_image, "field 'iv_aim_image' and method 'onViewClicked'");
        // castView fails at bind time if the view with this id is not an ImageView.
        target.iv_aim_image = Utils.castView(view, R.id.iv_aim_image, "field 'iv_aim_image'", ImageView.class);
        view2131230823 = view;
        // The debouncing listener ignores a tap that follows another too quickly, so a quick
        // double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_aim_take_image, "field 'iv_aim_take_image' and method 'onViewClicked'");
        target.iv_aim_take_image = Utils.castView(view, R.id.iv_aim_take_image, "field 'iv_aim_take_image'", ImageView.class);
        view2131230824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text views need no listener, so each is found and cast in one step.
        target.tv_aim_similarity = Utils.findRequiredViewAsType(source, R.id.tv_aim_similarity, "field 'tv_aim_similarity'", TextView.class);
        target.tv_aim_take_time = Utils.findRequiredViewAsType(source, R.id.tv_aim_take_time, "field 'tv_aim_take_time'", TextView.class);
        target.tv_aim_take_address = Utils.findRequiredViewAsType(source, R.id.tv_aim_take_address, "field 'tv_aim_take_address'", TextView.class);
        target.tv_aim_sex = Utils.findRequiredViewAsType(source, R.id.tv_aim_sex, "field 'tv_aim_sex'", TextView.class);
        target.tv_aim_age = Utils.findRequiredViewAsType(source, R.id.tv_aim_age, "field 'tv_aim_age'", TextView.class);
        target.tv_aim_glasses = Utils.findRequiredViewAsType(source, R.id.tv_aim_glasses, "field 'tv_aim_glasses'", TextView.class);
    }

    @Override
    public void unbind() {
        ImageMessageActivityView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a later unbind call throw instead of repeating the cleanup.
        this.target = null;

        target.iv_aim_image = null;
        target.iv_aim_take_image = null;
        target.tv_aim_similarity = null;
        target.tv_aim_take_time = null;
        target.tv_aim_take_address = null;
        target.tv_aim_sex = null;
        target.tv_aim_age = null;
        target.tv_aim_glasses = null;

        // Listeners are detached so the views no longer hold references to the activity through
        // the listener objects.
        view2131230823.setOnClickListener(null);
        view2131230823 = null;
        view2131230824.setOnClickListener(null);
        view2131230824 = null;

        super.unbind();
    }
}
