/*
 * Lists the faulty equipment of one village in a vertical RecyclerView. initDate reads the village
 * id, sets up the list and the refresh layout, then asks ErrorEquipmentActivityView to load once.
 * refreshUi hides the refresh layout for an empty list and otherwise pushes the rows into the
 * adapter. Pull-to-refresh only closes its header after 1000 ms and sends no new request.
 */
package com.velsatra.smartvillage.activity.statictics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.mvp.views.activity.statistics.ErrorEquipmentActivityView;
import com.velsatra.smartvillage.mvp.views.adapter.ErrorEquipmentAdapter;
import com.velsatra.smartvillage.mvp.views.adapter.bean.ErrorEquipmentBean;
import com.velsatra.smartvillage.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障设备
 */
public class ErrorEquipmentActivity extends BaseActivity {

    @BindView(R.id.srl_aee)
    SmartRefreshLayout srl_aee;
    @BindView(R.id.rv_aee)
    RecyclerView rv_aee;

    /**
     * Built in initDate and used once, for the startup load.
     */
    private ErrorEquipmentActivityView activityView;

    private ErrorEquipmentAdapter adapter;
    /**
     * Read from the BaseConstant.VILLAGEID extra. It is null if the extra is absent and is passed
     * to loadDate unchanged.
     */
    private String villageId;

    @Override
    public void onCreate() {
        SetContentLayout(R.layout.activity_error_equipment);

        setTitle("故障设备");

    }

    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {

        activityView = new ErrorEquipmentActivityView(this);

        villageId = getIntent().getStringExtra(BaseConstant.VILLAGEID);

        // Vertical and not reversed, so the first item sits at the top.
        rv_aee.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_aee.setItemAnimator(new DefaultItemAnimator());
        //设置RecyclerView的间距
        rv_aee.addItemDecoration(new SpaceItemDecoration(30));

        //设置全局的Header构建器
        srl_aee.setDefaultRefreshHeaderCreater((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.gray4);//全局设置主题颜色
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
        });
        //设置全局的Footer构建器
        srl_aee.setDefaultRefreshFooterCreater((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });

        srl_aee.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only closes the header after 1000 ms. No reload happens, so the list keeps its
                // last data.
                srl_aee.finishRefresh(1000);

            }
        });

        // Starts empty until refreshUi supplies rows.
        adapter = new ErrorEquipmentAdapter(mActivity,new ArrayList<>());
        rv_aee.setAdapter(adapter);


        // The only load request this screen sends.
        activityView.loadDate(villageId);
    }

    /**
     * 刷新界面
     * @param list
     */
    public void refreshUi(List<ErrorEquipmentBean> list){

        // An empty list hides the refresh layout together with the list and returns before the
        // adapter is touched, so earlier rows stay in the adapter while hidden.
        if (list.size() == 0){
            srl_aee.setVisibility(View.GONE);
            return;
        }else {
            srl_aee.setVisibility(View.VISIBLE);
        }

        // The RecyclerView rebinds its rows only after this notify.
        adapter.updateValue(list);
        adapter.notifyDataSetChanged();
    }
}
