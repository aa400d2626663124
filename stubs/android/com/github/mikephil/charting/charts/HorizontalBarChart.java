// Stand-in for MPAndroidChart 3.0 (not served here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;

public class HorizontalBarChart extends Chart<BarData> {
    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bar shadow, value placement and fit-bars settings are ignored here; MPAndroidChart applies
     * them when drawing.
     */
    public void setDrawBarShadow(boolean enabled) { }
    public void setDrawValueAboveBar(boolean enabled) { }
    public void setFitBars(boolean enabled) { }

    @Override
    protected void drawEntry(Canvas canvas, Entry entry, Entry previous, float min, float max, int count, int width, int height) {
        float barHeight = height / (float) count;
        int index = Math.round(entry.getX() / 10f) % count;
        float length = max > 0 ? entry.getY() / max * width : 0;
        canvas.drawRect(0, index * barHeight + 2, length, (index + 1) * barHeight - 2, paint);
    }
}
