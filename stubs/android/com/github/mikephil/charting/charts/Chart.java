// Stand-in for MPAndroidChart 3.0 (not served here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** A chart view that keeps its data on it and draws it plainly: lines or bars scaled to the view. */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    /**
     * Empty here, so this stub draws a blank string when there is no data, whereas MPAndroidChart
     * shows a default no-data message.
     */
    private String noDataText = "";
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ComponentBase description = new ComponentBase();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) { this.data = data; invalidate(); }
    public T getData() { return data; }
    public void notifyDataSetChanged() { invalidate(); }
    public void setNoDataText(String text) { noDataText = text; }
    public ComponentBase getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    /**
     * From here through animateY, each setter ignores its argument in this stub. In MPAndroidChart
     * they change grid drawing, zoom, touch handling and value labels, and animateY runs an
     * animation.
     */
    public void setDrawGridBackground(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setTouchEnabled(boolean enabled) { }
    public void setMaxVisibleValueCount(int count) { }
    public void animateY(int durationMillis) { }

    /** Draws entry i of a set whose values span [min, max] inside the given width and height. */
    protected abstract void drawEntry(Canvas canvas, Entry entry, Entry previous, float min, float max, int count, int width, int height);

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.GRAY);
        if (data == null || data.getDataSetCount() == 0) {
            paint.setTextSize(32);
            canvas.drawText(noDataText, 16, getHeight() / 2f, paint);
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IDataSet<?> set = data.getDataSetByIndex(s);
            float min = 0, max = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float y = set.getEntryForIndex(i).getY();
                min = i == 0 ? y : Math.min(min, y);
                max = i == 0 ? y : Math.max(max, y);
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                drawEntry(canvas, set.getEntryForIndex(i), i > 0 ? set.getEntryForIndex(i - 1) : null, Math.min(min, 0), max, set.getEntryCount(), getWidth(), getHeight());
            }
        }
    }
}
