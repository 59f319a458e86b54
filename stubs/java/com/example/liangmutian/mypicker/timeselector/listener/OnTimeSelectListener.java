// Stand-in for the time picker (com.example.liangmutian.mypicker): receives the chosen date and time.
package com.example.liangmutian.mypicker.timeselector.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
