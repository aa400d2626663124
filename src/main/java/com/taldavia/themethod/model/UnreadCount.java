/*
 * JSON and Parceler model for two counters, read from the unread_notification and unread_message
 * keys. Both are ints and so stay 0 when their key is absent. They are package-private so
 * UnreadCount$$Parcelable can access them directly.
 */
package com.taldavia.themethod.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class UnreadCount {
    @SerializedName("unread_notification")
    int unreadNotificationCount;
    @SerializedName("unread_message")
    int unreadMessageCount;

    public int getUnreadNotificationCount() {
        return unreadNotificationCount;
    }

    public void setUnreadNotificationCount(int unreadNotificationCount) {
        this.unreadNotificationCount = unreadNotificationCount;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
