/*
 * Read-only holder filled from JSON by Gson; @SerializedName pairs snake_case keys with camelCase
 * fields, while title and deactive match their keys directly.
 */
package com.taldavia.themethod.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserRequest {
    String title;
    /**
     * Boxed Boolean, so it is null when the key is absent; unboxing that null throws, so callers
     * must check it.
     */
    Boolean deactive;
    @SerializedName("deactive_message")
    String deactiveMessage;
    @SerializedName("checkin_frequency_list")
    List<String> checkinFrequencyList;
    @SerializedName("next_checkin_date")
    String nextCheckinDate;
    @SerializedName("next_payment_date")
    String nextPaymentDate;

    public String getTitle() {
        return title;
    }

    public Boolean getDeactive() {
        return deactive;
    }

    public String getDeactiveMessage() {
        return deactiveMessage;
    }

    public List<String> getCheckinFrequencyList() {
        return checkinFrequencyList;
    }

    public String getNextCheckinDate() {
        return nextCheckinDate;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }
}
