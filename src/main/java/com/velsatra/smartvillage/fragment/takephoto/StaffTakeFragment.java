/*
 * Shows a pull-to-refresh list of face snapshot records (FaceSnapModel) with a back-to-top button.
 * initView creates a StaffTakeFragmentView helper bound to this fragment, configures the
 * RecyclerView, then sets up refresh and load-more and requests the first page. refreshUi receives
 * a page and a more-pages flag, keeps the flag in isLoadmore and passes the list to the adapter.
 * The load-more handler uses that flag to either request the next page or show a toast.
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
import com.velsatra.smartvillage.mvp.bean.FaceSnapModel;
import com.velsatra.smartvillage.mvp.views.adapter.StaffTakeAdapter;
import com.velsatra.smartvillage.mvp.views.fragment.takephoto.StaffTakeFragmentView;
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

public class StaffTakeFragment extends BaseFragment {

    @BindView(R.id.srl_fst)
    SmartRefreshLayout srl_fst;
    @BindView(R.id.rv_fst)
    RecyclerView rv_fst;
    @BindView(R.id.iv_fst_gotop)
    ImageView iv_fst_gotop;

    private StaffTakeFragmentView fragmentView;
    private StaffTakeAdapter adapter;

    /**
     * Written only in refreshUi and false until its first call, so pulling up before any result
     * gives the no-more-data toast.
     */
    private boolean isLoadmore;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_staff_take;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Must exist before the init calls, since the listeners and the first refreshDate in
        // initSmartRefreshView go through it.
        fragmentView = new StaffTakeFragmentView(this);
        initRecyclerView();
        initSmartRefreshView();
    }

    /**
     * Wired to the back-to-top button by its id. After the base class handling, a click on that id
     * jumps straight to row 0.
     */
    @Override
    @OnClick({R.id.iv_fst_gotop})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_fst_gotop:
                rv_fst.scrollToPosition(0);
                break;
        }
    }

    private void initRecyclerView() {
        rv_fst.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
        rv_fst.setItemAnimator(new DefaultItemAnimator());
        rv_fst.addItemDecoration(new SpaceItemDecoration(30));
        rv_fst.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Takes the adapter position of child 0, the topmost row currently laid out in
                // this vertical list.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                // Shows the button when that row is position 3 or beyond, so 2 hides it and 3
                // shows it. A child with no position (-1) hides it.
                if (3 <= params.getViewAdapterPosition()) {
                    iv_fst_gotop.setVisibility(View.VISIBLE);
                } else {
                    iv_fst_gotop.setVisibility(View.GONE);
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
        srl_fst.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is scheduled to close after 1000 ms at once, independent of when
                // refreshDate's data arrives.
                srl_fst.finishRefresh(1000);
                fragmentView.refreshDate();
            }
        });
        // 上拉加载
        srl_fst.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer closes on the same fixed delay. The isLoadmore from the latest
                // refreshUi decides between loading and the toast.
                srl_fst.finishLoadmore(1000);
                if (isLoadmore) {
                    fragmentView.loadmoreDate();
                } else {
                    showToast("没有更多数据了");
                }
            }
        });

        // Created empty and attached before the first refreshDate below, so refreshUi never meets
        // a missing adapter.
        adapter = new StaffTakeAdapter(mContext, new ArrayList<FaceSnapModel>());
        rv_fst.setAdapter(adapter);

        fragmentView.refreshDate();
    }


    /**
     * list must be non-null because size() is called first. notifyDataSetChanged redraws all rows
     * after updateValue.
     */
    public void refreshUi(List<FaceSnapModel> list, boolean isLoadmore) {
        this.isLoadmore = isLoadmore;
        // An empty list hides the list; the refresh layout around it stays, so a pull down reloads.
        if (list.size() == 0) {
            rv_fst.setVisibility(View.GONE);
        } else {
            rv_fst.setVisibility(View.VISIBLE);
        }
        adapter.updateValue(list);
        adapter.notifyDataSetChanged();
    }
}
