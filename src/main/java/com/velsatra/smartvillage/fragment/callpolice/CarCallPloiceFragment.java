/*
 * Shows vehicle alarm records in a pull-to-refresh list and hands loading, paging and marking
 * items read to a CarCallPloiceFragmentView created in initView with this fragment. The public
 * methods below take lists of CarAlarmModel into the adapter, and each of them first swaps between
 * the list and the empty placeholder. A reload can start from a pull-down, the draggable refresh
 * button, the unread banner or the popup's confirm button, and all but the pull-down also scroll
 * back to the first item. Loading more runs only while the last refreshUi call said more data
 * exists.
 */
package com.velsatra.smartvillage.fragment.callpolice;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.mvp.bean.CarAlarmModel;
import com.velsatra.smartvillage.mvp.views.adapter.CarCallPloiceAdapter;
import com.velsatra.smartvillage.mvp.views.fragment.callpolice.CarCallPloiceFragmentView;
import com.velsatra.smartvillage.view.DragView;
import com.velsatra.smartvillage.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述     ：车辆报警模块对应的fragment
 */
public class CarCallPloiceFragment extends BaseFragment {
    @BindView(R.id.srl_fccp)
    SmartRefreshLayout srl_fccp;
    @BindView(R.id.rv_fccp)
    RecyclerView rv_fccp;
    @BindView(R.id.ll_fccp)
    LinearLayout ll_fccp;         //上拉后固定在上面的布局
    @BindView(R.id.tv_fccp)
    TextView tv_fccp;             //显示多少条未读信息的button
    @BindView(R.id.iv_fccp_gotop)
    ImageView iv_fccp_gotop;      //固定在上面的回到顶部的图标
    @BindView(R.id.rl_fccp_massageChange)
    RelativeLayout rl_fccp_massageChange;   //刷新按钮弹出信息
    @BindView(R.id.ll_fccp_noDate)
    LinearLayout ll_fccp_noDate;
    @BindView(R.id.dv_fccp_refresh)
    DragView dv_fccp_refresh;     //自定义刷新按钮


