/*
 * Turns accelerometer readings into one of four OrientationEnum values and passes the result to a
 * callback. Each event's x and y tilt becomes an angle from 0 to 359, which is sorted into
 * 90-degree sectors. The callback runs on every event that yields a sector, not only when the
 * sector changes.
 */
package com.almevo.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class OrientationListener implements SensorEventListener {
    private OrientationEnum mOrientation = OrientationEnum.PORTRAIT;
    private static final int _DATA_X = 0;
    private static final int _DATA_Y = 1;
    private static final int _DATA_Z = 2;
    private OnOrientationChangeListener mListener;

    public OrientationListener(OnOrientationChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        int orientation = -1;
        // Axes are negated, so a phone held upright, with y near 9.8, gives Y near -9.8.
        float X = -values[_DATA_X];
        float Y = -values[_DATA_Y];
        float Z = -values[_DATA_Z];
        float magnitude = X * X + Y * Y;
        // Don't trust the angle if the magnitude is small compared to the z
        // value
        if (magnitude * 4 >= Z * Z) {
            float oneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-Y, X) * oneEightyOverPi;
            // Example: x=1 and y=9.8 give X=-1 and Y=-9.8. atan2(9.8, -1) is about 95.8 degrees,
            // which rounds to 96, so 90-96 = -6, normalized to 354, which is PORTRAIT. Likewise
            // x=9.8 and y=0 give 180 degrees, which becomes 270, which is LANDSCAPE.
            orientation = 90 - Math.round(angle);
            // normalize to 0 - 359 range
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
        }

        OrientationEnum s = null;
        // The bounds are strict, so exactly 0, 45, 135, 225 or 315 matches no sector and produces
        // no callback.
        if (orientation > 45 && orientation < 135) {
            s = OrientationEnum.REVERSE_LANDSCAPE;
        } else if (orientation > 135 && orientation < 225) {
            s = OrientationEnum.REVERSE_PORTRAIT;
        } else if (orientation > 225 && orientation < 315) {
            s = OrientationEnum.LANDSCAPE;
        } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
            s = OrientationEnum.PORTRAIT;
        }

        if (mListener != null && null != s) {
            mListener.orientationChanged(s);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 手机方向发生变化时候的回调接口
     */
    public interface OnOrientationChangeListener {
        void orientationChanged(OrientationEnum s);
    }
}
