// Stand-in for MPAndroidChart (com.github.mikephil.charting): the slices of one pie and how their values are shown.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float sliceSpace;
    private float selectionShift = 18f;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    /**
     * Defaults to 0 here; MPAndroidChart's default value line colour is opaque black.
     */
    private int valueLineColor;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /**
     * Stored as given; MPAndroidChart caps it at 0 to 20 dp and converts it to pixels.
     */
    public void setSliceSpace(float spaceDp) {
        this.sliceSpace = spaceDp;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }

    public void setValueLinePart1OffsetPercentage(float percentage) {
        this.valueLinePart1OffsetPercentage = percentage;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    public void setValueLinePart1Length(float length) {
        this.valueLinePart1Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setValueLinePart2Length(float length) {
        this.valueLinePart2Length = length;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    public void setYValuePosition(ValuePosition position) {
        this.yValuePosition = position;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    public void setValueLineColor(int color) {
        this.valueLineColor = color;
    }
}
