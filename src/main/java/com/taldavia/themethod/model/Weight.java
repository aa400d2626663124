/*
 * Pairs an int week number with a float weight value.
 */
package com.taldavia.themethod.model;

public class Weight {
    int week;
    float weight;

    public int getWeek() {
        return week;
    }

    public float getWeight() {
        return weight;
    }
}
