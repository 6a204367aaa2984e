/*
 * Lets the user pick a day and returns it to the caller as an activity result. Confirm sets a
 * Calendar to the start of the day and formats it, then moves the same Calendar to the last
 * millisecond of the day. It finishes with RESULT_OK.
 */
package com.talvotia.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day for the report; returns its first and last millisecond and its "yyyy-MM-dd" text.
 */
public class SelectDateActivity extends BaseActivity {
    @BindView(R.id.date_picker)
    DatePicker mDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date);
        ButterKnife.bind(this);
        setBar("选择日期");
    }

    @OnClick(R.id.btn_confirm)
    void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set with six fields leaves milliseconds as they were, so the next line zeroes
        // them. DatePicker and Calendar both count months from 0.
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent();
        intent.putExtra("timeInMillis0", calendar.getTimeInMillis());
        // The text is formatted before the time moves to 23:59:59.999; both instants give the same
        // day text anyway.
        intent.putExtra("timeStr", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime()));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        // The two extras differ by 86,399,999 ms on a day without a clock change, so
        // [timeInMillis0, timeInMillis24] covers the whole day, both ends included.
        intent.putExtra("timeInMillis24", calendar.getTimeInMillis());
        setResult(RESULT_OK, intent);
        finish();
    }
}
