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

    /** True while a tap toggles the box. */
    private boolean byUser;

    /** The listener hears the user's taps only, not a state that code sets. */
    public void setOnCheckedListener(OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener == null ? null : (button, checked) -> {
            if (byUser) listener.onCheckedChanged(button, checked);
        });
    }

    @Override
    public boolean performClick() {
        byUser = true;
        try {
            return super.performClick();
        } finally {
            byUser = false;
        }
    }
}
