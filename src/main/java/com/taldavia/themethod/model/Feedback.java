/*
 * Coach feedback record. Gson maps coach_name to coachName, and @Parcel has Feedback$$Parcelable
 * write and read these four package-private fields directly.
 */
package com.taldavia.themethod.model;

import com.google.gson.annotations.SerializedName;
import org.parceler.Parcel;

@Parcel
public class Feedback {
    String feedback_url;
    @SerializedName("coach_name")
    String coachName;
    String created;
    String img;

    public String getFeedback_url() {
        return feedback_url;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCreated() {
        return created;
    }

    public String getImg() {
        return img;
    }
}
