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
import com.velsatra.smartvillage.mvp.bean.FaceAlarmModel;
import com.velsatra.smartvillage.mvp.views.adapter.StaffCallPloiceAdapter;
import com.velsatra.smartvillage.mvp.views.fragment.callpolice.StaffCallPloiceFragmentView;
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

public class StaffCallPloiceFragment extends BaseFragment {

    @BindView(R.id.dv_fscp_refresh)
    DragView dv_fscp_refresh;
    @BindView(R.id.srl_fscp)
    SmartRefreshLayout srl_fscp;
    @BindView(R.id.rv_fscp)
    RecyclerView rv_fscp;
    @BindView(R.id.ll_fscp)
    LinearLayout ll_fscp;
    @BindView(R.id.tv_fscp)
    TextView tv_fscp;
    @BindView(R.id.iv_fscp_gotop)
    ImageView iv_fscp_gotop;
    @BindView(R.id.rl_fscp_massageChange)
    RelativeLayout rl_fscp_massageChange;
    @BindView(R.id.ll_fscp_noDate)
    LinearLayout ll_fscp_noDate;
    private StaffCallPloiceFragmentView fragmentView;
    private StaffCallPloiceAdapter adapter;
    private boolean isLoadmore;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_staff_call_ploice;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        fragmentView = new StaffCallPloiceFragmentView(this);
        dv_fscp_refresh.setActivity(mContext, new DragView.ClickListener() {
            @Override
            public void onClick() {
                fragmentView.refreshDate();
                rv_fscp.scrollToPosition(0);
            }
        });
        //设置布局管理器
        rv_fscp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //设置Item增加、移除动画
        rv_fscp.setItemAnimator(new DefaultItemAnimator());
        //添加Item分割线
        rv_fscp.addItemDecoration(new SpaceItemDecoration(0));
        //监听滚动
        rv_fscp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取第一个可见Item的Position
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                int firstItemPosition = params.getViewAdapterPosition();
                if(3 <= firstItemPosition){
                    iv_fscp_gotop.setVisibility(View.VISIBLE);
                }else{
                    iv_fscp_gotop.setVisibility(View.GONE);
                }
            }
        });

        //设置SmartRefreshLayout下拉刷新上拉加载
        // Lambdas that use no member of this fragment, so the static creators don't keep it alive.
        srl_fscp.setDefaultRefreshHeaderCreater((context, layout) -> {
            //设置主题颜色
            layout.setPrimaryColorsId(R.color.white, R.color.gray4);
            //设置头的样式：平移
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
        });

        //设置 Footer 的样式：平移
        srl_fscp.setDefaultRefreshFooterCreater((context, layout) -> {
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        srl_fscp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                srl_fscp.finishRefresh(1000);
                fragmentView.refreshDate();
            }
        });
        srl_fscp.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                srl_fscp.finishLoadmore(1000);
                if(isLoadmore){
                    fragmentView.loadmoreDate();
                }else{
                    showToast("没有更多数据了");
                }
            }
        });
        //初始化adapter
        adapter = new StaffCallPloiceAdapter(mContext, new ArrayList<>(), new StaffCallPloiceAdapter.CallPloiceAdapterListener() {
            @Override
            public void tagRead(FaceAlarmModel bean, int position) {
                fragmentView.signReaded(bean,position);
            }
        });
        //刷新未读消息
        updateUnreadMessage();
        //设置adapter
        rv_fscp.setAdapter(adapter);
        //开始刷新
        fragmentView.refreshDate();
    }

    @Override
    @OnClick({R.id.tv_fscp, R.id.iv_fscp_gotop, R.id.tv_fscp_on1, R.id.tv_fscp_on2})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_fscp:
                fragmentView.refreshDate();
                rv_fscp.scrollToPosition(0);
                break;
            case R.id.iv_fscp_gotop://返回顶部
                rv_fscp.scrollToPosition(0);
                break;
            case R.id.tv_fscp_on1://弹出框-取消
                rl_fscp_massageChange.setVisibility(View.GONE);
                break;
            case R.id.tv_fscp_on2://弹出框-确定
                rv_fscp.scrollToPosition(0);
                fragmentView.refreshDate();
                rl_fscp_massageChange.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        fragmentView.onDestroy();
        super.onDestroy();
    }

    public void refreshUi(List<FaceAlarmModel> list, boolean isLoadmore) {
        checkDate(list);
        this.isLoadmore = isLoadmore;
        adapter.updateValue(list);
        adapter.notifyDataSetChanged();
    }
    public void refreshItemUi(List<FaceAlarmModel> list) {
        checkDate(list);
        adapter.updateValue(list);
        adapter.notifyDataSetChanged();
    }
    public void refreshItemUi(List<FaceAlarmModel> list, int position) {
        checkDate(list);
        adapter.updateValue(list,position);
        adapter.notifyDataSetChanged();
    }

    public void updateUnreadMessage(){
        tv_fscp.setText("您有"+BaseParams.getNewStaffList().size()+"条未读报警信息");
        if (BaseParams.getNewStaffList().size() == 0) {
            ll_fscp.setVisibility(View.GONE);
        } else {
            ll_fscp.setVisibility(View.VISIBLE);
        }
    }

    public void showTwoButtonDialog() {
        rl_fscp_massageChange.setVisibility(View.VISIBLE);
    }

    private void checkDate(List<FaceAlarmModel> list){
        if(list == null || list.size() == 0){//判断当前返回是否有数据
            ll_fscp_noDate.setVisibility(View.VISIBLE);
            srl_fscp.setVisibility(View.GONE);
        }else{
            ll_fscp_noDate.setVisibility(View.GONE);
            srl_fscp.setVisibility(View.VISIBLE);
        }
    }
}