    /**
     * Set only by refreshUi and false until then, so a load-more gesture before the first result
     * only shows the no-more-data toast.
     */
    private boolean isLoadmore;   //当前数据是否可以上拉
    private CarCallPloiceAdapter adapter;
    private CarCallPloiceFragmentView fragmentView;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_car_call_ploice;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        fragmentView = new CarCallPloiceFragmentView(this);
        // Tapping the floating refresh button reloads the data and jumps to the first item.
        dv_fccp_refresh.setActivity(mContext, new DragView.ClickListener() {
            @Override
            public void onClick() {
                fragmentView.refreshDate();
                rv_fccp.scrollToPosition(0);
            }
        });
        //初始化recyclerview
        rv_fccp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_fccp.setItemAnimator(new DefaultItemAnimator());
        rv_fccp.addItemDecoration(new SpaceItemDecoration(0));
        //设置滚动监听，作用当第一个可见ITEM的位置不小于3时才显示回到顶部的按钮
        rv_fccp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Takes the adapter position from the first attached child's layout params. For
                // example, when item 3 is the top visible row the go-to-top icon appears, and at 2
                // it hides. A position of -1, reported while the layout is changing, also hides
                // it.
                View topView = recyclerView.getChildAt(0);                      //获取可视的第一个view
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) topView.getLayoutParams();
                int firstItemPosition = lp.getViewAdapterPosition();            //通过LayoutParams获取当前显示的第一个item的position
                if (3 <= firstItemPosition) {
                    iv_fccp_gotop.setVisibility(View.VISIBLE);
                } else {
                    iv_fccp_gotop.setVisibility(View.GONE);
                }
            }
        });
        //下拉刷新设置
        // Lambdas that use no member of this fragment, so the static creators don't keep it alive.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.gray4);//全局设置主题颜色
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
        });
        //上拉加载设置
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> {
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        //刷新事件监听
        srl_fccp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes after a fixed one second, however long the reload takes.
                srl_fccp.finishRefresh(1000);
                fragmentView.refreshDate();
            }
        });
        //上拉加载更多监听
        srl_fccp.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses the same fixed delay. When the last refreshUi reported no more data, no
                // request is made and only a toast is shown.
                srl_fccp.finishLoadmore(1000);
                if (isLoadmore) {
                    fragmentView.loadmoreDate();
                } else {
                    showToast("没有更多数据了");
                }
            }
        });
        //适配器设置
        adapter = new CarCallPloiceAdapter(mContext, new ArrayList<CarAlarmModel>(), new CarCallPloiceAdapter.CallPloiceAdapterListener() {
            @Override
            public void tagRead(CarAlarmModel warn, int position) {
                fragmentView.signReaded(warn, position);
            }
        });
        // Sets the unread banner from the shared BaseParams list before the first load.
        updateUnreadMessage();
        rv_fccp.setAdapter(adapter);
        // The first load starts right after the adapter is attached.
        fragmentView.refreshDate();
    }

    @OnClick({R.id.tv_fccp, R.id.iv_fccp_gotop, R.id.tv_fccp_on1, R.id.tv_fccp_on2})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            // tv_fccp_on1 only dismisses the popup that showTwoButtonDialog opens; tv_fccp_on2
            // also reloads from the top.
            case R.id.tv_fccp_on1:
                rl_fccp_massageChange.setVisibility(View.GONE);
                break;
            case R.id.tv_fccp_on2:
                rv_fccp.scrollToPosition(0);
                fragmentView.refreshDate();
                rl_fccp_massageChange.setVisibility(View.GONE);
                break;
            case R.id.tv_fccp:             //fragment上拉后固定的按钮--查看未读警报
                fragmentView.refreshDate();
                //*** 将未读数据显示到最顶端 ***//
                rv_fccp.scrollToPosition(0);
                break;
            case R.id.iv_fccp_gotop:       //回到顶部的图标
                rv_fccp.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The helper is shut down before the base fragment tears down.
        fragmentView.onDestroy();
        super.onDestroy();
    }

    /**
     * 更新列表数据
     */
    public void refreshUi(List<CarAlarmModel> list, boolean isLoadmore) {
        // checkDate runs first, so a null or empty result shows the no-data layout and hides the
        // refresh layout together with the list inside it.
        checkDate(list);
        // Kept for onLoadmore, which decides from it whether to request another page.
        this.isLoadmore = isLoadmore;
        adapter.updateValue(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新某条数据
     */
    public void refreshItemUi(List<CarAlarmModel> list) {
        checkDate(list);
        adapter.updateValue(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes the position to the adapter's two-argument updateValue, but still redraws the whole
     * list.
     */
    public void refreshItemUi(List<CarAlarmModel> list, int position) {
        checkDate(list);
        adapter.updateValue(list, position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新未读布局
     */
    public void updateUnreadMessage() {
        // With 0 entries the text still shows a zero count but the banner is hidden; with 5
        // entries it shows 5 and the banner is visible.
        tv_fccp.setText("您有" + BaseParams.getNewCarList().size() + "条未读报警信息");
        if (BaseParams.getNewCarList().size() == 0) {
            ll_fccp.setVisibility(View.GONE);
        } else {
            ll_fccp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示弹出窗
     */
    public void showTwoButtonDialog() {
        rl_fccp_massageChange.setVisibility(View.VISIBLE);
    }

    /**
     * 检查是否有值
     */
    private void checkDate(List<CarAlarmModel> list) {
        // A null list and an empty list both count as no data.
        if (list == null || list.size() == 0) {
            ll_fccp_noDate.setVisibility(View.VISIBLE);
            srl_fccp.setVisibility(View.GONE);
        } else {
            ll_fccp_noDate.setVisibility(View.GONE);
            srl_fccp.setVisibility(View.VISIBLE);
        }
    }
}
