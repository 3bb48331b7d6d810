package com.almevo.widget;

import android.content.Context;
import android.text.Editable;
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
        return getText() == null ? "" : getText().toString();
    }

    public void setOnChangedAfterTextListener(OnChangedAfterTextListener listener) {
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
}
