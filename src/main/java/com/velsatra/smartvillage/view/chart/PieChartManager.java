/*
 * Configures an MPAndroidChart PieChart once and then fills it from a list of PieChartBean. The
 * constructor applies fixed styling: a white centre hole sized by radius, no legend, no
 * description text, no rotation and tap highlighting. setData turns each bean into one slice with
 * its own colour, chooses the value-line lengths from the stored radius, clears the chart, and
 * sets data only when hasData is true before it redraws.
 */
package com.velsatra.smartvillage.view.chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.view.chart.date.PieChartBean;

import java.util.ArrayList;
import java.util.List;

public class PieChartManager {
    Context context;
    PieChart pieChart;

    private float radius;

    /**
     * The radius is used both for the chart's hole and for the line-length choice in setData.
     */
    public PieChartManager(PieChart pieChart, Context context, float radius) {
        this.pieChart=pieChart;
        this.context =context;

        initChart(radius);
    }

    private void initChart(float radius) {
        this.radius = radius;
        //设置半径
        pieChart.setHoleRadius(radius);//饼状中心圆半径
        //设置中间透明圈的半径
        pieChart.setTransparentCircleRadius(radius);

        pieChart.setDrawCenterText(false);//是否画中心文字显示
        pieChart.setDrawHoleEnabled(true);//是否显示中心空心

        pieChart.setRotationAngle(0);//设置饼状图起始角度
        //设置是否可以转动
        pieChart.setRotationEnabled(false);
        //不使用百分比数值
        pieChart.setUsePercentValues(false);
        //设置距离容器上下左右的距离
        pieChart.setExtraOffsets(25, 25, 25, 25);

        pieChart.getLegend().setEnabled(false);

        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);//设置描述

        // Shown whenever the chart holds no data, including after setData with hasData false.
        pieChart.setNoDataText("您暂无数据,请添加数据...");

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setHoleColor(Color.WHITE);//设置中心空心的颜色
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setHighlightPerTapEnabled(true);
    }

    public void setData(List<PieChartBean> pieChartBeans, boolean hasData) {
        //每一个entry代表饼图中的一块
        final ArrayList<PieEntry> entries = new ArrayList<>();

        final ArrayList<Integer> colors = new ArrayList<>();
        for (PieChartBean pieChartBean:pieChartBeans) {
            // Each bean's getDate value becomes the slice size and getName becomes its label.
            // Colours are added in the same order, so the colour at each index belongs to the
            // slice at that index.
            PieEntry entry = new PieEntry(pieChartBean.getDate(),pieChartBean.getName());
            entries.add(entry);

            colors.add(pieChartBean.getColor());
        }

        //一个PieDataSet对象就代表一个饼。有多少个PieDataSet对象就可以在一个饼状图中添加多少个饼
        //而数据集内，不同的数据组成了饼的各个部分，每个部分的颜色是不一样的
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(1f); //设置个饼状图之间的距离
        dataSet.setSelectionShift(5f); //饼图被选中时   凸出来的尺寸

        dataSet.setColors(colors);

        //设置外侧距离
        if (40>radius){
            dataSet.setValueLinePart1OffsetPercentage(80.f);//数据连接线距图形片内部边界的距离，为百分数
            dataSet.setValueLinePart1Length(0.8f);//第一段连接线长度
            dataSet.setValueLinePart2Length(0.2f);//设置线长 不包含Part1Length长度
        }else {
            dataSet.setValueLinePart1OffsetPercentage(80.f);//数据连接线距图形片内部边界的距离，为百分数
            dataSet.setValueLinePart1Length(0.3f);
            dataSet.setValueLinePart2Length(0.5f);
        }
        //数值显示在饼图外侧
         dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineColor(context.getResources().getColor(R.color.gray6));

        //清除一下PieChart的所有数据和描述
        pieChart.clear();

        //如果有数据的话再进行赋值等操作
        if (hasData) {
            // Without hasData the chart stays cleared and the dataset built above is dropped.
            PieData pieData = new PieData(dataSet);
            pieData.setValueTextSize(15.0f);

            // Reusing the slice colours for the value text makes each outside label the same
            // colour as its slice.
            pieData.setValueTextColors(colors);

            pieChart.setData(pieData);
        }

        // Passing null clears any highlight left over from earlier data, so the redraw starts with
        // no slice pulled out.
        pieChart.highlightValues(null); //设置不高亮
        pieChart.invalidate();  //将图标表亮出来
    }
}
