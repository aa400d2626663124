/*
 * Formats chart value labels with at most one decimal digit.
 */
package com.taldavia.themethod.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ChartValueFormatter implements IValueFormatter {

    private DecimalFormat mFormat;

    public ChartValueFormatter() {
        // The pattern drops a zero fraction and rounds half-even, so 2.0 shows as 2 and 3.46 as
        // 3.5.
        mFormat = new DecimalFormat("#.#");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
