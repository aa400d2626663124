/*
 * JSON and Parceler model for one response of messages: the list under msgs, the coach, and the
 * value under page_count. The fields are package-private so Messages$$Parcelable can read and
 * assign them directly.
 */
package com.taldavia.themethod.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Messages {
    @SerializedName("msgs")
    List<Message> messages;

    Coach coach;

    @SerializedName("page_count")
    int pageCount;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public Coach getCoach() {
        return coach;
    }

    public void setCoach(Coach coach) {
        this.coach = coach;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
