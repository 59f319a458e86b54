/*
 * Shows vehicle-snapshot statistics from a MakeCarModel: a total count, a daily line chart, a
 * two-sided progress bar split by plate type, a plate-colour legend grid and a plate-colour donut.
 * VehicleFragmentView is built in initView and asked for data through carMake on each resume, and
 * it returns results through refreshUi. The grid and the donut both turn plate colour labels into
 * colours through getColor, so a cell and its slice always share a colour. refreshUi depends on
 * the managers, lists and adapter that initView creates.
 */
package com.velsatra.smartvillage.fragment.statistics;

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
import com.velsatra.smartvillage.mvp.bean.MakeCarModel;
import com.velsatra.smartvillage.mvp.views.adapter.GridViewAdapter;
import com.velsatra.smartvillage.mvp.views.adapter.bean.GridViewBean;
import com.velsatra.smartvillage.mvp.views.fragment.statistics.VehicleFragmentView;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.view.PKProgressBarView;
import com.velsatra.smartvillage.view.chart.PieChartManager;
import com.velsatra.smartvillage.view.chart.date.IncomeBean;
import com.velsatra.smartvillage.view.chart.date.PieChartBean;
import com.velsatra.smartvillage.view.chart.manager.LineChartManager;

import java.util.ArrayList;
import java.util.List;

public class VehicleFragment extends BaseFragment {

    @BindView(R.id.tv_fv_count)
    TextView tv_fv_count;
    @BindView(R.id.lc_fv_line)
    LineChart lc_fv_line;
    @BindView(R.id.pc_fv_piechart)
    PieChart pc_fv_piechart;
    /**
     * Bound to the same pbv_fs id that the staff layout uses for its progress bar.
     */
    @BindView(R.id.pbv_fs)
    PKProgressBarView pbv_fs;
    @BindView(R.id.gv_fv)
    GridView gv_fv;
    @BindView(R.id.tv_fv_type_bj)
    TextView tv_fv_type_bj;
    @BindView(R.id.tv_fv_type_nobj)
    TextView tv_fv_type_nobj;
    @BindView(R.id.ll_fv_no_data)
    LinearLayout ll_fv_no_data;

