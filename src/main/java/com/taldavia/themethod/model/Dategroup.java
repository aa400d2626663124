/*
 * Holds five string forms of one day, each set on its own with no check that they agree. A new
 * instance has every field null, so callers must set each form they later read.
 */
package com.taldavia.themethod.model;

/**
 * One day of the log strip, built locally (not from JSON).
 */
public class Dategroup {
    /**
     * date and simpleDate are separate strings; changing one never updates the other.
     */
    String date;
    String simpleDate;
    String day;
    String simpleDay;
    String shortDay;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSimpleDate() {
        return simpleDate;
    }

    public void setSimpleDate(String simpleDate) {
        this.simpleDate = simpleDate;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSimpleDay() {
        return simpleDay;
    }

    public void setSimpleDay(String simpleDay) {
        this.simpleDay = simpleDay;
    }

    public String getShortDay() {
        return shortDay;
    }

    public void setShortDay(String shortDay) {
        this.shortDay = shortDay;
    }
}
