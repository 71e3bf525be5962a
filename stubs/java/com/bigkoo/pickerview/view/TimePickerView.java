// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): shows an Android DatePickerDialog.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final Calendar mDate;
    private final Calendar mStartDate;
    private final Calendar mEndDate;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate) {
        mContext = context;
        mListener = listener;
        mDate = date;
        mStartDate = startDate;
        mEndDate = endDate;
    }

    public void show() {
        // A system DatePickerDialog replaces the library's wheel picker and offers only year,
        // month and day.
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                mListener.onTimeSelect(picked.getTime(), null);
            }
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        if (mStartDate != null) {
            dialog.getDatePicker().setMinDate(mStartDate.getTimeInMillis());
            dialog.getDatePicker().setMaxDate(mEndDate.getTimeInMillis());
        }
        dialog.show();
    }
}
