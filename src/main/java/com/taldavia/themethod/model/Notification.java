/*
 * Read-only holder of a notification's id, type, created value, content and read flag, which stays
 * false unless the field is set.
 */
package com.taldavia.themethod.model;

public class Notification {
    String id;
    String type;
    boolean read;
    String created;
    String content;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isRead() {
        return read;
    }

    public String getCreated() {
        return created;
    }

    public String getContent() {
        return content;
    }
}
