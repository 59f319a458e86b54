package com.velsatra.smartvillage.mvp.views.adapter.bean;

/**
 * One legend cell of a chart: colour swatch and name.
 */
public class GridViewBean {

    private int color;
    private String name;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
