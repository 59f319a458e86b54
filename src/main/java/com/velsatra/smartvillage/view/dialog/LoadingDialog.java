/*
 * Full-screen, non-cancelable loading dialog that animates four ball images held in two
 * containers, ll_ball1 and ll_ball2, which take turns rotating half a turn. The shared count field
 * is the phase of that sequence. Each animator's end listener checks it, swaps images and
 * visibility, advances count and starts the other animator, so the two keep chaining each other.
 * show starts the chain and dismiss stops it, saving the phase so that a later show continues from
 * it.
 */
package com.velsatra.smartvillage.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.utils.StatusBarUtil;

public class LoadingDialog extends AlertDialog {
    private Activity mActivity;
    private ImageView iv_ball1, iv_ball2, iv_ball3, iv_ball4;
    private LinearLayout ll_ball1, ll_ball2;
    private static final int RED = R.drawable.icon_loading_red;
    private static final int YELLOW = R.drawable.icon_loading_yello;
    private static final int GREEN = R.drawable.icon_loading_blue;
    /**
     * count is the current phase. Odd values 1, 3, 5 and 7 are handled when ball1Animator ends,
     * even values 2, 4 and 6 when ball2Animator ends, and 0 means stopped. previousCount holds the
     * phase saved by stopAnimator.
     */
    private int count = 1, previousCount;
    private ObjectAnimator ball1Animator, ball2Animator;

    /**
     * Duration in milliseconds of each half turn.
     */
    public static final int TIME = 800;

