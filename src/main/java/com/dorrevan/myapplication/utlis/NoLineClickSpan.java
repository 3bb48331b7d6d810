/*
 * Draws a clickable span in the paint's link colour without the underline; its onClick does
 * nothing unless a subclass overrides it.
 */
package com.dorrevan.myapplication.utlis;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoLineClickSpan extends ClickableSpan {
    String text;

    public NoLineClickSpan(String text) {
        super();
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false); // 去掉下划线
    }

    @Override
    public void onClick(View view) {
    }
}
