/*
 * Parceler model holding one int, page, which getWeek and setWeek read and write.
 */
package com.taldavia.themethod.model;

import org.parceler.Parcel;

@Parcel
public class Page {
    int page;

    public int getWeek() {
        return page;
    }

    public void setWeek(int week) {
        this.page = week;
    }
}