    public LoadingDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(R.color.dialog_title_white), 0);
        StatusBarUtil.setLightStatusBar(mActivity, true);

        ll_ball1 = findViewById(R.id.ll_ball1);
        ll_ball2 = findViewById(R.id.ll_ball2);
        iv_ball1 = findViewById(R.id.iv_ball1);
        iv_ball2 = findViewById(R.id.iv_ball2);
        iv_ball3 = findViewById(R.id.iv_ball3);
        iv_ball4 = findViewById(R.id.iv_ball4);

        // configAnimator needs the views found just above. Dialog.show() runs onCreate on the
        // first show, so the animators exist by the time show calls startAnimator.
        configAnimator();

        // Back presses and outside taps cannot close it, so code has to call dismiss.
        setCancelable(false);
    }

    /**
     * Does nothing before onCreate has built the animators, or while ball1Animator is already
     * running. A non-zero saved phase is restored first, and the restart always begins with
     * ball1Animator.
     */
    public void startAnimator() {
        if (ball1Animator == null) return;
        if (ball1Animator.isRunning()) return;
        if (previousCount != 0) {
            count = previousCount;
        }
        ball1Animator.start();
    }

    public void stopAnimator() {
        // Setting count to 0 first means neither end listener matches a branch, so the end
        // callbacks that cancel() and end() fire do not start the other animator.
        previousCount = count;
        count = 0;
        if (ball1Animator != null) {
            ball1Animator.cancel();
            ball1Animator.end();
        }
        if (ball2Animator != null) {
            ball2Animator.cancel();
            ball2Animator.end();
        }
    }

    @Override
    public void show() {
        super.show();

        getWindow().setGravity(Gravity.CENTER);
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(mActivity.getResources().getColor(R.color.dialog_title_white));
        getWindow().setAttributes(p);
        startAnimator();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // stopAnimator runs after super.dismiss() and saves the phase for the next show.
        stopAnimator();
        StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }

    /**
     * Builds both animators, each rotating its container from 0 to 180 degrees over TIME ms on a
     * decelerating curve. It must run after the views are looked up in onCreate, because it reads
     * their sizes and sets their starting visibility.
     */
    public void configAnimator() {
        iv_ball4.setVisibility(View.VISIBLE);
        iv_ball1.setVisibility(View.GONE);

        int pivotXLeftBall = (ll_ball1.getRight() - ll_ball1.getLeft()) / 2;
        int pivotXRightBall = (ll_ball2.getRight() - ll_ball2.getLeft()) / 2;
        ball1Animator = ObjectAnimator.ofFloat(ll_ball1, "rotation", 0, 180);
        ll_ball1.setRotationX(pivotXLeftBall);
        ll_ball1.setRotationY(ll_ball1.getHeight() / 2);
        ball1Animator.setInterpolator(new DecelerateInterpolator());
        ball1Animator.setDuration(TIME);
        ball1Animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Phases 1, 3 and 5 update the images, advance count by one and hand over to
                // ball2Animator.
                if (count == 1) {
                    iv_ball3.setImageResource(GREEN);
                    iv_ball3.setAlpha(1.0F);
                    iv_ball4.setVisibility(View.VISIBLE);
                    iv_ball1.setAlpha(0.0F);
                    iv_ball1.setVisibility(View.GONE);
                    count++;
                    ball2Animator.start();
                } else if (count == 3) {
                    iv_ball4.setImageResource(GREEN);
                    iv_ball4.setAlpha(1.0F);
                    iv_ball4.setVisibility(View.VISIBLE);
                    iv_ball3.setImageResource(YELLOW);
                    iv_ball1.setAlpha(0.0F);
                    iv_ball1.setVisibility(View.GONE);
                    ll_ball2.setRotation(180.0F);
                    count++;
                    ball2Animator.start();
                } else if (count == 5) {
                    iv_ball4.setImageResource(YELLOW);
                    iv_ball4.setAlpha(1.0F);
                    iv_ball4.setVisibility(View.VISIBLE);
                    iv_ball3.setImageResource(RED);
                    iv_ball1.setAlpha(0.0F);
                    iv_ball1.setVisibility(View.GONE);
                    ll_ball2.setRotation(180.0F);
                    count++;
                    ball2Animator.start();
                } else if (count == 7) {
                    iv_ball3.setImageResource(GREEN);
                    iv_ball1.setAlpha(0.0F);
                    iv_ball1.setVisibility(View.GONE);
                    iv_ball4.setImageResource(RED);
                    iv_ball4.setAlpha(1.0F);
                    iv_ball4.setVisibility(View.VISIBLE);
                    ll_ball2.setRotation(0.0F);
                    count = 2;
                    ball2Animator.start();
                }
            }
        });


        ball2Animator = ObjectAnimator.ofFloat(ll_ball2, "rotation", 0, 180);
        ll_ball2.setRotationX((float) pivotXRightBall);
        ll_ball2.setRotationY(ll_ball2.getHeight() / 2);
        ball2Animator.setInterpolator(new DecelerateInterpolator());
        ball2Animator.setDuration(TIME);
        ball2Animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Phases 2 and 4 advance count by one and hand back to ball1Animator, with
                // ll_ball1 preset to 180 degrees.
                if (count == 2) {
                    iv_ball1.setImageResource(YELLOW);
                    iv_ball1.setAlpha(1.0F);
                    iv_ball1.setVisibility(View.VISIBLE);
                    iv_ball2.setImageResource(RED);
                    iv_ball4.setAlpha(0.0F);
                    iv_ball4.setVisibility(View.GONE);
                    ll_ball1.setRotation(180.0F);
                    count++;
                    ball1Animator.start();
                } else if (count == 4) {
                    iv_ball1.setImageResource(RED);
                    iv_ball1.setAlpha(1.0F);
                    iv_ball1.setVisibility(View.VISIBLE);
                    iv_ball2.setImageResource(GREEN);
                    iv_ball4.setAlpha(0.0F);
                    iv_ball4.setVisibility(View.GONE);
                    ll_ball1.setRotation(180.0F);
                    count++;
                    ball1Animator.start();
                } else if (count == 6) {
                    iv_ball1.setImageResource(GREEN);
                    iv_ball1.setAlpha(1.0F);
                    iv_ball1.setVisibility(View.VISIBLE);
                    iv_ball2.setImageResource(YELLOW);
                    iv_ball4.setAlpha(0.0F);
                    iv_ball4.setVisibility(View.GONE);
                    ll_ball1.setRotation(180.0F);
                    ll_ball2.setRotation(180.0F);
                    count = 7;
                    ball1Animator.start();
                }
            }
        });
    }
}
