/*
 * The four device orientations that OrientationListener derives from accelerometer readings.
 */
package com.almevo.base;

public enum OrientationEnum {
    PORTRAIT,
    LANDSCAPE,
    REVERSE_LANDSCAPE,
    REVERSE_PORTRAIT
}
