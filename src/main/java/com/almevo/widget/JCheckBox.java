package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Plain CheckBox of the almevo widget set.
 */
public class JCheckBox extends AppCompatCheckBox {
    public JCheckBox(Context context) {
        super(context);
    }

    public JCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedListener(OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener);
    }
}
