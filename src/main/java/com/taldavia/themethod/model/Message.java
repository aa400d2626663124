/*
 * Holds a message's id, created, type, content and image values; the fields are package-private so
 * Message$$Parcelable sets them directly, and only created has a setter.
 */
package com.taldavia.themethod.model;

import org.parceler.Parcel;

@Parcel
public class Message {
    int id;
    String created;
    String type;
    String content;
    String image;

    public int getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
