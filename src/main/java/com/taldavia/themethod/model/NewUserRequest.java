/*
 * Gson model of a requests list plus a disable flag and a message, read from the requests, disable
 * and disable_message keys.
 */
package com.taldavia.themethod.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewUserRequest {

    @SerializedName("requests")
    private ArrayList<UserRequest> requests = null;
    @SerializedName("disable")
    private Boolean disable;
    @SerializedName("disable_message")
    private String disableMessage;

    /**
     * Builds an instance from another one and is the only constructor. The requests list is the
     * same object as the source's, so changes to its contents show in both.
     */
    public NewUserRequest(NewUserRequest newUserRequest) {
        this.requests = newUserRequest.getRequests();
        this.disable = newUserRequest.getDisable();
        this.disableMessage = newUserRequest.getDisableMessage();
    }

    public ArrayList<UserRequest> getRequests() {
        return requests;
    }

    public void setRequests(ArrayList<UserRequest> requests) {
        this.requests = requests;
    }

    public Boolean getDisable() {
        return disable;
    }

    public void setDisable(Boolean disable) {
        this.disable = disable;
    }

    public String getDisableMessage() {
        return disableMessage;
    }

    public void setDisableMessage(String disableMessage) {
        this.disableMessage = disableMessage;
    }

}
