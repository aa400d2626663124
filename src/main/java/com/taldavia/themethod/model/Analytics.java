/*
 * Read-only holder for progress analytics: the weeks to choose from, four string series for day,
 * weight, macros and calories, and one Feedback. There are no setters, so the fields are filled
 * reflectively or from this package.
 */
package com.taldavia.themethod.model;

public class Analytics {
    Page[] weeks;
    String[] day;
    String[] weight;
    String[] macros;
    String[] calories;
    Feedback feedback;

    public Page[] getWeeks() {
        return weeks;
    }

    public String[] getDay() {
        return day;
    }

    public String[] getWeight() {
        return weight;
    }

    public String[] getMacros() {
        return macros;
    }

    public String[] getCalories() {
        return calories;
    }

    public Feedback getFeedback() {
        return feedback;
    }
}
