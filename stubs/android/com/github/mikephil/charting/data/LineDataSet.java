// Stand-in for MPAndroidChart 3.0 (not served here): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * These line styling settings do nothing here; MPAndroidChart draws dashes, circles, widths
     * and fills from them.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }
    public void setCircleColor(int color) { }
    public void setLineWidth(float width) { }
    public void setCircleRadius(float radius) { }
    public void setDrawCircleHole(boolean enabled) { }
    public void setDrawFilled(boolean filled) { }
    public void setFormLineWidth(float width) { }
    public void setFormLineDashEffect(DashPathEffect effect) { }
    public void setFormSize(float size) { }
    public void setFillDrawable(Drawable drawable) { }
}
