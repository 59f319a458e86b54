package com.velsatra.smartvillage.view.chart.date;

/**
 * One point of a line chart: the day (epoch ms) and its value.
 */
public class IncomeBean {

    private long tradeDate;
    private double value;

    public long getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(long tradeDate) {
        this.tradeDate = tradeDate;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
