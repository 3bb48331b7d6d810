// Stand-in for PhotoView (not served by any registry): an ImageView that reports taps with
// their position; it does no zooming.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private OnViewTapListener tapListener;
    private float lastX, lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = e.getX();
                lastY = e.getY();
            }
            return false;
        });
        // Taps arrive as clicks, so a caller's later setOnClickListener stops tap reports, unlike
        // PhotoView, which keeps click listeners apart.
        setOnClickListener(v -> {
            if (tapListener != null) tapListener.onViewTap(v, lastX, lastY);
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }
}
