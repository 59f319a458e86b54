// Stand-in for MPAndroidChart (com.github.mikephil.charting): an axis with its grid, range and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("#.##");

    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    /**
     * Starts at 0, which is transparent; MPAndroidChart draws grid lines gray by default.
     */
    private int gridColor;
    private float gridLineWidth = 1f;
    private float axisMinimum;
    private float granularity = 1f;
    private float spaceMax;

    /**
     * Without a set formatter, positions are written with up to two decimals.
     */
    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = (value, axis) -> DEFAULT_FORMAT.format(value);
        }
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        this.valueFormatter = f;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        // Only stores the step; MPAndroidChart also enables granularity once it is set.
        this.granularity = granularity;
    }

    public void setSpaceMax(float spaceMax) {
        this.spaceMax = spaceMax;
    }
}
