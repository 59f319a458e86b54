/*
 * Full-screen dialog that pages horizontally through a list of image URLs, one image per swipe,
 * starting at a given index. While it is open, the activity's status bar is black with the light
 * status bar flag off. dismiss sets the bar back to white with the flag on.
 */
package com.velsatra.smartvillage.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.mvp.views.adapter.ImageAdapter;
import com.velsatra.smartvillage.utils.StatusBarUtil;

import java.util.List;

public class ImageDialog extends AlertDialog {
    private Activity mActivity;
    private RecyclerView rv_di_preview;
    private List<String> mUrlList;
    private int position;
    private ImageAdapter imgAdapter;
    private PagerSnapHelper snapHelper;

    /**
     * Only a position past the last index is reset to 0, so with an empty list every non-negative
     * position becomes 0.
     */
    public ImageDialog(Activity activity, List<String> urlList, int position) {
        super(activity);
        mActivity = activity;
        mUrlList = urlList;
        this.position = position;

        if (position > mUrlList.size() - 1) {
            this.position = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_image);
        StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(R.color.black), 0);
        StatusBarUtil.setLightStatusBar(mActivity, false);
        rv_di_preview = findViewById(R.id.rv_di_preview);
        // The override only delegates to PagerSnapHelper, so a fling settles on a single page.
        snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
        };
        snapHelper.attachToRecyclerView(rv_di_preview);
        imgAdapter = new ImageAdapter(mActivity, mUrlList);
        // The horizontal layout together with the snap helper gives page-by-page swiping, and
        // scrollToPosition then opens on the start index checked in the constructor.
        rv_di_preview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_di_preview.setAdapter(imgAdapter);
        rv_di_preview.scrollToPosition(position);
        findViewById(R.id.rl_di_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The window's size and background are set after super.show(), once the dialog is showing:
        // display width, full height and no decor padding, so the pager fills the screen.
        super.show();

        getWindow().setGravity(Gravity.CENTER);
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(mActivity.getResources().getColor(R.color.dialog_title_white));
        getWindow().setAttributes(p);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }
}
