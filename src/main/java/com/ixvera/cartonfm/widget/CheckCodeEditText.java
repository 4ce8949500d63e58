/*
 * Numeric input field for verification codes that accepts at most four characters.
 */
package com.ixvera.cartonfm.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框: digits only, at most 4.
 */
public class CheckCodeEditText extends AppCompatEditText {

    public CheckCodeEditText(Context context) {
        this(context, null);
    }

    public CheckCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML, so a maxLength attribute there has no
        // effect and the limit stays at 4.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }
}
