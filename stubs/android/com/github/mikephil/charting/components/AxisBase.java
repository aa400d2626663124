// Stand-in for MPAndroidChart 3.0 (not served here): only the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {
    /**
     * All axis settings below do nothing here; MPAndroidChart applies them when drawing.
     */
    public void setValueFormatter(IAxisValueFormatter formatter) { }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setAxisMaximum(float max) { }
    public void setAxisMinimum(float min) { }
    public void setLabelCount(int count, boolean force) { }
    public void setAxisLineColor(int color) { }
    public void setAxisLineWidth(float width) { }
    public void setDrawAxisLine(boolean enabled) { }
    public void setDrawGridLines(boolean enabled) { }
    public void setGridColor(int color) { }
    public void removeAllLimitLines() { }
}
