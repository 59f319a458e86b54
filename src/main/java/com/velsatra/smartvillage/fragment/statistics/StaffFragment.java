/*
 * Shows face-snapshot statistics from a MakeFaceModel: a total count, a daily line chart, a
 * two-sided progress bar for sex, an age legend grid and an age donut chart. StaffFragmentView is
 * created in initView and asked for fresh data through faceMake on each resume, and it answers
 * through refreshUi. The chart managers, the grid adapter and the three lists are all built in
 * initView. refreshUi uses every one of them, so initView must run before the first refresh.
 */
package com.velsatra.smartvillage.fragment.statistics;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment;
import com.velsatra.smartvillage.mvp.bean.MakeFaceModel;
import com.velsatra.smartvillage.mvp.views.adapter.GridViewAdapter;
import com.velsatra.smartvillage.mvp.views.adapter.bean.GridViewBean;
import com.velsatra.smartvillage.mvp.views.fragment.statistics.StaffFragmentView;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.view.PKProgressBarView;
import com.velsatra.smartvillage.view.chart.PieChartManager;
import com.velsatra.smartvillage.view.chart.date.IncomeBean;
import com.velsatra.smartvillage.view.chart.date.PieChartBean;
import com.velsatra.smartvillage.view.chart.manager.LineChartManager;

import java.util.ArrayList;
import java.util.List;

public class StaffFragment extends BaseFragment {

    @BindView(R.id.tv_fs_count)
    TextView tv_fs_count;
    @BindView(R.id.lc_fs_line)
    LineChart lc_fs_line;
    @BindView(R.id.pc_fs_piechart)
    PieChart pc_fs_piechart;
    @BindView(R.id.pbv_fs)
    PKProgressBarView pbv_fs;
    @BindView(R.id.gv_fs)
    GridView gv_fs;
    @BindView(R.id.tv_fs_man)
    TextView tv_fs_man;
    @BindView(R.id.tv_fs_woman)
    TextView tv_fs_woman;
    @BindView(R.id.ll_fs_no_data)
    LinearLayout ll_fs_no_data;

    /**
     * Stays null until initView, and onResume skips the faceMake request while it is null.
     */
    private StaffFragmentView view;
    private LineChartManager lineChartManager;
    private PieChartManager pieChartManager;
    private List<IncomeBean> incomeBeanList;
    private List<PieChartBean> pieChartBeanList;
    private List<GridViewBean> gridViewBeanList;
    private GridViewAdapter gridViewAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_staff;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        this.view = new StaffFragmentView(this);
        lineChartManager = new LineChartManager(lc_fs_line, mContext);
        pieChartManager = new PieChartManager(pc_fs_piechart, mContext, 70.f);
        incomeBeanList = new ArrayList<>();
        gridViewBeanList = new ArrayList<>();
        // gridViewBeanList is given to the adapter here and handed to it again through upDate on
        // each refresh.
        gridViewAdapter = new GridViewAdapter(mContext, gridViewBeanList);
        gv_fs.setAdapter(gridViewAdapter);
        pieChartBeanList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view != null)
            view.faceMake();
    }

    public void refreshUi(MakeFaceModel makeFaceModel) {
        // All three lists are cleared first, so repeated refreshes don't add new points, cells and
        // slices on top of the old ones.
        incomeBeanList.clear();
        gridViewBeanList.clear();
        pieChartBeanList.clear();
        tv_fs_count.setText(StringUtil.parseNumber(makeFaceModel.getCount()));
        for (MakeFaceModel.FaceSnapModel faceSnapModel : makeFaceModel.getFaceSnapModels()) {
            IncomeBean incomeBean = new IncomeBean();
            // Each snapshot turns into one line-chart point, with its date boxed as a Long and its
            // count as the value.
            incomeBean.setTradeDate(Long.valueOf(faceSnapModel.getDate()));
            incomeBean.setValue(faceSnapModel.getCount());
            incomeBeanList.add(incomeBean);
        }
        //传入曲线的名字，曲线的颜色
        int color = getResources().getColor(R.color.blue1);
        // The curve gets an empty name and the blue1 colour. The fade_blue fill and the marker
        // view are applied after showLineChart on every refresh.
        lineChartManager.showLineChart(incomeBeanList, "", color);
        Drawable drawable = getResources().getDrawable(R.drawable.fade_blue);
        lineChartManager.setChartFillDrawable(drawable);
        lineChartManager.setMarkerView(mContext);

        //进度条
        int man = 0;
        int woman = 0;
        // Only two sex labels are matched and any other value is ignored. If a label appears
        // twice, the later count replaces the earlier one.
        for (MakeFaceModel.SexModel sexModel : makeFaceModel.getSexModels()) {
            if ("\u7537".equals(sexModel.getSex()))
                man = sexModel.getCount();
            else if ("\u5973".equals(sexModel.getSex()))
                woman = sexModel.getCount();
        }
        // The labels show the real counts, set before the zero substitution below.
        tv_fs_man.setText("" + man);
        tv_fs_woman.setText("" + woman);
        // If both counts are zero the bar's total would be 0. Setting both to 1 draws an even
        // split, changeValue(1, 2, ...), while the labels still read 0.
        if (man == 0 && woman == 0) {
            man = 1;
            woman = 1;
        }
        pbv_fs.changeValue(man, man + woman, R.drawable.icon_man, R.drawable.icon_woman);

        //表格
        for (MakeFaceModel.AgeModel ageModel : makeFaceModel.getAgeModels()) {
            GridViewBean gridViewBean = new GridViewBean();
            gridViewBean.setColor(Color.parseColor(ageModel.getColor()));
            gridViewBean.setName(ageModel.getAge());
            gridViewBeanList.add(gridViewBean);
        }
        gridViewAdapter.upDate(gridViewBeanList);
        gridViewAdapter.notifyDataSetChanged();

        //环形体
        boolean hasData = false;
        // Slices come from the same age groups, but only groups with a nonzero count are kept. For
        // counts 4, 0, 2 the grid gets three cells and the donut gets two slices.
        for (MakeFaceModel.AgeModel ageModel : makeFaceModel.getAgeModels()) {
            PieChartBean pieChartBean = new PieChartBean();
            pieChartBean.setColor(Color.parseColor(ageModel.getColor()));
            pieChartBean.setDate(ageModel.getCount());
            if (ageModel.getCount() != 0) {
                hasData = true;
                pieChartBeanList.add(pieChartBean);
            }
        }
        // An empty slice list shows the no-data layout and hides the chart. At this point hasData
        // is true exactly when the list is not empty.
        if (pieChartBeanList.size() == 0) {
            ll_fs_no_data.setVisibility(View.VISIBLE);
            pc_fs_piechart.setVisibility(View.GONE);
        } else {
            ll_fs_no_data.setVisibility(View.GONE);
            pc_fs_piechart.setVisibility(View.VISIBLE);
        }
        pieChartManager.setData(pieChartBeanList, hasData);
    }
}
