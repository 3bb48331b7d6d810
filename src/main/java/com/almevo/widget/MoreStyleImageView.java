package com.almevo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * JImageView with a clip style: 0 none, 1 circle, 2 and 3 rounded corners of radius radii.
 */
public class MoreStyleImageView extends JImageView {
    private int imageStyle;
    private float radii;
    private final Path path = new Path();

    public MoreStyleImageView(Context context) {
        super(context);
    }

    public MoreStyleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageStyle(int style) {
        imageStyle = style;
        invalidate();
    }

    public void setRadii(float radii) {
        this.radii = radii;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipped until the view is laid out, because a zero width leaves nothing to clip.
        if (imageStyle != 0 && getWidth() > 0) {
            path.reset();
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            // Style 1 uses half the shorter side, so a 200x120 view gets radius 60 and a stadium
            // shape. Any other nonzero style uses radii.
            float r = imageStyle == 1 ? Math.min(getWidth(), getHeight()) / 2f : radii;
            path.addRoundRect(rect, r, r, Path.Direction.CW);
            // Clipping before super.onDraw limits only the image to the path. View.draw paints the
            // background earlier, so the background is not clipped.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
