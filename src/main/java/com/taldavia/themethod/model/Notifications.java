/*
 * Wraps a list of Notification objects; it stays null until filled.
 */
package com.taldavia.themethod.model;

import java.util.List;

public class Notifications {
    List<Notification> notifications;

    public List<Notification> getNotifications() {
        return notifications;
    }
}
