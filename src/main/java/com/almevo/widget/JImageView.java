package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * ImageView that loads a URL through Glide.
 */
public class JImageView extends AppCompatImageView {
    public JImageView(Context context) {
        super(context);
    }

    public JImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JImageView loadImageUrl(String url) {
        return loadImageUrl(url, 0);
    }

    /** Shows the placeholder resource (0 for none) until the image has loaded. */
    public JImageView loadImageUrl(String url, int placeholder) {
        Glide.with(this).load(url).placeholder(placeholder).into(this);
        return this;
    }

    /** Shown when true, gone when false. */
    public void visible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Gone when true, shown when false. */
    public void gone(boolean gone) {
        setVisibility(gone ? GONE : VISIBLE);
    }

    public void invisible() {
        setVisibility(INVISIBLE);
    }

    /** Invisible when true, shown when false. */
    public void invisible(boolean invisible) {
        setVisibility(invisible ? INVISIBLE : VISIBLE);
    }
}
