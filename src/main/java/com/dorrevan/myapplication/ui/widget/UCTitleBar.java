/*
 * Builds a title bar in code by stacking three text views in this FrameLayout. The back view is
 * pinned to the start edge, the title is centred and the right view is pinned to the end, each
 * full height and wrap width. The constructor copies the titleText and rightText attributes into
 * title and right. The public methods then change the title or attach click listeners, and back
 * does nothing on click until setBackEvent runs.
 */
package com.dorrevan.myapplication.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrevan.myapplication.R;

/**
 * Title bar: a back key on the left, the title in the middle, an optional menu text on the right
 * (attributes titleText and rightText).
 */
public class UCTitleBar extends FrameLayout {
    private final TextView back;
    private final TextView title;
    private final TextView right;

    public UCTitleBar(Context context) {
        this(context, null);
    }

    public UCTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        back = text(context, "‹", Gravity.START | Gravity.CENTER_VERTICAL, 24);
        title = text(context, "", Gravity.CENTER, 17);
        right = text(context, "", Gravity.END | Gravity.CENTER_VERTICAL, 14);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UCTitleBar);
        // getString gives null when the attribute is absent, and the TextView then shows empty
        // text.
        title.setText(a.getString(R.styleable.UCTitleBar_titleText));
        right.setText(a.getString(R.styleable.UCTitleBar_rightText));
        a.recycle();
        // A background set in XML or a style wins, and only a bar with none gets white.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
    }

    private TextView text(Context context, String text, int gravity, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // This centres the text inside each view, while the gravity argument places the view
        // itself in the frame through its LayoutParams.
        view.setGravity(Gravity.CENTER);
        // This is 12 dp in pixels, truncated to an int. At density 2.0 it gives 24 px on each
        // side, so even an empty right view keeps a clickable width.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        // Views are added in creation order, so where they overlap right draws over title and
        // title over back.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setBackEvent(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setRightMenuEvent(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    /** The right menu with its text, colour and size (sp). */
    public void setRightMenuEvent(View.OnClickListener listener, String text, int color, int sp) {
        // Unlike the one-argument overload, this also replaces the attribute text, the colour (an
        // ARGB int, not a resource id) and the size.
        right.setText(text);
        right.setTextColor(color);
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        right.setOnClickListener(listener);
    }
}
