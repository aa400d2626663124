package com.taldavia.themethod.model;

/**
 * Reply to a photo upload; the app reads nothing from it.
 */
public class UserImage {
}
