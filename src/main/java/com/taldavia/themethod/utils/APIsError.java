/*
 * Holds an error value that may be a single string or a list of strings, which getMessage flattens
 * into one text.
 */
package com.taldavia.themethod.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class APIsError {
    private Object error;

    public String getMessage() {
        StringBuilder messageError = new StringBuilder("");
        if (error instanceof String) {
            messageError.append(error);
        } else if (error instanceof ArrayList) {
            List<String> errorList = (ArrayList) error;
            for (int i = 0; i < errorList.size(); i++) {
                messageError.append(errorList.get(i)).append("\n");
            }
            // Removes only the trailing newline, so the list ["a", "b"] gives "a\nb"; an empty
            // list, null or any other type gives an empty string.
            if (!TextUtils.isEmpty(messageError)) {
                messageError.deleteCharAt(messageError.lastIndexOf("\n"));
            }
        }
        return messageError.toString();
    }
}
