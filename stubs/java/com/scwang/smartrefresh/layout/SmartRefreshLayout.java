// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a FrameLayout around one list (its first
// child). A drag downward while the list cannot scroll up calls the refresh listener on release; a
// drag upward while it cannot scroll down calls the load-more listener. Header and footer come from
// the static creators and show during the drag and until finishRefresh/finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private final int touchSlop;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private int[] primaryColors;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // Layout attributes go to FrameLayout only; this stub reads none of the library's own XML
        // attributes.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.onLoadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (refreshHeader != null) {
            refreshHeader.setPrimaryColors(primaryColors);
        }
        if (refreshFooter != null) {
            refreshFooter.setPrimaryColors(primaryColors);
        }
        return this;
    }

    /**
     * After the delay the header is just hidden, where the library animates it and the content
     * back.
     */
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            showIndicators();
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadmore(int delayed) {
        postDelayed(() -> {
            loading = false;
            showIndicators();
        }, delayed);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (refreshHeader == null && headerCreater != null) {
            refreshHeader = headerCreater.createRefreshHeader(getContext(), this);
            addIndicator(refreshHeader.getView(), Gravity.TOP);
        }
        if (refreshFooter == null && footerCreater != null) {
            refreshFooter = footerCreater.createRefreshFooter(getContext(), this);
            addIndicator(refreshFooter.getView(), Gravity.BOTTOM);
        }
        if (primaryColors != null) {
            if (refreshHeader != null) {
                refreshHeader.setPrimaryColors(primaryColors);
            }
            if (refreshFooter != null) {
                refreshFooter.setPrimaryColors(primaryColors);
            }
        }
        showIndicators();
    }

    private void addIndicator(View view, int gravity) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity);
        addView(view, params);
    }

    /**
     * Header and footer are only shown or hidden; the library slides them in with the content by
     * the pulled distance.
     */
    private void showIndicators() {
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(refreshing || dragging == 1 ? VISIBLE : GONE);
        }
        if (refreshFooter != null) {
            refreshFooter.getView().setVisibility(loading || dragging == -1 ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    startDrag(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int pulled = dragging;
                dragging = 0;
                if (pulled == 1) {
                    refreshing = true;
                    onRefreshListener.onRefresh(this);
                } else if (pulled == -1) {
                    loading = true;
                    onLoadmoreListener.onLoadmore(this);
                }
                showIndicators();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                showIndicators();
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float dy) {
        View content = getChildAt(0);
        if (refreshing || loading || content == null) {
            return;
        }
        // Any pull past the touch slop starts a refresh or load-more on release, where the library
        // needs the pull to reach the header or footer height.
        if (dy > touchSlop && onRefreshListener != null && !content.canScrollVertically(-1)) {
            dragging = 1;
        } else if (dy < -touchSlop && onLoadmoreListener != null && !content.canScrollVertically(1)) {
            dragging = -1;
        }
        showIndicators();
    }
}
