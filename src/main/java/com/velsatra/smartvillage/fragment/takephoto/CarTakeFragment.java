/*
 * Shows a pull-to-refresh list of vehicle snapshot records (CarSnapModel) with a back-to-top
 * button. initView builds a CarTakeFragmentView helper around this fragment, sets up the
 * RecyclerView, then wires the refresh layout and asks the helper for the first page. refreshUi
 * takes a page of records and a more-pages flag, stores the flag and hands the list to the
 * adapter. The load-more listener reads that flag to choose between asking the helper for more and
 * showing a toast.
 */
package com.velsatra.smartvillage.fragment.takephoto;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment;
import com.velsatra.smartvillage.mvp.bean.CarSnapModel;
import com.velsatra.smartvillage.mvp.views.adapter.CarTakeAdapter;
import com.velsatra.smartvillage.mvp.views.fragment.takephoto.CarTakeFragmentView;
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

public class CarTakeFragment extends BaseFragment {

    @BindView(R.id.srl_fct)
    SmartRefreshLayout srl_fct;
    @BindView(R.id.rv_fct)
    RecyclerView rv_fct;
    @BindView(R.id.iv_fct_gotop)
    ImageView iv_fct_gotop;

    private CarTakeFragmentView fragmentView;
    private CarTakeAdapter adapter;

    /**
     * Set only by refreshUi and false until its first call, so a pull-up before any result shows
     * the no-more-data toast instead of loading.
     */
    private boolean isLoadmore;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_car_take;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Created before both init calls because the refresh listeners and the first refreshDate
        // in initSmartRefreshView use it.
        fragmentView = new CarTakeFragmentView(this);
        initRecyclerView();
        initSmartRefreshView();
    }

    /**
     * Wired to the back-to-top button by its id. The base class handling runs first, then a click
     * on that id jumps the list to row 0 without animation.
     */
    @Override
    @OnClick({R.id.iv_fct_gotop})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_fct_gotop:
                rv_fct.scrollToPosition(0);
                break;
        }
    }

    private void initRecyclerView() {
        rv_fct.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
        rv_fct.setItemAnimator(new DefaultItemAnimator());
        rv_fct.addItemDecoration(new SpaceItemDecoration(30));
        rv_fct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the adapter position of the first child the RecyclerView holds, which in
                // this vertical layout is the topmost laid-out row.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                // The button shows once that row is at position 3 or later: position 2 hides it
                // and 3 shows it. A child with no adapter position (-1) also hides it.
                if (3 <= params.getViewAdapterPosition()) {
                    iv_fct_gotop.setVisibility(View.VISIBLE);
                } else {
                    iv_fct_gotop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSmartRefreshView() {
        // 修改全局下拉刷新
        // Lambdas that use no member of this fragment, so the static creators don't keep it alive.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.gray4);
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        // 修改全局上拉加载
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> {
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });

        // 下拉刷新
        srl_fct.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header after a fixed 1000 ms, set right away without waiting for
                // refreshDate's data.
                srl_fct.finishRefresh(1000);
                fragmentView.refreshDate();
            }
        });
        // 上拉加载
        srl_fct.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer gets the same fixed one-second close. The flag from the last
                // refreshUi then picks loading or the toast.
                srl_fct.finishLoadmore(1000);
                if (isLoadmore) {
                    fragmentView.loadmoreDate();
                } else {
                    showToast("没有更多数据了");
                }
            }
        });

        // Starts empty and is attached before the first refreshDate below, so refreshUi always has
        // an adapter to fill.
        adapter = new CarTakeAdapter(mContext, new ArrayList<CarSnapModel>());
        rv_fct.setAdapter(adapter);

        fragmentView.refreshDate();
    }

    /**
     * list must not be null, since size() is read first. notifyDataSetChanged redraws every row
     * once the adapter has the list.
     */
    public void refreshUi(List<CarSnapModel> list, boolean isLoadmore) {
        this.isLoadmore = isLoadmore;
        // An empty list hides the list; the refresh layout around it stays, so a pull down reloads.
        if(list.size() == 0){
            rv_fct.setVisibility(View.GONE);
        }else {
            rv_fct.setVisibility(View.VISIBLE);
        }
        adapter.updateValue(list);
        adapter.notifyDataSetChanged();
    }
}
