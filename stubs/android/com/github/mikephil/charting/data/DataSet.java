// Stand-in for MPAndroidChart 3.0 (not served here): only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private List<T> values;

    /**
     * The label and the styling setters below are ignored here; MPAndroidChart keeps and draws
     * with them.
     */
    public DataSet(List<T> values, String label) {
        this.values = values;
    }

    public void setValues(List<T> values) { this.values = values; }
    public int getEntryCount() { return values.size(); }
    public T getEntryForIndex(int index) { return values.get(index); }
    public void setValueTextColor(int color) { }
    public void setValueTextSize(float size) { }
    public void setColor(int color) { }
    public void setColors(int... colors) { }
    public void setValueFormatter(IValueFormatter formatter) { }
}
