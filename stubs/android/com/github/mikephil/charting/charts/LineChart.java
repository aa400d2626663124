// Stand-in for MPAndroidChart 3.0 (not served here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawEntry(Canvas canvas, Entry entry, Entry previous, float min, float max, int count, int width, int height) {
        float step = count > 1 ? width / (float) (count - 1) : 0;
        float range = max > min ? max - min : 1;
        float y = height - (entry.getY() - min) / range * height;
        // The dot radius is fixed at 6 pixels here; MPAndroidChart uses the data set's circle
        // radius.
        canvas.drawCircle(entry.getX() * step, y, 6, paint);
        if (previous != null) {
            canvas.drawLine(previous.getX() * step, height - (previous.getY() - min) / range * height, entry.getX() * step, y, paint);
        }
    }
}
