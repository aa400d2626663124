/*
 * One week's check-in state. Gson fills week and checkin by field name, and checkinDate from the
 * key checkin_date.
 */
package com.taldavia.themethod.model;

import com.google.gson.annotations.SerializedName;

public class Checkin {
    String week;
    boolean checkin;
    @SerializedName("checkin_date")
    String checkinDate;

    public String getWeek() {
        return week;
    }

    public boolean isCheckin() {
        return checkin;
    }

    public String getCheckinDate() {
        return checkinDate;
    }
}
