package com.velsatra.smartvillage.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Marker over a highlighted line point: the x label (through the axis formatter) and the count.
 */
public class LineChartMarkView extends MarkerView {

    private TextView tv_text;
    private IAxisValueFormatter xAxisValueFormatter;

    public LineChartMarkView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        // The platform's one-line list item is a plain TextView (android.R.id.text1).
        super(context, android.R.layout.simple_list_item_1);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tv_text = findViewById(android.R.id.text1);
        tv_text.setBackgroundColor(0x99000000);
        tv_text.setTextColor(Color.WHITE);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tv_text.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + "\n" + (int) e.getY());
        super.refreshContent(e, highlight);
    }
}
