/*
 * Holds one weekly check-in as plain data: identifiers, a rating and free-text note for each of
 * several categories, body measurements with a unit, an image library id and a nested Feedback.
 * Every value except feedback is a String, kept without parsing or validation, and each accessor
 * only reads or replaces its field. The fields are package-private so WeeklyCheckins$$Parcelable,
 * in the same package, reads and writes them directly. Its read relies on the implicit no-argument
 * constructor.
 */
package com.taldavia.themethod.model;

import org.parceler.Parcel;

/**
 * Marks the class for Parceler. Adding a constructor with parameters here would remove the default
 * one that the wrapper's read calls.
 */
@Parcel
public class WeeklyCheckins {
    /**
     * Declaration order does not matter for parceling; only the order of the wrapper's write and
     * read calls does.
     */
    String id;
    String week;
    String user_week_id;
    String metric_unit;
    /**
     * Each category pairs a _rate and a _text string that are set separately, and nothing here
     * requires one when the other is present.
     */
    String energy_rate;
    String energy_text;
    String stress_rate;
    String stress_text;
    String mood_rate;
    String mood_text;
    String effort_rate;
    String effort_text;
    String hunger_rate;
    String hunger_text;
    String chest;
    String hips;
    String waist;
    String thigh;
    String bicep;
    String image_library_id;
    /**
     * The only field parceled through Feedback$$Parcelable rather than as a string, sharing the
     * wrapper's identity collection.
     */
    Feedback feedback;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getUser_week_id() {
        return user_week_id;
    }

    public void setUser_week_id(String user_week_id) {
        this.user_week_id = user_week_id;
    }

    public String getMetric_unit() {
        return metric_unit;
    }

    public void setMetric_unit(String metric_unit) {
        this.metric_unit = metric_unit;
    }

    public String getEnergy_rate() {
        return energy_rate;
    }

    public void setEnergy_rate(String energy_rate) {
        this.energy_rate = energy_rate;
    }

    public String getEnergy_text() {
        return energy_text;
    }

    public void setEnergy_text(String energy_text) {
        this.energy_text = energy_text;
    }

    public String getStress_rate() {
        return stress_rate;
    }

    public void setStress_rate(String stress_rate) {
        this.stress_rate = stress_rate;
    }

    public String getStress_text() {
        return stress_text;
    }

    public void setStress_text(String stress_text) {
        this.stress_text = stress_text;
    }

    public String getMood_rate() {
        return mood_rate;
    }

    public void setMood_rate(String mood_rate) {
        this.mood_rate = mood_rate;
    }

    public String getMood_text() {
        return mood_text;
    }

    public void setMood_text(String mood_text) {
        this.mood_text = mood_text;
    }

    public String getEffort_rate() {
        return effort_rate;
    }

    public void setEffort_rate(String effort_rate) {
        this.effort_rate = effort_rate;
    }

    public String getEffort_text() {
        return effort_text;
    }

    public void setEffort_text(String effort_text) {
        this.effort_text = effort_text;
    }

    public String getHunger_rate() {
        return hunger_rate;
    }

    public void setHunger_rate(String hunger_rate) {
        this.hunger_rate = hunger_rate;
    }

    public String getHunger_text() {
        return hunger_text;
    }

    public void setHunger_text(String hunger_text) {
        this.hunger_text = hunger_text;
    }

    public String getChest() {
        return chest;
    }

    public void setChest(String chest) {
        this.chest = chest;
    }

    public String getHips() {
        return hips;
    }

    public void setHips(String hips) {
        this.hips = hips;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public String getThigh() {
        return thigh;
    }

    public void setThigh(String thigh) {
        this.thigh = thigh;
    }

    public String getBicep() {
        return bicep;
    }

    public void setBicep(String bicep) {
        this.bicep = bicep;
    }

    public String getImage_library_id() {
        return image_library_id;
    }

    public void setImage_library_id(String image_library_id) {
        this.image_library_id = image_library_id;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned Feedback are seen
     * through this object.
     */
    public Feedback getFeedback() {
        return feedback;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }
}
