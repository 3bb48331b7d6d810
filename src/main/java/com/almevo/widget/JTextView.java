/*
 * A TextView with string access, an emptiness check, and a text setter that returns the view so
 * calls can be chained.
 */
package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with a chainable text setter.
 */
public class JTextView extends AppCompatTextView {
    public JTextView(Context context) {
        super(context);
    }

    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String text() {
        // A TextView's getText is not null, so this returns an empty string when no text is set.
        // Any styled spans are lost in the conversion.
        return getText().toString();
    }

    public boolean isEmpty() {
        return getText().length() == 0;
    }

    public JTextView text(CharSequence text) {
        setText(text);
        return this;
    }

    public void visible() {
        setVisibility(VISIBLE);
    }

    /** Gone when true, shown when false. */
    public void gone(boolean gone) {
        setVisibility(gone ? GONE : VISIBLE);
    }
}
