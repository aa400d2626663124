// Stand-in for MPAndroidChart 3.0 (not served here): only the members the app calls.
package com.github.mikephil.charting.utils;

/** The chart's drawing area; the stand-in draws over the whole view. */
public class ViewPortHandler {
}
