// Stand-in for the private calendar library com.test.mycalendar (not to be had here): only the members the app calls.
package com.test.mycalendar;

import java.time.LocalDate;

public class CalendarDay {
    private final LocalDate date;

    public CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay today() {
        return new CalendarDay(LocalDate.now());
    }

    /** Its toString() is yyyy-MM-dd. */
    public LocalDate getDate() {
        return date;
    }
}
