/*
 * Wraps one MPAndroidChart LineChart so that a single series of IncomeBean values is drawn against
 * their trade dates. The constructor caches the chart's axes and styles everything once through
 * initChart. showLineChart then builds the data set, installs the axis label formatters and hands
 * the data to the chart. setChartFillDrawable and setMarkerView act on what showLineChart left
 * behind, so they only have their intended effect when called after it.
 */
package com.velsatra.smartvillage.view.chart.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.utils.DateUtil;
import com.velsatra.smartvillage.view.chart.LineChartMarkView;
import com.velsatra.smartvillage.view.chart.date.IncomeBean;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {
    private LineChart lineChart;
    private YAxis leftYAxis;
    private YAxis rightYAxis;
    private XAxis xAxis;
    private Legend legend;
    private Context mContext;

    public LineChartManager(LineChart lineChart, Context mContext) {
        this.lineChart = lineChart;
        this.mContext = mContext;

        leftYAxis = lineChart.getAxisLeft();
        rightYAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();


        initChart(lineChart);
    }

    /**
     * Applies the fixed look: white background, dragging on, double-tap zoom off, an empty
     * description, light grey grid lines on the x axis and the left y axis only, and the right y
     * axis hidden. Both y axes start at 0, and the x axis starts at 0 with a step of 1, which
     * matches the index-based x values built in showLineChart.
     */
    private void initChart(LineChart lineChart) {
        lineChart.setDrawGridBackground(false);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawBorders(false);
        lineChart.setDragEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false);

        lineChart.setNoDataText("您暂无数据,请添加数据...");
        Description description = new Description();
        description.setText("");
        description.setEnabled(true);
        lineChart.setDescription(description);


        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYAxis = lineChart.getAxisRight();

        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(mContext.getResources().getColor(R.color.gray4));
        xAxis.setGridLineWidth(1.5f);
        rightYAxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(mContext.getResources().getColor(R.color.gray4));
        leftYAxis.setGridLineWidth(1.5f);

        rightYAxis.setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        // Leaves 0.2 of an x unit after the last point, so the last point does not sit on the
        // right edge.
        xAxis.setSpaceMax(0.2f);
        leftYAxis.setAxisMinimum(0f);
        rightYAxis.setAxisMinimum(0f);

        xAxis.setTextSize(13f);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.gray1));
        leftYAxis.setTextSize(13f);
        leftYAxis.setTextColor(mContext.getResources().getColor(R.color.gray1));





        // The legend is fully styled and then disabled, so none of these settings show unless it
        // is enabled again.
        legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);
    }

    /**
     * Styles the data set in place and returns the same object: line width 1, hollow circles of
     * radius 3 in the series colour, no value labels and no fill. A null mode falls back to
     * CUBIC_BEZIER, while showLineChart passes LINEAR.
     */
    private LineDataSet initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode lineType) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        if (lineType == null) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(lineType);
        }

        return lineDataSet;
    }

    /**
     * Fills under the first data set only. While the chart has no data set the call does nothing,
     * so it must follow showLineChart; invalidate redraws because the data set was changed in
     * place.
     */
    public void setChartFillDrawable(Drawable drawable) {
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
            lineChart.invalidate();
        }

    }

    /**
     * A null or empty list returns early and leaves whatever the chart already shows. Each item
     * becomes an Entry whose x is its list index and whose y is its value cast to float, so three
     * items give x = 0, 1 and 2.
     */
    public void showLineChart(List<IncomeBean> dataList, String name, int color) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            IncomeBean incomeBean = dataList.get(i);
            float val = (float) incomeBean.getValue();
            entries.add(new Entry(i, val));
        }
        xAxis.setYOffset(3f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                long date = 0;
                try {
                    // The label at x is the trade date of item x modulo the list size, so with 7
                    // items x = 8 maps to item 1. Any exception leaves date at 0, and that 0 is
                    // still formatted.
                    date = dataList.get(((int) value) % dataList.size()).getTradeDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return DateUtil.dateToMMDD(date);
            }
        });

        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are truncated to whole numbers, so 12.7 becomes "12".
                return (int) value + "";
            }
        });
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);

        LineData lineData = new LineData(lineDataSet);

        lineChart.setData(lineData);
    }

    /**
     * The marker receives the x formatter in place at this moment. Called before showLineChart, it
     * gets the chart's default formatter instead of the date formatter.
     */
    public void setMarkerView(Context context) {
        LineChartMarkView mv = new LineChartMarkView(context, xAxis.getValueFormatter());
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.invalidate();

    }
}
