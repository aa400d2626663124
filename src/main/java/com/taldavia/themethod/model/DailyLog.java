/*
 * One day's log entry, held as a mutable set of strings: body weight, water, five nutrient
 * amounts, bed and wake times, bedtime and training text, and notes. Each getter and setter reads
 * or writes its field directly, with no parsing, range check or null handling. Numeric fields
 * therefore hold whatever text a caller set, and any conversion is up to the caller.
 */
package com.taldavia.themethod.model;

public class DailyLog {
    /**
     * Null until set; an unset field stays null rather than empty.
     */
    String weight;
    String water;
    String protein;
    String carbs;
    String fat;
    String fibre;
    String sugar;
    String bedtime;
    String waketime;
    /**
     * bedtime_text is a separate field from bedtime, and the two are set and read independently.
     */
    String bedtime_text;
    String training_text;
    String notes;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getCarbs() {
        return carbs;
    }

    public void setCarbs(String carbs) {
        this.carbs = carbs;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public String getFibre() {
        return fibre;
    }

    public void setFibre(String fibre) {
        this.fibre = fibre;
    }

    public String getSugar() {
        return sugar;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public String getBedtime() {
        return bedtime;
    }

    public void setBedtime(String bedtime) {
        this.bedtime = bedtime;
    }

    public String getWaketime() {
        return waketime;
    }

    public void setWaketime(String waketime) {
        this.waketime = waketime;
    }

    public String getBedtime_text() {
        return bedtime_text;
    }

    public void setBedtime_text(String bedtime_text) {
        this.bedtime_text = bedtime_text;
    }

    public String getTraining_text() {
        return training_text;
    }

    public void setTraining_text(String training_text) {
        this.training_text = training_text;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
