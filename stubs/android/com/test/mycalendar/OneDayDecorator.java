// Stand-in for the private calendar library com.test.mycalendar (not to be had here): only the members the app calls.
package com.test.mycalendar;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/** Shows today's day in bold. */
public class OneDayDecorator {
    public OneDayDecorator(Context context) {
    }

    void decorate(CalendarDay day, TextView cell) {
        if (day.getDate().equals(CalendarDay.today().getDate())) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
