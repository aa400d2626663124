/*
 * Read-only holder of an image's id, url and week id and name, marked @Parcel so Parceler can wrap
 * it.
 */
package com.taldavia.themethod.model;

import org.parceler.Parcel;

@Parcel
public class ImageLibrary {
    String id;
    String week_id;
    String week_name;
    String url;

    public String getId() {
        return id;
    }

    public String getWeek_id() {
        return week_id;
    }

    public String getWeek_name() {
        return week_name;
    }

    public String getUrl() {
        return url;
    }
}
