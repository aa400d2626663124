/*
 * Holds five nutrient targets as strings, each with a boolean telling whether to show it; the
 * boolean getters use a get prefix rather than is.
 */
package com.taldavia.themethod.model;

public class Targets {
    String protein;
    String carbs;
    String fat;
    String fibre;
    String sugar;
    /**
     * Primitive flags stay false unless filled, while the target strings stay null.
     */
    boolean show_protein;
    boolean show_carbs;
    boolean show_fat;
    boolean show_fibre;
    boolean show_sugar;

    public String getProtein() {
        return protein;
    }

    public String getCarbs() {
        return carbs;
    }

    public String getFat() {
        return fat;
    }

    public String getFibre() {
        return fibre;
    }

    public String getSugar() {
        return sugar;
    }

    public boolean getShow_protein() {
        return show_protein;
    }

    public boolean getShow_carbs() {
        return show_carbs;
    }

    public boolean getShow_fat() {
        return show_fat;
    }

    public boolean getShow_fibre() {
        return show_fibre;
    }

    public boolean getShow_sugar() {
        return show_sugar;
    }
}
