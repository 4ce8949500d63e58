package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.ixvera.cartonfm.R;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: one column of items in a NumberPicker
 * (R.id.options1) under a top bar with btnCancel, tvTitle and btnSubmit. Submit reports the
 * selected index and dismisses; cancel dismisses.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private final int selectOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int selectOption) {
        super(context);
        this.listener = listener;
        this.selectOption = selectOption;
        rootView = LayoutInflater.from(context).inflate(R.layout.pickerview_options, null);
        wheel = rootView.findViewById(R.id.options1);
        setTitleText(title);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
    }

    public void setTitleText(String text) {
        ((TextView) findViewById(R.id.tvTitle)).setText(text);
    }

    public void setPicker(List<T> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(selectOption);
    }

    public void returnData() {
        if (listener != null) {
            // The second and third indices are always 0 in this stub, which has one column; the
            // library reports the index chosen in each shown column.
            listener.onOptionsSelect(wheel.getValue(), 0, 0, rootView);
        }
    }
}
