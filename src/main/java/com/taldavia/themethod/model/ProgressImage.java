/*
 * Pairs an image url with an edit flag, the only field with a setter.
 */
package com.taldavia.themethod.model;

public class ProgressImage {
    String url;
    boolean edit;

    public String getUrl() {
        return url;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
