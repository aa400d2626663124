/*
 * Holds an error field as a list of message strings.
 */
package com.taldavia.themethod.model;

import java.util.List;

public class ResponseError {
    List<String> error;

    public List<String> getError() {
        return error;
    }
}
