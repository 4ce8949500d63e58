package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ixvera.cartonfm.R;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: inflates the given layout and puts one
 * NumberPicker per shown field (year, month, day, hour, minute, second) into its R.id.timepicker
 * box. The selection starts at the given date and stays inside the range.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar selected;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar start, Calendar end, String[] labels, int layoutRes,
                          CustomListener customListener, boolean outSideCancelable) {
        super(context);
        this.listener = listener;
        this.start = start;
        this.end = end;
        this.outSideCancelable = outSideCancelable;
        selected = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        clamp();
        rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        ViewGroup box = rootView.findViewById(R.id.timepicker);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            String label = labels != null ? labels[i] : "";
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setFormatter(value -> (value + offset) + label);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                readWheels();
                refresh();
            });
            box.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
            wheels[i] = wheel;
        }
        refresh();
        if (customListener != null) {
            customListener.customLayout(rootView);
        }
    }

    public void returnData() {
        readWheels();
        if (listener != null) {
            listener.onTimeSelect(selected.getTime(), rootView);
        }
    }

    /** Copies the wheel values into the selection; the day is capped to the month's length. */
    private void readWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int value = wheels[i].getValue();
            int day = FIELDS[i] == Calendar.DAY_OF_MONTH ? value : selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            if (FIELDS[i] != Calendar.DAY_OF_MONTH) {
                selected.set(FIELDS[i], value);
            }
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
    }

    private void clamp() {
        if (start != null && selected.before(start)) {
            selected = (Calendar) start.clone();
        } else if (end != null && selected.after(end)) {
            selected = (Calendar) end.clone();
        }
    }

    /** Sets each wheel's bounds (years from the range) and value from the selection. */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            boolean year = field == Calendar.YEAR;
            // With no range given, the year wheel here spans the calendar's whole year range,
            // while the library defaults to 1900 to 2100.
            wheels[i].setMaxValue(year && end != null ? end.get(field) : selected.getActualMaximum(field));
            wheels[i].setMinValue(year && start != null ? start.get(field) : selected.getActualMinimum(field));
            wheels[i].setValue(selected.get(field));
        }
    }
}