    /**
     * Stays null until initView runs, and onResume skips carMake while it is null.
     */
    private VehicleFragmentView view;
    private LineChartManager lineChartManager;
    private PieChartManager pieChartManager;
    private List<IncomeBean> incomeBeanList;
    private List<PieChartBean> pieChartBeanList;
    private List<GridViewBean> gridViewBeanList;
    private GridViewAdapter gridViewAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_vehicle;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view != null)
            view.carMake();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        this.view = new VehicleFragmentView(this);
        lineChartManager = new LineChartManager(lc_fv_line, mContext);
        pieChartManager = new PieChartManager(pc_fv_piechart, mContext, 30f);
        incomeBeanList = new ArrayList<>();
        gridViewBeanList = new ArrayList<>();
        gridViewAdapter = new GridViewAdapter(mContext, gridViewBeanList);
        gv_fv.setAdapter(gridViewAdapter);
        pieChartBeanList = new ArrayList<>();
    }

    public void refreshUi(MakeCarModel makeCarModel) {
        // All three lists are cleared first, so a second refresh replaces the chart points, legend
        // cells and slices instead of adding to them.
        incomeBeanList.clear();
        gridViewBeanList.clear();
        pieChartBeanList.clear();

        tv_fv_count.setText(StringUtil.parseNumber(makeCarModel.getCount()));
        for (MakeCarModel.CarSnapModel carSnapModel : makeCarModel.getCarSnapModels()) {
            IncomeBean incomeBean = new IncomeBean();
            // Each snapshot becomes one line-chart point, with its date boxed as a Long for the
            // trade date and its count as the value.
            incomeBean.setTradeDate(Long.valueOf(carSnapModel.getDate()));
            incomeBean.setValue(carSnapModel.getCount());
            incomeBeanList.add(incomeBean);
        }
        //传入曲线的名字，曲线的颜色
        int color = getResources().getColor(R.color.blue1);
        // The curve gets an empty name and the blue1 colour. The fade_blue fill and the marker
        // view are set after showLineChart on every refresh.
        lineChartManager.showLineChart(incomeBeanList, "", color);
        Drawable drawable = getResources().getDrawable(R.drawable.fade_blue);
        lineChartManager.setChartFillDrawable(drawable);
        lineChartManager.setMarkerView(mContext);

        //进度条
        int bj = 0;
        int nobj = 0;
        // Only two plate-type labels are counted and any other value is ignored. If a label
        // repeats, the later count replaces the earlier one.
        for (MakeCarModel.CarPlateTypeModel carPlateTypeModel : makeCarModel.getCarPlateTypeModels()) {
            if ("\u4eac\u724c".equals(carPlateTypeModel.getPlateType()))
                bj = carPlateTypeModel.getCount();
            else if ("\u975e\u4eac\u724c".equals(carPlateTypeModel.getPlateType()))
                nobj = carPlateTypeModel.getCount();
        }
        // The labels show the real counts, set before the zero substitution below.
        tv_fv_type_bj.setText("" + bj);
        tv_fv_type_nobj.setText("" + nobj);
        // If both counts are zero the bar's total would be 0. Setting both to 1 draws an even
        // split, changeValue(1, 2, 0, 0), while the labels still read 0.
        if (bj == 0 && nobj == 0) {
            bj = 1;
            nobj = 1;
        }
        // Both icon arguments are 0 here, while the staff screen passes two drawable ids.
        pbv_fs.changeValue(bj, bj + nobj, 0, 0);

        //表格
        for (MakeCarModel.CarPlateColorModel carPlateColorModel : makeCarModel.getCarPlateColorModels()) {
            GridViewBean gridViewBean = new GridViewBean();
            gridViewBean.setColor(getColor(carPlateColorModel.getPlateColor()));
            gridViewBean.setName(carPlateColorModel.getPlateColor());
            gridViewBeanList.add(gridViewBean);
        }
        gridViewAdapter.upDate(gridViewBeanList);
        gridViewAdapter.notifyDataSetChanged();

        //环形体
        boolean hasData = false;
        // Only colours with a nonzero count become slices. For counts 5, 0, 3 the donut gets two
        // slices while the grid still shows three cells.
        for (MakeCarModel.CarPlateColorModel carPlateColorModel : makeCarModel.getCarPlateColorModels()) {
            PieChartBean pieChartBean = new PieChartBean();
            pieChartBean.setColor(getColor(carPlateColorModel.getPlateColor()));
            pieChartBean.setDate(carPlateColorModel.getCount());
            if (carPlateColorModel.getCount() != 0) {
                hasData = true;
                pieChartBeanList.add(pieChartBean);
            }
        }
        // An empty slice list shows the no-data layout and hides the chart. hasData is true
        // exactly when at least one slice was added.
        if (pieChartBeanList.size() == 0) {
            ll_fv_no_data.setVisibility(View.VISIBLE);
            pc_fv_piechart.setVisibility(View.GONE);
        } else {
            ll_fv_no_data.setVisibility(View.GONE);
            pc_fv_piechart.setVisibility(View.VISIBLE);
        }
        pieChartManager.setData(pieChartBeanList, hasData);
    }

    /**
     * Starts from read1 and replaces it when the label equals one of six fixed labels, each tied
     * to its own colour resource. Any other label, including null, keeps read1, because equals on
     * the literal returns false for null.
     */
    private int getColor(String plateColor) {
        int result = getResources().getColor(R.color.read1);
        if ("\u84dd\u8272".equals(plateColor)) {
            result = getResources().getColor(R.color.blue1);
        } else if ("\u7eff\u8272".equals(plateColor)) {
            result = getResources().getColor(R.color.gree1);
        } else if ("\u9ec4\u8272".equals(plateColor)) {
            result = getResources().getColor(R.color.yello1);
        } else if ("\u5176\u4ed6".equals(plateColor)) {
            result = getResources().getColor(R.color.black3);
        } else if ("\u767d\u8272".equals(plateColor)) {
            result = getResources().getColor(R.color.gray);
        } else if ("\u9ed1\u8272".equals(plateColor)) {
            result = getResources().getColor(R.color.black);
        }
        return result;
    }
}
