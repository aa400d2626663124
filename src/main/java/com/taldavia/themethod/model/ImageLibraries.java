/*
 * Gson and Parceler model for the list read from the image_libraries JSON key; the field is
 * package-private so ImageLibraries$$Parcelable can read and set it directly.
 */
package com.taldavia.themethod.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ImageLibraries {
    @SerializedName("image_libraries")
    List<ImageLibrary> imageLibraries;

    public List<ImageLibrary> getImageLibraries() {
        return imageLibraries;
    }

    public void setImageLibraries(List<ImageLibrary> libraries) {
        imageLibraries = libraries;
    }
}
