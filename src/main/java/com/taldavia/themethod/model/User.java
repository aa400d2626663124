/*
 * Carries the member's details as package-private fields that User$$Parcelable reads and writes
 * directly. A copy constructor builds a second instance with the same values. Setters exist for
 * just metric_unit, current_step, is_archived and is_subscription_expired, so the other fields
 * change only by direct field access within the package.
 */
package com.taldavia.themethod.model;

import org.parceler.Parcel;

/**
 * The signed-in member as the server sends it. start_at is yyyy-MM-dd, coach is null until one is assigned.
 */
@Parcel
public class User {
    String id;
    String access_token;
    String first_name;
    String last_name;
    String email;
    String body_image;
    String gender;
    String dob;
    String metric_unit;
    String current_step;
    String start_at;
    Coach coach;
    /**
     * These flags stay false unless filled.
     */
    boolean can_send_request;
    boolean is_archived;
    boolean is_subscription_expired;

    /**
     * User$$Parcelable.read builds a User with new User(); declaring the copy constructor removes
     * Java's implicit constructor, so this one must stay.
     */
    public User() {
    }

    /**
     * Shallow copy: the strings are immutable, but coach is the same Coach object in both users,
     * so a change to it shows through both. A null other throws NullPointerException at the first
     * read.
     */
    public User(User other) {
        this.id = other.id;
        this.access_token = other.access_token;
        this.first_name = other.first_name;
        this.last_name = other.last_name;
        this.email = other.email;
        this.body_image = other.body_image;
        this.gender = other.gender;
        this.dob = other.dob;
        this.metric_unit = other.metric_unit;
        this.current_step = other.current_step;
        this.start_at = other.start_at;
        this.coach = other.coach;
        this.can_send_request = other.can_send_request;
        this.is_archived = other.is_archived;
        this.is_subscription_expired = other.is_subscription_expired;
    }

    public String getId() {
        return id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getBody_image() {
        return body_image;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getMetric_unit() {
        return metric_unit;
    }

    public void setMetric_unit(String metric_unit) {
        this.metric_unit = metric_unit;
    }

    public String getCurrent_step() {
        return current_step;
    }

    public void setCurrent_step(String current_step) {
        this.current_step = current_step;
    }

    public String getStart_at() {
        return start_at;
    }

    public Coach getCoach() {
        return coach;
    }

    public boolean isCan_send_request() {
        return can_send_request;
    }

    public boolean isIs_archived() {
        return is_archived;
    }

    public void setIs_archived(boolean is_archived) {
        this.is_archived = is_archived;
    }

    public boolean isIs_subscription_expired() {
        return is_subscription_expired;
    }

    public void setIs_subscription_expired(boolean is_subscription_expired) {
        this.is_subscription_expired = is_subscription_expired;
    }
}
