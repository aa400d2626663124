// Stand-in for the private calendar library com.test.mycalendar (not to be had here): only the members the app calls.
package com.test.mycalendar;

import java.util.List;

public interface OnRangeSelectedListener {
    void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates);

    void onNothingSelected();
}
