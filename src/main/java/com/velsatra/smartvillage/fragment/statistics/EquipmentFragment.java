/*
 * Shows equipment statistics as three count labels and a vertical list of VillageBean rows, and
 * opens ErrorEquipmentActivity from the error row. initView creates an EquipmentFragmentView
 * around this fragment and starts loadDate, and onResume calls loadDate again. Results come back
 * through refreshUi, which puts the rows into the adapter and the three strings into the labels.
 * refreshUi writes into the adapter, so initView builds and attaches the adapter before the first
 * load.
 */
package com.velsatra.smartvillage.fragment.statistics;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.activity.statictics.ErrorEquipmentActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseFragment;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.mvp.views.adapter.VillageAdapter;
import com.velsatra.smartvillage.mvp.views.adapter.bean.VillageBean;
import com.velsatra.smartvillage.mvp.views.fragment.statistics.EquipmentFragmentView;
import com.velsatra.smartvillage.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EquipmentFragment extends BaseFragment {
    @BindView(R.id.tv_fe_count)
    TextView tv_fe_count;
    @BindView(R.id.tv_fe_run_count)
    TextView tv_fe_run_count;
    @BindView(R.id.tv_fe_error_count)
    TextView tv_fe_error_count;
    @BindView(R.id.lv_fe_recyclerview)
    RecyclerView lv_fe_recyclerview;

    /**
     * Stays null until initView runs, and onResume skips loading while it is null.
     */
    private EquipmentFragmentView view;
    private VillageAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_equipment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        this.view = new EquipmentFragmentView(this);
        lv_fe_recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // 设置item动画
        lv_fe_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // 设置样式
        lv_fe_recyclerview.addItemDecoration(new SpaceItemDecoration(30));
        // The adapter starts with an empty list, and refreshUi later replaces its rows through
        // updateValue.
        adapter = new VillageAdapter(mContext, new ArrayList<VillageBean>());
        lv_fe_recyclerview.setAdapter(adapter);
        // The first load starts only after the adapter is attached, because the results are
        // written into it.
        this.view.loadDate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads again on every resume, so the counts and rows are requested again each time the
        // screen returns to the front.
        if (view != null)
            view.loadDate();
    }

    @Override
    @OnClick({R.id.ll_fe_error})
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.ll_fe_error:
                Bundle bundle = new Bundle();
                // The selected village ids are read when the row is tapped, not when the view is
                // built, and are passed under BaseConstant.VILLAGEID.
                bundle.putString(BaseConstant.VILLAGEID, BaseParams.getSelectedVillageIds(mContext));
                startActivity(mContext, ErrorEquipmentActivity.class, bundle, false);
                break;
            default:
                break;
        }
    }

    /**
     * Takes the loaded rows and three count strings that are already formatted.
     * notifyDataSetChanged must follow updateValue, or the list keeps drawing its old rows.
     */
    public void refreshUi(List<VillageBean> data, String deviceCount, String activeCount, String inactiveCount) {
        adapter.updateValue(data);
        adapter.notifyDataSetChanged();
        tv_fe_count.setText(deviceCount);
        tv_fe_run_count.setText(activeCount);
        tv_fe_error_count.setText(inactiveCount);
    }
}
