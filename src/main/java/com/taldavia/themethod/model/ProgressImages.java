/*
 * Gson model for the list read from the progress_images key; it has no @Parcel annotation.
 */
package com.taldavia.themethod.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgressImages {

    @SerializedName("progress_images")
    List<ProgressImage> progressImages;

    public List<ProgressImage> getProgressImages() {
        return progressImages;
    }

    public void setProgressImages(List<ProgressImage> progressImages) {
        this.progressImages = progressImages;
    }
}
