/*
 * Wires BaseFragment's id-less @OnClick handler: the constructor puts a debouncing click listener
 * on the source view and forwards each click to onViewClicked, and unbind removes that listener
 * and drops both references.
 */
package com.velsatra.smartvillage.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    private View viewSource;

    @UiThread
    public BaseFragment_ViewBinding(final BaseFragment target, View source) {
        this.target = target;

        View view;
        viewSource = source;
        view = source;
        // DebouncingOnClickListener filters rapid repeated taps before doClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewSource.setOnClickListener(null);
        viewSource = null;

    }
}
