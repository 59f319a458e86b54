/*
 * Plays short flip and slide animations on a given view with ObjectAnimator: a 400 ms rotation
 * about the X axis between 0 and 180 degrees in either direction, and a two-step horizontal slide.
 */
package com.velsatra.smartvillage.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Describe: 动画帮助类
 */

public class ObjectAnimatorUtil {
    /**
     * Holds only the most recent rotation animator; each flip call replaces it.
     */
    private static ObjectAnimator objectAnimator;

    //由下到上旋转
    public static void downToUp(View view) {
        objectAnimator = ObjectAnimator.ofFloat(view, "rotationX", 0f, 180f);
        objectAnimator.setDuration(400);
        objectAnimator.start();

    }

    //由上到下旋转
    public static void upToDown(View view) {
        objectAnimator = ObjectAnimator.ofFloat(view, "rotationX", 180f, 0f);
        objectAnimator.setDuration(400);
        objectAnimator.start();
    }

    //翻滚到左边动画，
    public static void goToTheLeft(View view, int x) {
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "translationX", 0, -x);
        objectAnimator1.setDuration(300);
        objectAnimator1.start();
        objectAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The return leg starts from +x, not -x, so with x = 100 the view slides to -100,
                // jumps to 100, then slides back to 0.
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "translationX", x, 0);
                objectAnimator2.setDuration(300);
                objectAnimator2.start();
            }
        });

    }
}
