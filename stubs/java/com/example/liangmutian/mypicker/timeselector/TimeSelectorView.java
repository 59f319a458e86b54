// Stand-in for the time picker (com.example.liangmutian.mypicker): showView opens a DatePickerDialog,
// then a TimePickerDialog, and reports the chosen minute (seconds 0) with the TimePicker as view.
// Every type asks for date and time.
package com.example.liangmutian.mypicker.timeselector;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.example.liangmutian.mypicker.timeselector.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimeSelectorView {

    private final Context context;
    private final OnTimeSelectListener listener;

    public TimeSelectorView(Context context, int type, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showView(Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        new DatePickerDialog(context, (datePicker, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            new TimePickerDialog(context, (timePicker, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                listener.onTimeSelect(calendar.getTime(), timePicker);
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
