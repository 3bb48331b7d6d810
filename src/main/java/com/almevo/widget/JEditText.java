/*
 * An EditText with text access that is safe when the text is null, and a callback after each
 * change. It also holds a nested filter that allows only a non-negative decimal with up to two
 * places, plus an optional upper limit.
 */
package com.almevo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that hands its text on after each change.
 */
public class JEditText extends AppCompatEditText {
    public interface OnChangedAfterTextListener {
        void onChanged(String text);
    }

    public JEditText(Context context) {
        super(context);
    }

    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String text() {
        return getString();
    }

    public JEditText text(CharSequence text) {
        setText(text);
        return this;
    }

    public boolean isEmpty() {
        return getString().isEmpty();
    }

    public String getString() {
        // A null getText is turned into an empty string.
        return getText() == null ? "" : getText().toString();
    }

    public void setOnChangedAfterTextListener(OnChangedAfterTextListener listener) {
        // Each call adds another watcher instead of replacing the last one, so calling twice
        // reports every change twice. Text set in code also fires it.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onChanged(s.toString());
            }
        });
    }

    /** Decimal input with at most two places, and at most max when max is not negative. */
    public static class EditInputFilter implements InputFilter {
        private final long max;

        public EditInputFilter(long max) {
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it will look after the edit, so the checks see the whole value
            // and not just the typed part.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) return null;
            // Returning an empty string drops the edit, and returning null keeps it. Example:
            // "12.34" passes, while "12.345" and "1-" are refused.
            if (!result.matches("\\d*(\\.\\d{0,2})?")) return "";
            // A lone "." passes the pattern but cannot be parsed, so it skips the limit check.
            // With max 100, "100.5" is refused.
            if (max >= 0 && !result.equals(".") && Double.parseDouble(result) > max) return "";
            return null;
        }
    }
}
