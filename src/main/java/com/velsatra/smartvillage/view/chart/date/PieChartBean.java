package com.velsatra.smartvillage.view.chart.date;

/**
 * One slice of a pie chart: its colour, its count (date) and its label.
 */
public class PieChartBean {

    private int color;
    private int date;
    private String name;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
