/*
 * Wrapper around a list of Category. getCategories returns the stored list itself.
 */
package com.taldavia.themethod.model;

import java.util.List;

public class Categories {
    List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
