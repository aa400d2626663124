/*
 * A category's name and feature image, with getters only and no setters.
 */
package com.taldavia.themethod.model;

public class Category {
    String name;
    String feature_image;

    public String getName() {
        return name;
    }

    public String getFeature_image() {
        return feature_image;
    }
}
